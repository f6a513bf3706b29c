// Stand-in for Minecraft's CommandManager builders.
package net.minecraft;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.ArgumentBuilder;

public class class_2170 {
    public static ArgumentBuilder<class_2168> method_9247(String literal) {
        return new ArgumentBuilder<>(literal, null);
    }

    /**
     * Takes only integer types, unlike Minecraft's generic argument().
     */
    public static ArgumentBuilder<class_2168> method_9244(String name, IntegerArgumentType type) {
        return new ArgumentBuilder<>(name, type);
    }
}
