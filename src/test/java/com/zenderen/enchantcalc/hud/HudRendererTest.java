/*
 * Pins lines into HudState, renders one frame with run("") and reads the printed fill and text
 * calls. It checks the panel's rectangle at three positions, hiding, line wrapping, and keeping
 * the position when the settings file is unreadable.
 */
package com.zenderen.enchantcalc.hud;

import static com.zenderen.enchantcalc.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenderen.enchantcalc.TestGame;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HudRendererTest {
    @BeforeEach
    void start() throws Exception {
        TestGame.start();
        // HudState is static, so each test starts with no HUD.
        HudState.clear();
    }

    @Test
    void thePanelSitsAtEachPositionOneUnitFromTheEdges() {
        HudState.toggle(List.of("Total: 1 levels, 7 XP"));
        // 180 x 17 units at scale 0.75 is 135 x 12.75 on the 427 x 240 screen.
        HudState.position = HudState.Position.BOTTOM_RIGHT;
        // Bottom right: x runs from 427 − 1 − 135 = 291 to 426 and y from 240 − 1 − 12.75 = 226.25
        // to 239. Centre right: y starts at (240 − 12.75) / 2 = 113.625.
        assertTrue(run("").contains("fill (291,226.25)-(426,239) b0000000"));
        HudState.position = HudState.Position.TOP_LEFT;
        assertTrue(run("").contains("fill (1,1)-(136,13.75) b0000000"));
        HudState.position = HudState.Position.CENTER_RIGHT;
        assertTrue(run("").contains("fill (291,113.625)-(426,126.375) b0000000"));
        HudState.hide();
        assertEquals("-- frame --", run("").strip());
    }

    @Test
    void longLinesWrapOnSpacesAndAnOverlongWordKeepsItsOwnRow() {
        HudState.position = HudState.Position.TOP_LEFT;
        String word = "x".repeat(30);
        HudState.toggle(List.of("   " + "ab ".repeat(30), word + " y"));
        // The split limit keeps the row text, spaces included, as the fourth field.
        List<String> rows = run("").lines().filter(l -> l.startsWith("text")).map(l -> l.split(" ", 4)[3]).toList();
        // 170 units hold 28 characters: the indented line loses its spaces when it wraps.
        String nine = "ab ab ab ab ab ab ab ab ab";
        // Nine "ab" make 26 characters and a tenth would make 29, so 30 pairs wrap as 9, 9, 9, 3.
        // The 30-character word exceeds 28 and takes a row alone.
        assertEquals(List.of(nine, nine, nine, "ab ab ab", word, "y"), rows);
    }

    @Test
    void aBrokenSettingsFileKeepsThePosition() throws Exception {
        HudState.setPosition(HudState.Position.CENTER_LEFT);
        // An unknown position name must leave the last set position in place.
        Files.writeString(TestGame.gameDir.resolve("config/enchant_calculator.json"), "{\"position\":\"NOWHERE\"}",
            StandardCharsets.UTF_8);
        HudState.load();
        assertEquals(HudState.Position.CENTER_LEFT, HudState.position);
    }
}
