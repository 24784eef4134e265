/*
 * Checks SaveManager's file round trip, and how worldKey and resolveSavePath name the world or
 * server and the player, including when there is no player.
 */
package com.zenderen.enchantcalc.save;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.zenderen.enchantcalc.TestGame;
import com.zenderen.enchantcalc.calc.AnvilOptimizer;
import com.zenderen.enchantcalc.screen.SavedCalc;

import java.nio.file.Path;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;

class SaveManagerTest {
    /**
     * The player id the tests expect: a name-based UUID of the username that TestGame.start
     * passes.
     */
    private static final String TESTER = UUID.nameUUIDFromBytes("Tester".getBytes()).toString();

    @Test
    void savedCalculationsComeBackAsTheyWereWritten() throws Exception {
        Path path = SaveManager.resolveSavePath(TestGame.start("--server", "roundtrip.test"));
        List<SavedCalc> entries = List.of(new SavedCalc("Sword", "Sharpness 5", "sword", new AnvilOptimizer.CalcResult(
            List.of(new AnvilOptimizer.Step("Sword", "Book (Sharpness 5)", 5, 55)), 5, 55)));
        SaveManager.persist(path, entries);
        assertEquals(entries, SaveManager.load(path));
    }

    @Test
    void theWorldKeyNamesTheWorldOrServerAndThePlayer() throws Exception {
        Minecraft singleplayer = TestGame.start();
        // Singleplayer keys hold the world name; multiplayer keys hold the address with its port.
        assertEquals("sp:New World:" + TESTER, SaveManager.worldKey(singleplayer));
        Minecraft server = TestGame.start("--server", "mc.test:25565");
        assertEquals("mp:mc.test:25565:" + TESTER, SaveManager.worldKey(server));
        // Each colon of the key becomes an underscore, and .json is appended.
        assertEquals("mp_mc.test_25565_" + TESTER + ".json", SaveManager.resolveSavePath(server).getFileName().toString());
        // Without a player, the key is "unknown" and there is no save path.
        server.player = null;
        assertEquals("unknown", SaveManager.worldKey(server));
        assertNull(SaveManager.resolveSavePath(server));
    }
}
