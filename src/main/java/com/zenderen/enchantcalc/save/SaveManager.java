/*
 * Stores saved calculations as one JSON file per world and player under the config directory.
 * worldKey builds a key from the singleplayer level folder, or the multiplayer server address,
 * plus the player UUID. resolveSavePath turns that key into a file name. load and persist convert
 * between SavedCalc/AnvilOptimizer records and the private flat records that define the JSON
 * shape. Both treat a null path as having no save; on error, load returns an empty list and
 * persist leaves the file unwritten.
 */
package com.zenderen.enchantcalc.save;

import com.zenderen.enchantcalc.calc.AnvilOptimizer;
import com.zenderen.enchantcalc.screen.SavedCalc;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.world.level.storage.LevelResource;

public class SaveManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    /**
     * The fields left and right become the JSON keys; load and persist map them to and from Step's
     * leftLabel and rightLabel.
     */
    private record StepEntry(String left, String right, int levelCost, long xpCost) {}
    private record SavedEntry(String label, String enchantSummary, String itemNs,
                               int totalLevels, long totalXp, List<StepEntry> steps) {}

    /**
     * Returns "unknown" when no player is loaded. Otherwise it returns "sp:" or "mp:", then the
     * world or address, then ":" and the player UUID.
     */
    public static String worldKey(Minecraft client) {
        if (client.player == null) return "unknown";
        String uuid = client.player.getGameProfile().id().toString();
        IntegratedServer server = client.getSingleplayerServer();
        if (server != null) {
            // normalize removes "." and ".." segments, so getFileName yields the level folder name
            // rather than ".".
            String levelFolder = server.getWorldPath(LevelResource.ROOT)
                    .normalize().getFileName().toString();
            return "sp:" + levelFolder + ":" + uuid;
        }
        // .ip is a public field in ServerData in Mojang names
        ServerData serverData = client.getCurrentServer();
        // With no current server data, the key becomes "mp:unknown:" followed by the UUID.
        String addr = serverData != null ? serverData.ip : "unknown";
        return "mp:" + addr + ":" + uuid;
    }

    /** Returns the save file path, or {@code null} if no player is loaded yet. */
    public static Path resolveSavePath(Minecraft client) {
        if (client.player == null) return null;
        return FabricLoader.getInstance().getConfigDir()
                .resolve("enchant_calculator").resolve("saves")
                .resolve(sanitize(worldKey(client)) + ".json");
    }

    /** Loads saved calculations from disk, returning an empty list on error or missing file. */
    public static List<SavedCalc> load(Path path) {
        if (path == null || !Files.exists(path)) return new ArrayList<>();
        try {
            String json = Files.readString(path, StandardCharsets.UTF_8);
            // The TypeToken keeps the generic element type, so Gson builds SavedEntry records
            // instead of untyped maps.
            Type type = new TypeToken<List<SavedEntry>>() {}.getType();
            List<SavedEntry> entries = GSON.fromJson(json, type);
            // An empty file makes fromJson return null, which is treated as having no saves.
            if (entries == null) return new ArrayList<>();
            List<SavedCalc> result = new ArrayList<>();
            for (SavedEntry e : entries) {
                List<AnvilOptimizer.Step> steps = new ArrayList<>();
                // An entry with no "steps" key loads with an empty step list.
                if (e.steps() != null)
                    for (StepEntry s : e.steps())
                        steps.add(new AnvilOptimizer.Step(s.left(), s.right(), s.levelCost(), s.xpCost()));
                result.add(new SavedCalc(e.label(), e.enchantSummary(), e.itemNs(),
                        new AnvilOptimizer.CalcResult(steps, e.totalLevels(), e.totalXp())));
            }
            return result;
        } catch (Exception e) {
            return new ArrayList<>();
        }
    }

    /** Writes {@code entries} to disk. No-op if {@code path} is null. */
    public static void persist(Path path, List<SavedCalc> entries) {
        if (path == null) return;
        try {
            // This creates the enchant_calculator/saves directories on first write.
            Files.createDirectories(path.getParent());
            List<SavedEntry> data = new ArrayList<>();
            for (SavedCalc sc : entries) {
                List<StepEntry> steps = new ArrayList<>();
                for (AnvilOptimizer.Step s : sc.result().steps())
                    steps.add(new StepEntry(s.leftLabel(), s.rightLabel(), s.levelCost(), s.xpCost()));
                data.add(new SavedEntry(sc.label(), sc.enchantSummary(), sc.itemNs(),
                        sc.result().totalLevels(), sc.result().totalXp(), steps));
            }
            // The whole list is written each time, replacing the previous file; an IOException
            // leaves the old file in place.
            Files.writeString(path, GSON.toJson(data), StandardCharsets.UTF_8);
        } catch (IOException ignored) {}
    }

    private static String sanitize(String s) {
        return s.replaceAll("[:/\\\\?*<>|\"]+", "_");
    }
}
