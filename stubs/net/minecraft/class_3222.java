// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1309 implements class_9015 {
    private final String name;
    private final class_3218 world;

    public class_3222(String name, MinecraftServer server) {
        this.name = name;
        // Each player gets its own world object, while Minecraft players share worlds.
        this.world = new class_3218(server);
    }

    public String method_5820() {
        return name;
    }

    public class_3218 method_51469() {
        return world;
    }
}
