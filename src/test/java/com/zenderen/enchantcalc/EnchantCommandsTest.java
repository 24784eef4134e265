/*
 * Sends text input through TestGame.run and checks what it prints or changes. The open key binding
 * and /enchantcalc both show EnchantScreen. The hud subcommand lists the positions, sets one,
 * keeps it across a reload and switches the HUD off.
 */
package com.zenderen.enchantcalc;

import static com.zenderen.enchantcalc.TestGame.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zenderen.enchantcalc.hud.HudState;
import com.zenderen.enchantcalc.screen.EnchantScreen;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

class EnchantCommandsTest {
    private Minecraft minecraft;

    @BeforeEach
    void start() throws Exception {
        minecraft = TestGame.start();
    }

    @Test
    void openKeyOpensTheScreen() {
        run("press key.enchant_calculator.open");
        assertInstanceOf(EnchantScreen.class, minecraft.screen);
        run("esc");
        // After Escape, the raw Enter key code is expected to open the screen as well.
        run("press " + GLFW.GLFW_KEY_ENTER);
        assertInstanceOf(EnchantScreen.class, minecraft.screen);
    }

    @Test
    void commandOpensTheScreenOnThatTick() {
        run("/enchantcalc");
        // Checked straight after the one input, with no extra tick.
        assertInstanceOf(EnchantScreen.class, minecraft.screen);
        run("esc");
        assertNull(minecraft.screen);
    }

    @Test
    void hudListsThePositionsAndTheCurrentOne() {
        // Set first, so the listing must name Bottom Right as current and then list every position
        // id with an arrow.
        run("/enchantcalc hud bottom_right");
        String out = run("/enchantcalc hud");
        assertTrue(out.contains("HUD Position (current: Bottom Right)"), out);
        for (String pos : List.of("top_left", "top_right", "center_left", "center_right", "bottom_left", "bottom_right")) {
            assertTrue(out.contains(pos + " → "), out);
        }
    }

    @Test
    void hudPositionIsConfirmedAndLastsARestart() {
        assertTrue(run("/enchantcalc hud top_left").contains("[chat] HUD Position: Top Left"));
        // Overwriting the field and then reloading shows that the command stored the position.
        HudState.position = HudState.Position.BOTTOM_RIGHT;
        HudState.load();
        assertEquals(HudState.Position.TOP_LEFT, HudState.position);
        assertTrue(run("/enchantcalc hud").contains("(current: Top Left)"));
    }

    @Test
    void hudOffAnswersAndHides() {
        // Pinned first, so there is a visible HUD to switch off.
        HudState.toggle(List.of("Total: 1 levels, 7 XP"));
        assertTrue(run("/enchantcalc hud off").contains("[chat] HUD: Off"));
        assertTrue(!HudState.visible);
    }

    @Test
    void unknownCommandPrintsTheError() {
        // The error repeats the whole input without its slash.
        assertTrue(run("/enchantcalc nope").contains("[command error] Unknown command: enchantcalc nope"));
    }
}
