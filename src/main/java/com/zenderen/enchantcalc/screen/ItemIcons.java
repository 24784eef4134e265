/*
 * Maps item ids and category names to fixed ItemStacks used as icons. Both maps are immutable and
 * built once when the class loads. itemIcon and categoryIcon return null for a null key or an
 * unknown key. The null checks are needed because immutable maps throw NullPointerException on
 * get(null).
 */
package com.zenderen.enchantcalc.screen;

import java.util.Map;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/** Icon item stacks for item ids and item categories. */
final class ItemIcons {

    /**
     * Many ids share one representative item, mostly diamond variants, and turtle_shell is shown
     * by the turtle helmet. Map.ofEntries rejects duplicate keys when the class initializes, so
     * each id appears exactly once.
     */
    private static final Map<String, ItemStack> ITEM = Map.ofEntries(
        // Armor
        Map.entry("helmet",        new ItemStack(Items.DIAMOND_HELMET)),
        Map.entry("chestplate",    new ItemStack(Items.DIAMOND_CHESTPLATE)),
        Map.entry("leggings",      new ItemStack(Items.DIAMOND_LEGGINGS)),
        Map.entry("boots",         new ItemStack(Items.DIAMOND_BOOTS)),
        Map.entry("turtle_shell",  new ItemStack(Items.TURTLE_HELMET)),
        Map.entry("elytra",        new ItemStack(Items.ELYTRA)),
        Map.entry("shield",        new ItemStack(Items.SHIELD)),
        Map.entry("wolf_armor",    new ItemStack(Items.WOLF_ARMOR)),
        Map.entry("nautilus_armor",new ItemStack(Items.DIAMOND_NAUTILUS_ARMOR)),
        // Weapons
        Map.entry("sword",         new ItemStack(Items.DIAMOND_SWORD)),
        Map.entry("axe",           new ItemStack(Items.DIAMOND_AXE)),
        Map.entry("mace",          new ItemStack(Items.MACE)),
        Map.entry("trident",       new ItemStack(Items.TRIDENT)),
        Map.entry("bow",           new ItemStack(Items.BOW)),
        Map.entry("crossbow",      new ItemStack(Items.CROSSBOW)),
        Map.entry("spear",         new ItemStack(Items.DIAMOND_SPEAR)),
        // Tools
        Map.entry("pickaxe",       new ItemStack(Items.DIAMOND_PICKAXE)),
        Map.entry("shovel",        new ItemStack(Items.DIAMOND_SHOVEL)),
        Map.entry("hoe",           new ItemStack(Items.DIAMOND_HOE)),
        Map.entry("brush",         new ItemStack(Items.BRUSH)),
        Map.entry("shears",        new ItemStack(Items.SHEARS)),
        Map.entry("flint_and_steel",        new ItemStack(Items.FLINT_AND_STEEL)),
        Map.entry("carrot_on_a_stick",      new ItemStack(Items.CARROT_ON_A_STICK)),
        Map.entry("warped_fungus_on_a_stick", new ItemStack(Items.WARPED_FUNGUS_ON_A_STICK)),
        // Other
        Map.entry("fishing_rod",   new ItemStack(Items.FISHING_ROD)),
        Map.entry("pumpkin",       new ItemStack(Items.PUMPKIN)),
        Map.entry("book",          new ItemStack(Items.BOOK))
    );

    /**
     * armor and weapon use the same item types as chestplate and sword, but as separate ItemStack
     * instances.
     */
    private static final Map<String, ItemStack> CATEGORY = Map.of(
        "armor",  new ItemStack(Items.DIAMOND_CHESTPLATE),
        "weapon", new ItemStack(Items.DIAMOND_SWORD),
        "tool",   new ItemStack(Items.DIAMOND_PICKAXE),
        "other",  new ItemStack(Items.BOOK)
    );

    /**
     * An unrecognized id returns null, so callers must handle a missing icon.
     */
    static ItemStack itemIcon(String itemNs) {
        return itemNs == null ? null : ITEM.get(itemNs);
    }

    /**
     * There are only four category keys; any other string returns null.
     */
    static ItemStack categoryIcon(String category) {
        return category == null ? null : CATEGORY.get(category);
    }

    /**
     * The private constructor prevents instantiation, so the class is used only through its static
     * methods.
     */
    private ItemIcons() {}
}
