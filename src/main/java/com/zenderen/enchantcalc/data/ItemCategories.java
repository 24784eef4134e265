/*
 * Sorts the item ids into four categories and maps both item ids and category keys to display
 * names. All of these are filled once in a static initializer. The item ids are the ones that
 * EnchantmentData's items lists and getApplicable accept.
 */
package com.zenderen.enchantcalc.data;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ItemCategories {
    /**
     * Lists the keys of ITEMS and CATEGORY_NAMES in the order they are inserted there. List.of
     * makes it unmodifiable.
     */
    public static final List<String> CATEGORIES = List.of("armor", "weapon", "tool", "other");

    public static final Map<String, List<String>> ITEMS = new LinkedHashMap<>();

    public static final Map<String, String> CATEGORY_NAMES = new LinkedHashMap<>();

    public static final Map<String, String> ITEM_NAMES = new LinkedHashMap<>();

    static {
        // Each item id sits in exactly one category. Every one except book appears in some
        // enchantment's items list, at least in vanishing_curse's.
        ITEMS.put("armor", List.of("helmet", "chestplate", "leggings", "boots", "turtle_shell", "elytra", "shield", "wolf_armor", "nautilus_armor"));
        ITEMS.put("weapon", List.of("sword", "axe", "mace", "trident", "bow", "crossbow", "spear"));
        ITEMS.put("tool", List.of("pickaxe", "shovel", "hoe", "brush", "shears", "flint_and_steel", "carrot_on_a_stick", "warped_fungus_on_a_stick"));
        // book names no enchantment, but EnchantmentData.getApplicable treats it as accepting all
        // of them.
        ITEMS.put("other", List.of("fishing_rod", "pumpkin", "book"));

        CATEGORY_NAMES.put("armor", "Armor");
        CATEGORY_NAMES.put("weapon", "Weapon");
        CATEGORY_NAMES.put("tool", "Tool");
        CATEGORY_NAMES.put("other", "Other");

        // ITEM_NAMES has an entry for every id in ITEMS, in the same order.
        ITEM_NAMES.put("helmet", "Helmet");
        ITEM_NAMES.put("chestplate", "Chestplate");
        ITEM_NAMES.put("leggings", "Leggings");
        ITEM_NAMES.put("boots", "Boots");
        ITEM_NAMES.put("turtle_shell", "Turtle Shell");
        ITEM_NAMES.put("elytra", "Elytra");
        ITEM_NAMES.put("shield", "Shield");
        ITEM_NAMES.put("wolf_armor", "Wolf Armor");
        ITEM_NAMES.put("nautilus_armor", "Nautilus Armor");
        ITEM_NAMES.put("sword", "Sword");
        ITEM_NAMES.put("axe", "Axe");
        ITEM_NAMES.put("mace", "Mace");
        ITEM_NAMES.put("trident", "Trident");
        ITEM_NAMES.put("bow", "Bow");
        ITEM_NAMES.put("crossbow", "Crossbow");
        ITEM_NAMES.put("spear", "Spear");
        ITEM_NAMES.put("pickaxe", "Pickaxe");
        ITEM_NAMES.put("shovel", "Shovel");
        ITEM_NAMES.put("hoe", "Hoe");
        ITEM_NAMES.put("brush", "Brush");
        ITEM_NAMES.put("shears", "Shears");
        ITEM_NAMES.put("flint_and_steel", "Flint and Steel");
        ITEM_NAMES.put("carrot_on_a_stick", "Carrot on a Stick");
        ITEM_NAMES.put("warped_fungus_on_a_stick", "Warped Fungus on a Stick");
        ITEM_NAMES.put("fishing_rod", "Fishing Rod");
        ITEM_NAMES.put("pumpkin", "Pumpkin");
        ITEM_NAMES.put("book", "Book");
    }
}
