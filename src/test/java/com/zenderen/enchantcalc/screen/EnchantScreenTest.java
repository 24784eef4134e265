/*
 * Each test starts the game, clears the HUD and opens the screen with /enchantcalc, then presses
 * buttons by label through TestGame.click and reads the printed frame. The tests cover a
 * calculation, level stepping within an incompatible group, the empty-selection message, the book
 * layout, presets with the HUD, and the saved list across restarts and servers.
 */
package com.zenderen.enchantcalc.screen;

import static com.zenderen.enchantcalc.TestGame.click;
import static com.zenderen.enchantcalc.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenderen.enchantcalc.TestGame;
import com.zenderen.enchantcalc.hud.HudState;
import com.zenderen.enchantcalc.save.SaveManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;

class EnchantScreenTest {
    private Minecraft minecraft;

    @BeforeEach
    void open() throws Exception {
        minecraft = TestGame.start();
        HudState.clear();
        run("/enchantcalc");
    }

    @Test
    void pickaxeCalculationShowsTheStepsAndTotals() {
        click("Tool");
        click("Pickaxe");
        for (int i = 0; i < 5; i++) click("Efficiency");
        // click matches a label equal to its argument, or starting with it followed by a space, so
        // this hits the button whose short name is Unbr.
        for (int i = 0; i < 3; i++) click("Unbr");
        click("Mending");
        String out = click("Calculate");
        assertTrue(out.contains("1. Pickaxe + Book (Efficiency 5)"), out);
        assertTrue(out.contains("3. Pickaxe (Efficiency 5, Unbreaking 3) + Book (Mending)"), out);
        assertTrue(out.contains("Total: 14 levels, 150 XP"), out);
    }

    @Test
    void levelsStepAndIncompatibleChoicesUnsetEachOther() {
        click("Weapon");
        click("Sword");
        click("Sharp");
        click("Smite");
        // Sharp sets Sharpness 1; Smite then unsets it and sets Smite 1, and this click gives 2.
        assertTrue(click("Smite").contains(" Smite 2"));
        for (int i = 0; i < 4; i++) click("Smite");
        // Four clicks go 3, 4, 5, then wrap to 0, which does not bring Sharpness back; this click
        // gives Smite 1.
        assertTrue(click("Smite").contains(" Smite 1"));
        String out = click("Calculate");
        assertTrue(out.contains("Book (Smite 1)"), out);
        assertFalse(out.contains("Sharpness"), out);
    }

    @Test
    void calculateWithNothingChosenShowsTheMessageInEitherMode() {
        assertTrue(click("Mode:").contains("Mode: work"));
        // The message comes from the optimizer's exception in work mode too.
        assertTrue(click("Calculate").contains("No enchantments selected"));
    }

    @Test
    void everyBookEnchantmentCanBeReached() {
        click("Other");
        click("Book");
        // 43 level buttons make 9 rows; the last row spans y 168 to 180.
        long inside = minecraft.screen.children().stream().filter(b -> b.getY() + b.getHeight() <= 240
            && b.getX() + b.getWidth() <= 427).count();
        assertEquals(minecraft.screen.children().size(), inside);
        assertEquals(43 + 19, inside);
    }

    @Test
    void presetPinnedToTheHudAndCleared() {
        assertTrue(click("Enduring Bow").contains("Avg. ~1,536 shots/arrow"));
        click("Max Pickaxe");
        click("Calculate");
        click("Pin to HUD");
        // Escape closes the screen, so the frame shows the pinned panel at bottom right with the
        // total and the indented step lines.
        run("/enchantcalc hud bottom_right");
        String out = run("esc");
        assertTrue(out.contains("fill (291,"), out);
        assertTrue(out.contains("ffcccccc Total: 23 levels, 291 XP"), out);
        assertTrue(out.contains("ff888888    6 levels, 72 XP"), out);
        run("/enchantcalc");
        click("Max Pickaxe");
        click("Calculate");
        // Clear also hides the HUD, so the next frame draws no Total line.
        click("Clear");
        assertFalse(HudState.visible);
        assertFalse(run("").contains("Total:"));
    }

    @Test
    void savedCalculationsAreListedOpenedAndDeletedPerWorld() throws Exception {
        Path file = SaveManager.resolveSavePath(minecraft);
        // Starts from an empty list for this world.
        Files.deleteIfExists(file);
        click("Max Pickaxe");
        click("Calculate");
        click("Save");
        click("Enduring Bow");
        click("Calculate");
        click("Save");
        String list = click("Saved");
        assertTrue(list.contains("Pickaxe - 23 levels, 291 XP"), list);
        assertTrue(list.contains("Bow - 29 levels, 393 XP"), list);

        // Starting again in the same game folder shows that the list comes back from disk.
        TestGame.start();
        run("/enchantcalc");
        click("Saved");
        assertTrue(click("Open").contains("Total: 23 levels, 291 XP"));
        click("Saved");
        // Delete on the first row removes the pickaxe entry, leaving only Bow.
        click("Delete");
        List<SavedCalc> left = SaveManager.load(file);
        assertEquals(List.of("Bow"), left.stream().map(SavedCalc::label).toList());

        // Nine entries written straight to the file fill page 1 with eight rows and page 2 with
        // one.
        SaveManager.persist(file, Collections.nCopies(9, left.get(0)));
        click("Back");
        assertEquals(8, click("Saved").lines().filter(l -> l.endsWith("Open")).count());
        assertEquals(1, click(">").lines().filter(l -> l.endsWith("Open")).count());

        // Another server gets another key, and so an empty list.
        TestGame.start("--server", "play.example.net");
        run("/enchantcalc");
        assertTrue(click("Saved").contains("Saved calculations: 0"));
    }
}
