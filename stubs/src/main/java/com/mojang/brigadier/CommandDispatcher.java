// Stand-in for Brigadier's CommandDispatcher: holds the registered literal trees and runs a command
// line by walking them word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final Map<String, LiteralCommandNode<S>> roots = new LinkedHashMap<>();

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        // Registering a second tree under the same first word replaces the first here, whereas
        // Brigadier merges their children.
        roots.put(node.getLiteral(), node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        String[] words = input.split(" ");
        LiteralCommandNode<S> node = roots.get(words[0]);
        for (int i = 1; i < words.length && node != null; i++) node = node.getChild(words[i]);
        if (node == null) throw new CommandSyntaxException("Unknown command: " + input);
        if (node.getCommand() == null) throw new CommandSyntaxException("Incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source));
    }
}
