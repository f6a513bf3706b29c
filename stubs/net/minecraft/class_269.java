// Stand-in for Minecraft's Scoreboard.
package net.minecraft;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class class_269 {
    private final Map<String, class_266> objectives = new HashMap<>();
    private final Map<String, Map<class_266, class_9014>> scores = new HashMap<>();
    private final Map<class_8646, class_266> slots = new HashMap<>();

    public class_266 method_1170(String name) {
        return objectives.get(name);
    }

    /**
     * Criterion, render type, auto-update and number format are dropped, and a name already in use
     * is replaced where Minecraft throws.
     */
    public class_266 method_1168(String name, class_274 criterion, class_2561 displayName,
                                 class_274.class_275 renderType, boolean displayAutoUpdate, Object numberFormat) {
        class_266 objective = new class_266();
        objective.method_1121(displayName);
        objectives.put(name, objective);
        return objective;
    }

    public void method_1158(class_8646 slot, class_266 objective) {
        slots.put(slot, objective);
    }

    public class_266 method_1189(class_8646 slot) {
        return slots.get(slot);
    }

    public class_9014 method_1180(class_9015 holder, class_266 objective) {
        return scores.computeIfAbsent(holder.method_5820(), name -> new HashMap<>())
                .computeIfAbsent(objective, o -> new class_9014());
    }

    public class_9013 method_55430(class_9015 holder, class_266 objective) {
        return scores.getOrDefault(holder.method_5820(), Map.of()).get(objective);
    }

    public Collection<class_9015> method_1178() {
        return scores.keySet().stream().map(class_9015::method_55422).toList();
    }

    public void method_1155(class_9015 holder, class_266 objective) {
        // Throws NullPointerException for a holder that has no scores.
        scores.get(holder.method_5820()).remove(objective);
    }
}
