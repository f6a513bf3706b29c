// Stand-in for Minecraft's PermissionLevel.
package net.minecraft;

public record class_12094(int id) {
    public static class_12094 method_75027(int id) {
        return new class_12094(id);
    }
}
