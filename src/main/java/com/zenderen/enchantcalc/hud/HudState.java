/*
 * Holds the static HUD state that HudRenderer reads each frame: whether the panel is visible, the
 * lines to show and where the panel sits. Only the position persists. It is stored by enum name in
 * a JSON file in the Fabric config directory; setPosition writes it immediately and load reads it
 * back. toggle alternates visibility and takes a copy of the new lines only when turning the panel
 * on.
 */
package com.zenderen.enchantcalc.hud;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class HudState {

    public enum Position { TOP_LEFT, TOP_RIGHT, CENTER_LEFT, CENTER_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT }

    public static boolean visible = false;
    public static List<String> lines = new ArrayList<>();
    public static Position position = Position.BOTTOM_RIGHT;

    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_PATH = FabricLoader.getInstance().getConfigDir()
            .resolve("enchant_calculator.json");

    /**
     * Gives the JSON shape, a single "position" key holding an enum constant name.
     */
    private record Prefs(String position) {}

    /**
     * When hiding, newLines is ignored. When showing, List.copyOf takes an immutable snapshot, so
     * later changes to the caller's list do not reach the panel.
     */
    public static void toggle(List<String> newLines) {
        if (visible) {
            visible = false;
        } else {
            lines = List.copyOf(newLines);
            visible = true;
        }
    }

    /**
     * clear drops the lines as well, whereas hide keeps them.
     */
    public static void clear() { visible = false; lines = new ArrayList<>(); }

    public static void hide() { visible = false; }

    public static void setPosition(Position pos) {
        position = pos;
        save();
    }

    /**
     * A missing file keeps the current position. Malformed JSON or an unknown name, which makes
     * valueOf throw, is swallowed and leaves the position unchanged.
     */
    public static void load() {
        if (!Files.exists(CONFIG_PATH)) return;
        try {
            String json = Files.readString(CONFIG_PATH, StandardCharsets.UTF_8);
            Prefs prefs = GSON.fromJson(json, Prefs.class);
            if (prefs != null && prefs.position() != null)
                position = Position.valueOf(prefs.position());
        } catch (Exception ignored) {}
    }

    /**
     * If the write fails, the in-memory position has already changed but will not survive a
     * restart.
     */
    private static void save() {
        try {
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(new Prefs(position.name())), StandardCharsets.UTF_8);
        } catch (IOException ignored) {}
    }
}
