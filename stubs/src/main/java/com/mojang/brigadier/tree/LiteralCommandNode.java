// Stand-in for Brigadier's LiteralCommandNode: one word of a command, its command and its children.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;

import java.util.Map;

/**
 * Carries no requirement predicate, unlike Brigadier's nodes.
 */
public class LiteralCommandNode<S> {
    private final String literal;
    private final Command<S> command;
    private final Map<String, LiteralCommandNode<S>> children;

    public LiteralCommandNode(String literal, Command<S> command, Map<String, LiteralCommandNode<S>> children) {
        this.literal = literal;
        this.command = command;
        this.children = children;
    }

    public String getLiteral() { return literal; }

    public Command<S> getCommand() { return command; }

    public LiteralCommandNode<S> getChild(String name) { return children.get(name); }
}
