// Stand-in for Brigadier's LiteralArgumentBuilder: builds a literal node with its command and children.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.LiteralCommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

public class LiteralArgumentBuilder<S> {
    private final String literal;
    private final Map<String, LiteralCommandNode<S>> children = new LinkedHashMap<>();
    private Command<S> command;

    protected LiteralArgumentBuilder(String literal) { this.literal = literal; }

    public static <S> LiteralArgumentBuilder<S> literal(String name) { return new LiteralArgumentBuilder<>(name); }

    public LiteralArgumentBuilder<S> then(LiteralArgumentBuilder<S> argument) {
        LiteralCommandNode<S> node = argument.build();
        // A second child with the same literal replaces the earlier one, where Brigadier merges
        // the two.
        children.put(node.getLiteral(), node);
        return this;
    }

    public LiteralArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public LiteralCommandNode<S> build() {
        return new LiteralCommandNode<>(literal, command, new LinkedHashMap<>(children));
    }
}
