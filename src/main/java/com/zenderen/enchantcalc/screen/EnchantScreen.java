/*
 * Keeps the calculator's choices in fields and draws them in one of two views, picked by whether
 * saved is null: the picker with category, item, preset, action and level buttons, or the paged
 * saved list. Each button's handler changes the fields and then rebuilds the widgets through init,
 * so labels and active flags always follow the fields. Calculate passes the levels, item and mode
 * to AnvilOptimizer. Save and Delete write the list through SaveManager to the path for this world
 * and player. init sets resultTop, where the text lines start, so it has to run before
 * extractRenderState.
 */
package com.zenderen.enchantcalc.screen;

import com.zenderen.enchantcalc.calc.AnvilOptimizer;
import com.zenderen.enchantcalc.data.EnchantPresets;
import com.zenderen.enchantcalc.data.EnchantmentData;
import com.zenderen.enchantcalc.data.ItemCategories;
import com.zenderen.enchantcalc.hud.HudState;
import com.zenderen.enchantcalc.save.SaveManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Calculator screen: pick an item and enchantment levels, calculate the cheapest anvil order, pin it
 * to the HUD and keep it in the saved list of this world and player. Widgets are laid out again on
 * every change, so their labels always show the current state.
 */
public class EnchantScreen extends Screen {
    /**
     * Grid top; rows are 13 pixels apart, in five columns 84 pixels wide.
     */
    private static final int GRID_TOP = 64;
    private static final int GRID_COLUMNS = 5;
    private static final int SAVED_PER_PAGE = 8;

    /**
     * Each category's item list must be non-empty.
     */
    private String category = ItemCategories.CATEGORIES.get(0);
    private String item = ItemCategories.ITEMS.get(category).get(0);
    /**
     * Enchantment id to level; a level that wraps round stays in the map as 0, and Save skips it.
     */
    private final Map<String, Integer> levels = new LinkedHashMap<>();
    private String mode = "xp";
    /**
     * Null until Calculate succeeds. Any level or item change clears it again, which disables Pin
     * and Save.
     */
    private AnvilOptimizer.CalcResult result;
    private String message;
    private String note;
    /**
     * Non-null only while the saved list is shown.
     */
    private List<SavedCalc> saved;
    private int savedPage;
    private int resultTop;

    public EnchantScreen() {
        super(Component.literal("Enchant Calculator"));
    }

    @Override
    protected void init() {
        if (saved != null) { initSavedView(); return; }
        for (int i = 0; i < ItemCategories.CATEGORIES.size(); i++) {
            String cat = ItemCategories.CATEGORIES.get(i);
            // Picking a category changes only the item row shown, not the selected item or its
            // levels.
            addButton(ItemCategories.CATEGORY_NAMES.get(cat), 4 + 22 * i, 4, 20, 20,
                () -> category = cat).active = !cat.equals(category);
        }
        List<String> items = ItemCategories.ITEMS.get(category);
        for (int i = 0; i < items.size(); i++) {
            String ns = items.get(i);
            addButton(ItemCategories.ITEM_NAMES.get(ns), 96 + 22 * i, 4, 20, 20,
                () -> chooseItem(ns)).active = !ns.equals(item);
        }
        // Does not clear the result, which stays from the earlier mode until Calculate runs again.
        addButton("Mode: " + mode, 298, 4, 62, 20, () -> mode = mode.equals("xp") ? "work" : "xp");
        addButton("Calculate", 362, 4, 61, 20, this::calculate);

        for (int i = 0; i < EnchantPresets.PRESETS.size(); i++) {
            EnchantPresets.Preset preset = EnchantPresets.PRESETS.get(i);
            // chooseItem comes first because it clears the levels and the note; the other order
            // would wipe the preset.
            addButton(preset.name(), 4 + 70 * i, 28, 68, 14, () -> {
                chooseItem(preset.itemNs());
                levels.putAll(preset.levels());
                note = preset.note();
            });
        }

        // Inactive without a result, so resultLines never gets null.
        addButton(HudState.visible ? "Unpin HUD" : "Pin to HUD", 4, 46, 64, 14,
            () -> HudState.toggle(resultLines(result))).active = result != null;
        addButton("Clear", 70, 46, 40, 14, () -> {
            resetSelection();
            HudState.clear();
        });
        addButton("Save", 112, 46, 40, 14, this::save).active = result != null;
        // Setting saved makes the rebuild after this action lay out the saved view.
        addButton("Saved", 154, 46, 40, 14, () -> {
            saved = loadSaved();
            savedPage = 0;
        });

        int index = 0;
        for (List<String> group : EnchantmentData.getApplicableGrouped(item)) {
            for (String ns : group) {
                String name = EnchantmentData.SHORT_NAMES.getOrDefault(ns, EnchantmentData.DISPLAY_NAMES.get(ns));
                // Index 7 lands in column 2, row 1: x 4 + 168 = 172, y 64 + 13 = 77. The whole
                // incompatible group goes to stepLevel.
                addButton(name + " " + levels.getOrDefault(ns, 0), 4 + 84 * (index % GRID_COLUMNS),
                    GRID_TOP + 13 * (index / GRID_COLUMNS), 82, 12, () -> stepLevel(ns, group));
                index++;
            }
        }
        // Rows are rounded up, plus a 4-pixel gap: 12 buttons give (12 + 4) / 5 = 3 rows, so the
        // text starts at 64 + 39 + 4 = 107.
        resultTop = GRID_TOP + 13 * ((index + GRID_COLUMNS - 1) / GRID_COLUMNS) + 4;
    }

    private void initSavedView() {
        addButton("Back", 4, 4, 40, 20, () -> saved = null);
        addButton("<", 378, 4, 20, 20, () -> savedPage--).active = savedPage > 0;
        // With 9 entries, page 0 has 8 < 9 and is active; page 1 has 16 < 9 and is not.
        addButton(">", 402, 4, 20, 20, () -> savedPage++).active = (savedPage + 1) * SAVED_PER_PAGE < saved.size();
        List<SavedCalc> page = savedPageEntries();
        for (int i = 0; i < page.size(); i++) {
            SavedCalc calc = page.get(i);
            int y = 28 + 26 * i;
            // chooseItem clears the result, so it must run before the saved result is put back;
            // the levels stay empty.
            addButton("Open", 330, y, 44, 20, () -> {
                chooseItem(calc.itemNs());
                result = calc.result();
                saved = null;
            });
            addButton("Delete", 376, y, 46, 20, () -> {
                saved.remove(calc);
                SaveManager.persist(SaveManager.resolveSavePath(minecraft), saved);
                // Pulls the page back once it empties: with 9 entries on page 1, deleting one
                // gives (8 - 1) / 8 = 0.
                savedPage = Math.min(savedPage, Math.max(0, (saved.size() - 1) / SAVED_PER_PAGE));
            });
        }
    }

    /** Adds a button whose action changes the screen's state, after which the widgets are laid out again. */
    private Button addButton(String label, int x, int y, int w, int h, Runnable action) {
        // The action runs before rebuildWidgets, so the new layout sees the changed fields.
        return addRenderableWidget(Button.builder(Component.literal(label), b -> {
            action.run();
            rebuildWidgets();
        }).bounds(x, y, w, h).build());
    }

    /** Also shows the item's category; another item's selection, result and note are cleared. */
    private void chooseItem(String itemNs) {
        // If the item is in several categories, the last one wins; if it is in none, category is
        // unchanged.
        for (String cat : ItemCategories.CATEGORIES) {
            if (ItemCategories.ITEMS.get(cat).contains(itemNs)) category = cat;
        }
        item = itemNs;
        resetSelection();
    }

    private void resetSelection() {
        levels.clear();
        result = null;
        message = null;
        note = null;
    }

    /** Steps 0, 1 ... maxLevel, 0; choosing a level unsets the rest of the incompatible group. */
    private void stepLevel(String ns, List<String> group) {
        // With maxLevel 5, level 5 steps to (5 + 1) % 6 = 0; with maxLevel 1 it goes 0, 1, 0.
        int level = (levels.getOrDefault(ns, 0) + 1) % (EnchantmentData.ENCHANTS.get(ns).maxLevel() + 1);
        // Removing the whole group, ns included, leaves ns as its only set member and moves it to
        // the end of the map. A wrap to 0 leaves the rest untouched.
        if (level > 0) group.forEach(levels::remove);
        levels.put(ns, level);
        result = null;
        message = null;
    }

    private void calculate() {
        try {
            result = new AnvilOptimizer().calculate(levels, item, mode);
            message = null;
        } catch (IllegalStateException e) {
            result = null;
            message = e.getMessage();
        }
    }

    private void save() {
        List<String> chosen = new ArrayList<>();
        levels.forEach((ns, level) -> {
            if (level > 0) {
                String name = EnchantmentData.DISPLAY_NAMES.get(ns);
                // Single-level enchantments are named without a number: "Mending" but "Sharpness
                // 5".
                chosen.add(EnchantmentData.ENCHANTS.get(ns).maxLevel() > 1 ? name + " " + level : name);
            }
        });
        // Reads from disk, not from the saved field, which is null in the picker view.
        List<SavedCalc> entries = loadSaved();
        entries.add(new SavedCalc(ItemCategories.ITEM_NAMES.get(item), String.join(", ", chosen), item, result));
        SaveManager.persist(SaveManager.resolveSavePath(minecraft), entries);
    }

    private List<SavedCalc> savedPageEntries() {
        // Page 1 of 9 entries is subList(8, 9).
        return saved.subList(savedPage * SAVED_PER_PAGE, Math.min(saved.size(), (savedPage + 1) * SAVED_PER_PAGE));
    }

    private List<SavedCalc> loadSaved() {
        return SaveManager.load(SaveManager.resolveSavePath(minecraft));
    }

    /**
     * A line naming each step, an indented line with its levels and XP, and a last "Total:" line, the
     * prefixes that HudRenderer colours by.
     */
    private static List<String> resultLines(AnvilOptimizer.CalcResult calc) {
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < calc.steps().size(); i++) {
            AnvilOptimizer.Step step = calc.steps().get(i);
            lines.add((i + 1) + ". " + step.leftLabel() + " + " + step.rightLabel());
            // The three-space indent is what extractRenderState greys.
            lines.add("   " + step.levelCost() + " levels, " + step.xpCost() + " XP");
        }
        lines.add("Total: " + calc.totalLevels() + " levels, " + calc.totalXp() + " XP");
        return lines;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
        if (saved != null) {
            graphics.text(font, "Saved calculations: " + saved.size(), 50, 10, 0xFFFFFFFF);
            List<SavedCalc> page = savedPageEntries();
            for (int i = 0; i < page.size(); i++) {
                SavedCalc calc = page.get(i);
                int y = 28 + 26 * i;
                drawIcon(graphics, ItemIcons.itemIcon(calc.itemNs()), 4, y + 2);
                graphics.text(font, calc.label() + " - " + calc.result().totalLevels() + " levels, "
                    + calc.result().totalXp() + " XP", 24, y + 1, 0xFFFFFFFF);
                graphics.text(font, calc.enchantSummary(), 24, y + 11, 0xFF888888);
            }
            return;
        }
        for (int i = 0; i < ItemCategories.CATEGORIES.size(); i++) {
            // Icons sit 2 pixels inside the 20 x 20 buttons laid out by init.
            drawIcon(graphics, ItemIcons.categoryIcon(ItemCategories.CATEGORIES.get(i)), 6 + 22 * i, 6);
        }
        List<String> items = ItemCategories.ITEMS.get(category);
        for (int i = 0; i < items.size(); i++) drawIcon(graphics, ItemIcons.itemIcon(items.get(i)), 98 + 22 * i, 6);
        graphics.text(font, ItemCategories.ITEM_NAMES.get(item), 200, 49, 0xFFFFFF55);

        // Lines go 10 pixels apart from just below the grid: note, then error, then result.
        int y = resultTop;
        List<String> lines = new ArrayList<>();
        if (note != null) lines.add(note);
        if (message != null) lines.add(message);
        if (result != null) lines.addAll(resultLines(result));
        for (String line : lines) {
            graphics.text(font, line, 4, y, line.startsWith(" ") ? 0xFFAAAAAA : 0xFFFFFFFF);
            y += 10;
        }
    }

    private void drawIcon(GuiGraphicsExtractor graphics, ItemStack icon, int x, int y) {
        if (icon != null) graphics.item(icon, x, y);
    }
}
