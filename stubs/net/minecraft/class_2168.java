// Stand-in for Minecraft's ServerCommandSource.
package net.minecraft;

import java.util.function.Consumer;
import java.util.function.Supplier;

public record class_2168(int level, Consumer<String> output) {
    public class_12096 method_75037() {
        return permission -> permission instanceof class_12087.class_12089 has && has.level().id() <= level;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        // Ignores broadcastToOps, which Minecraft uses to notify operators.
        output.accept(feedback.get().string());
    }
}
