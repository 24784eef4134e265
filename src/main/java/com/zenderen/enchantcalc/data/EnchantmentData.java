/*
 * Builds, in a static initializer, a table of enchantment rules keyed by id, with display names
 * and abbreviations beside it, and answers which enchantments an item id can take. Each rule gives
 * a max level, a weight, the ids it conflicts with and the item ids it fits. getApplicable filters
 * the table by item, and getApplicableGrouped walks the conflict lists over that result to bundle
 * conflicting choices together. The maps are LinkedHashMaps, so iteration follows the order of the
 * add calls, and they stay public and writable after loading.
 */
package com.zenderen.enchantcalc.data;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EnchantmentData {
    /**
     * incompatible and items come from listOf, so both are unmodifiable. incompatible holds
     * enchantment ids, and items holds item ids as used in ItemCategories.
     */
    public record EnchantMeta(int maxLevel, int weight, List<String> incompatible, List<String> items) {}

    /**
     * Insertion order here fixes the order of getApplicable's result and the order of the groups.
     */
    public static final Map<String, EnchantMeta> ENCHANTS = new LinkedHashMap<>();
    /**
     * Holds an entry for every id in ENCHANTS.
     */
    public static final Map<String, String> DISPLAY_NAMES = new LinkedHashMap<>();
    /**
     * Only some ids have an abbreviation, so Map.get returns null for the rest, such as efficiency
     * or mending.
     */
    public static final Map<String, String> SHORT_NAMES = new LinkedHashMap<>();

    static {
        // Arguments are id, max level, weight, conflicting ids, then item ids.
        // getApplicableGrouped follows conflict lists in one direction only, so which ids end up
        // together depends on what each list names.
        add("protection",              4, 1, listOf("blast_protection", "fire_protection", "projectile_protection"),
            listOf("helmet", "chestplate", "leggings", "boots", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("aqua_affinity",           1, 2, listOf(),
            listOf("helmet", "turtle_shell"));
        add("bane_of_arthropods",      5, 1, listOf("smite", "sharpness", "density", "breach"), listOf("sword", "axe", "mace", "spear"));
        add("blast_protection",        4, 2, listOf("fire_protection", "protection", "projectile_protection"),
            listOf("helmet", "chestplate", "leggings", "boots", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("channeling",              1, 4, listOf("riptide"), listOf("trident"));
        add("depth_strider",           3, 2, listOf("frost_walker"), listOf("boots"));
        add("efficiency",              5, 1, listOf(), listOf("pickaxe", "shovel", "axe", "hoe", "shears"));
        add("feather_falling",         4, 1, listOf(), listOf("boots"));
        add("fire_aspect",             2, 2, listOf(), listOf("sword", "mace", "spear"));
        add("fire_protection",         4, 1, listOf("blast_protection", "protection", "projectile_protection"),
            listOf("helmet", "chestplate", "leggings", "boots", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("flame",                   1, 2, listOf(), listOf("bow"));
        add("fortune",                 3, 2, listOf("silk_touch"),      listOf("pickaxe", "shovel", "axe", "hoe"));
        add("frost_walker",            2, 2, listOf("depth_strider"),   listOf("boots"));
        add("impaling",                5, 2, listOf(), listOf("trident"));
        add("infinity",                1, 4, listOf("mending"), listOf("bow"));
        add("knockback",               2, 1, listOf(), listOf("sword", "spear"));
        add("looting",                 3, 2, listOf(),                  listOf("sword", "spear"));
        add("loyalty",                 3, 1, listOf("riptide"), listOf("trident"));
        add("luck_of_the_sea",         3, 2, listOf(), listOf("fishing_rod"));
        add("lure",                    3, 2, listOf(), listOf("fishing_rod"));
        add("mending",                 1, 2, listOf("infinity"), listOf("helmet", "chestplate", "leggings", "boots", "pickaxe", "shovel", "axe", "sword", "hoe", "brush", "fishing_rod", "bow", "shears", "flint_and_steel", "carrot_on_a_stick", "warped_fungus_on_a_stick", "shield", "elytra", "trident", "turtle_shell", "crossbow", "mace", "wolf_armor", "spear"));
        add("multishot",               1, 2, listOf("piercing"), listOf("crossbow"));
        add("piercing",                4, 1, listOf("multishot"), listOf("crossbow"));
        add("power",                   5, 1, listOf(), listOf("bow"));
        add("projectile_protection",   4, 1, listOf("protection", "blast_protection", "fire_protection"),
            listOf("helmet", "chestplate", "leggings", "boots", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("punch",                   2, 2, listOf(), listOf("bow"));
        add("quick_charge",            3, 1, listOf(), listOf("crossbow"));
        add("respiration",             3, 2, listOf(),                  listOf("helmet", "turtle_shell"));
        add("riptide",                 3, 2, listOf("channeling", "loyalty"), listOf("trident"));
        add("sharpness",               5, 1, listOf("bane_of_arthropods", "smite"), listOf("sword", "axe", "spear"));
        add("silk_touch",              1, 4, listOf("fortune"),         listOf("pickaxe", "shovel", "axe", "hoe"));
        add("smite",                   5, 1, listOf("bane_of_arthropods", "sharpness", "density", "breach"), listOf("sword", "axe", "mace", "spear"));
        add("soul_speed",              3, 4, listOf(),                  listOf("boots"));
        add("sweeping",                3, 2, listOf(),                  listOf("sword"));
        add("swift_sneak",             3, 4, listOf(),                  listOf("leggings"));
        add("thorns",                  3, 4, listOf(),                  listOf("helmet", "chestplate", "leggings", "boots", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("unbreaking",              3, 1, listOf(), listOf("helmet", "chestplate", "leggings", "boots", "pickaxe", "shovel", "axe", "sword", "hoe", "brush", "fishing_rod", "bow", "shears", "flint_and_steel", "carrot_on_a_stick", "warped_fungus_on_a_stick", "shield", "elytra", "trident", "turtle_shell", "crossbow", "mace", "wolf_armor", "spear"));
        // Pumpkin appears only in the two curse lists, so getApplicable("pumpkin") yields just
        // binding_curse and vanishing_curse. vanishing_curse names every item in ItemCategories
        // except book, so every listed item gets at least one result.
        add("binding_curse",           1, 4, listOf(),                  listOf("helmet", "chestplate", "leggings", "boots", "elytra", "pumpkin", "turtle_shell", "wolf_armor", "nautilus_armor"));
        add("vanishing_curse",         1, 4, listOf(),                  listOf("helmet", "chestplate", "leggings", "boots", "pickaxe", "shovel", "axe", "sword", "hoe", "brush", "fishing_rod", "bow", "shears", "flint_and_steel", "carrot_on_a_stick", "warped_fungus_on_a_stick", "shield", "elytra", "pumpkin", "turtle_shell", "trident", "crossbow", "mace", "wolf_armor", "nautilus_armor", "spear"));
        // Mace
        add("density",                 5, 1, listOf("breach", "smite", "bane_of_arthropods"), listOf("mace"));
        // For the item mace, density, breach, smite and bane_of_arthropods all name one another
        // through these lists, so they form one group of four.
        add("breach",                  4, 2, listOf("density", "smite", "bane_of_arthropods"), listOf("mace"));
        add("wind_burst",              3, 2, listOf(), listOf("mace"));
        // Spear
        add("lunge",                   3, 2, listOf(), listOf("spear"));

        // Display names
        name("protection", "Protection");
        name("aqua_affinity", "Aqua Affinity");
        name("bane_of_arthropods", "Bane of Arthropods");
        name("blast_protection", "Blast Protection");
        name("channeling", "Channeling");
        name("depth_strider", "Depth Strider");
        name("efficiency", "Efficiency");
        name("feather_falling", "Feather Falling");
        name("fire_aspect", "Fire Aspect");
        name("fire_protection", "Fire Protection");
        name("flame", "Flame");
        name("fortune", "Fortune");
        name("frost_walker", "Frost Walker");
        name("impaling", "Impaling");
        name("infinity", "Infinity");
        name("knockback", "Knockback");
        name("looting", "Looting");
        name("loyalty", "Loyalty");
        name("luck_of_the_sea", "Luck of the Sea");
        name("lure", "Lure");
        name("mending", "Mending");
        name("multishot", "Multishot");
        name("piercing", "Piercing");
        name("power", "Power");
        name("projectile_protection", "Projectile Protection");
        name("punch", "Punch");
        name("quick_charge", "Quick Charge");
        name("respiration", "Respiration");
        name("riptide", "Riptide");
        name("sharpness", "Sharpness");
        name("silk_touch", "Silk Touch");
        name("smite", "Smite");
        name("soul_speed", "Soul Speed");
        name("sweeping", "Sweeping Edge");
        name("swift_sneak", "Swift Sneak");
        name("thorns", "Thorns");
        name("unbreaking", "Unbreaking");
        name("binding_curse", "Curse of Binding");
        name("vanishing_curse", "Curse of Vanishing");
        name("density", "Density");
        name("breach", "Breach");
        name("wind_burst", "Wind Burst");
        name("lunge", "Lunge");

        // Short names
        shortName("protection", "Prot");
        shortName("blast_protection", "Blast Prot");
        shortName("fire_protection", "Fire Prot");
        shortName("projectile_protection", "Proj Prot");
        shortName("respiration", "Resp");
        shortName("aqua_affinity", "Aqua Aff");
        shortName("bane_of_arthropods", "Bane Arth");
        shortName("channeling", "Channel");
        shortName("depth_strider", "Depth Str");
        shortName("feather_falling", "Feath Fall");
        shortName("fire_aspect", "Fire Asp");
        shortName("frost_walker", "Frost Walk");
        shortName("multishot", "Multi");
        shortName("piercing", "Pierce");
        shortName("quick_charge", "Quick Chg");
        shortName("sharpness", "Sharp");
        shortName("unbreaking", "Unbr");
        shortName("binding_curse", "Bind Curse");
        shortName("vanishing_curse", "Van Curse");
        shortName("sweeping", "Sweeping");
        shortName("knockback", "KB");
        shortName("looting", "Loot");
    }

    // Returns applicable enchantment ids for the given item
    public static List<String> getApplicable(String itemNs) {
        // Scans every rule in insertion order and keeps the ids whose items list contains itemNs.
        // For example, sword gives bane_of_arthropods, fire_aspect, knockback, looting, mending,
        // sharpness, smite, sweeping, unbreaking and vanishing_curse, in that order.
        List<String> result = new ArrayList<>();
        for (var entry : ENCHANTS.entrySet()) {
            // book appears in no items list but matches every enchantment here, curses included.
            // Any other unknown id yields an empty list. itemNs must be non-null because equals is
            // called on it.
            if (itemNs.equals("book") || entry.getValue().items().contains(itemNs)) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    // Returns applicable enchantments grouped by mutual incompatibility
    public static List<List<String>> getApplicableGrouped(String itemNs) {
        // Starting from each applicable id not yet placed, a breadth-first walk follows
        // incompatible lists and collects every applicable id it reaches. Each group is then
        // sorted alphabetically, while the groups keep the order of their first member. For sword,
        // bane_of_arthropods queues smite, sharpness, density and breach; the last two are dropped
        // as not applicable, giving [bane_of_arthropods, sharpness, smite]. Every other sword
        // enchantment names no applicable conflict and forms a group of one.
        List<String> applicable = getApplicable(itemNs);
        Set<String> visited = new LinkedHashSet<>();
        List<List<String>> groups = new ArrayList<>();

        for (String ns : applicable) {
            // visited is shared across all seeds, so each id lands in exactly one group, and a
            // later seed that was already reached is skipped.
            if (visited.contains(ns)) continue;
            List<String> group = new ArrayList<>();
            Deque<String> queue = new ArrayDeque<>();
            queue.add(ns);
            while (!queue.isEmpty()) {
                String curr = queue.poll();
                // An id can be queued twice before it is visited, and conflict lists can name ids
                // the item cannot take. Both cases are dropped here, so a group never holds a
                // duplicate or an inapplicable id.
                if (visited.contains(curr) || !applicable.contains(curr)) continue;
                visited.add(curr);
                group.add(curr);
                EnchantMeta meta = ENCHANTS.get(curr);
                if (meta != null) {
                    for (String inc : meta.incompatible()) {
                        if (!visited.contains(inc)) queue.add(inc);
                    }
                }
            }
            Collections.sort(group);
            groups.add(group);
        }
        // An item with no applicable enchantments yields an empty list of groups.
        return groups;
    }

    /**
     * put replaces an existing entry, so a repeated id would keep its first position in the order
     * but take the later values.
     */
    private static void add(String ns, int maxLevel, int weight, List<String> incompatible, List<String> items) {
        ENCHANTS.put(ns, new EnchantMeta(maxLevel, weight, incompatible, items));
    }

    private static void name(String ns, String display) {
        DISPLAY_NAMES.put(ns, display);
    }

    private static void shortName(String ns, String abbrev) {
        SHORT_NAMES.put(ns, abbrev);
    }

    /**
     * Wraps List.of, so the result is unmodifiable and a null element throws NullPointerException.
     * Calling it with no arguments gives an empty list.
     */
    @SafeVarargs
    private static <T> List<T> listOf(T... items) {
        return List.of(items);
    }
}
