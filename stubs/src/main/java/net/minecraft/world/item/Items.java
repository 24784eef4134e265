// Stand-in for Minecraft's Items: the items that the mod shows as icons.
package net.minecraft.world.item;

/**
 * Item objects with string ids that are put in no registry, unlike Minecraft's Items, which
 * registers each one; this set is far smaller than the game's.
 */
public final class Items {
    public static final Item DIAMOND_HELMET = new Item("diamond_helmet");
    public static final Item DIAMOND_CHESTPLATE = new Item("diamond_chestplate");
    public static final Item DIAMOND_LEGGINGS = new Item("diamond_leggings");
    public static final Item DIAMOND_BOOTS = new Item("diamond_boots");
    public static final Item TURTLE_HELMET = new Item("turtle_helmet");
    public static final Item ELYTRA = new Item("elytra");
    public static final Item SHIELD = new Item("shield");
    public static final Item WOLF_ARMOR = new Item("wolf_armor");
    public static final Item DIAMOND_NAUTILUS_ARMOR = new Item("diamond_nautilus_armor");
    public static final Item DIAMOND_SWORD = new Item("diamond_sword");
    public static final Item DIAMOND_AXE = new Item("diamond_axe");
    public static final Item MACE = new Item("mace");
    public static final Item TRIDENT = new Item("trident");
    public static final Item BOW = new Item("bow");
    public static final Item CROSSBOW = new Item("crossbow");
    public static final Item DIAMOND_SPEAR = new Item("diamond_spear");
    public static final Item DIAMOND_PICKAXE = new Item("diamond_pickaxe");
    public static final Item DIAMOND_SHOVEL = new Item("diamond_shovel");
    public static final Item DIAMOND_HOE = new Item("diamond_hoe");
    public static final Item BRUSH = new Item("brush");
    public static final Item SHEARS = new Item("shears");
    public static final Item FLINT_AND_STEEL = new Item("flint_and_steel");
    public static final Item CARROT_ON_A_STICK = new Item("carrot_on_a_stick");
    public static final Item WARPED_FUNGUS_ON_A_STICK = new Item("warped_fungus_on_a_stick");
    public static final Item FISHING_ROD = new Item("fishing_rod");
    public static final Item PUMPKIN = new Item("pumpkin");
    public static final Item BOOK = new Item("book");

    private Items() {}
}
