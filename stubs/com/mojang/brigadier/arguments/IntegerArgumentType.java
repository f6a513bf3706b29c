// Stand-in for brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public record IntegerArgumentType(int min, int max) {
    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    public static int getInteger(CommandContext<?> context, String name) {
        // A missing argument gives NullPointerException here, where brigadier throws
        // IllegalArgumentException.
        return (Integer) context.arguments().get(name);
    }

    public Integer parse(String text) {
        int value = Integer.parseInt(text);
        if (value < min || value > max) {
            throw new IllegalArgumentException("Integer must be between " + min + " and " + max + ", found " + value);
        }
        return value;
    }
}
