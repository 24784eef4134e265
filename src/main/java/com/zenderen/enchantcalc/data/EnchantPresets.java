/*
 * Defines a fixed list of named enchantment loadouts, each tying an item id to the target level
 * for every enchantment id it includes. The ids are the same strings used as keys in
 * EnchantmentData.ENCHANTS and ItemCategories.ITEMS.
 */
package com.zenderen.enchantcalc.data;

import java.util.List;
import java.util.Map;

public class EnchantPresets {
    /**
     * The three-argument constructor leaves note null, so anything that reads note must allow for
     * null. Only the bow preset sets a note.
     */
    public record Preset(String name, String itemNs, Map<String, Integer> levels, String note) {
        public Preset(String name, String itemNs, Map<String, Integer> levels) {
            this(name, itemNs, levels, null);
        }
    }

    /**
     * List.of and Map.of make the presets unmodifiable, and Map.of gives each level map no fixed
     * key order.
     */
    public static final List<Preset> PRESETS = List.of(
        new Preset("Max Pickaxe", "pickaxe", Map.of(
            "efficiency", 5, "fortune", 3, "unbreaking", 3, "mending", 1)),
        new Preset("Farming Sword", "sword", Map.of(
            "sweeping", 3, "sharpness", 5, "looting", 3,
            "unbreaking", 3, "mending", 1)),
        // Combat Sword: same but with fire aspect
        new Preset("Combat Sword", "sword", Map.of(
            "sweeping", 3, "sharpness", 5, "looting", 3,
            "unbreaking", 3, "mending", 1, "fire_aspect", 2)),
        new Preset("Farming Axe", "axe", Map.of(
            "efficiency", 5, "unbreaking", 3, "mending", 1,
            "sharpness", 5, "silk_touch", 1)),
        new Preset("Combat Axe", "axe", Map.of(
            "efficiency", 5, "unbreaking", 3, "mending", 1,
            "sharpness", 5)),
        new Preset("Enduring Bow", "bow", Map.of(
            "power", 5, "unbreaking", 3, "infinity", 1,
            "punch", 2, "flame", 1),
            "Avg. ~1,536 shots/arrow. Typical range: 1,100-1,800+.")
    );
}
