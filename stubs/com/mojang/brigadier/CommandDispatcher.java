// Stand-in for brigadier's CommandDispatcher; a syntax error is an IllegalArgumentException.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;

import java.util.HashMap;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    public int execute(String input, S source) {
        return root.run(input.trim().split(" +"), 0, source, new HashMap<>());
    }
}
