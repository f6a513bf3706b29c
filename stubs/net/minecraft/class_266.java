// Stand-in for Minecraft's ScoreboardObjective.
package net.minecraft;

public class class_266 {
    private class_2561 displayName;

    public class_2561 method_1114() {
        return displayName;
    }

    /**
     * Notifies no scoreboard, unlike Minecraft.
     */
    public void method_1121(class_2561 displayName) {
        this.displayName = displayName;
    }
}
