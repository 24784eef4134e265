package com.zenderen.enchantcalc;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.main.Main;

/** Runs the mod in the stand-in game, in a game folder of its own, and reads what each input prints. */
public final class TestGame {
    public static Path gameDir;

    /** Joins the singleplayer world as Tester, or with extra arguments such as --server; mods load once. */
    public static Minecraft start(String... extra) throws Exception {
        // One folder serves every start in the run, so files written by one start are read by the
        // next.
        if (gameDir == null) gameDir = Files.createTempDirectory("enchantcalc-game");
        // Four fixed arguments come first, and the extra ones follow them.
        String[] args = new String[extra.length + 4];
        args[0] = "--gameDir";
        args[1] = gameDir.toString();
        args[2] = "--username";
        args[3] = "Tester";
        System.arraycopy(extra, 0, args, 4, extra.length);
        return Main.start(args);
    }

    /** One input line with its tick and frame; returns what they print. */
    public static String run(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 keep every printed character, including arrows.
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            Main.handle(line);
        } finally {
            // System.out is restored even when the input throws.
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    /** Clicks the open screen's button with this label, or with this label and a level after it. */
    public static String click(String label) {
        Button button = Minecraft.getInstance().screen.children().stream()
            .filter(b -> b.getMessage().getString().equals(label) || b.getMessage().getString().startsWith(label + " "))
            .findFirst().orElseThrow(() -> new AssertionError("no button " + label));
        // The click lands one unit inside the button's top-left corner.
        return run("click " + (button.getX() + 1) + " " + (button.getY() + 1));
    }

    private TestGame() {}
}
