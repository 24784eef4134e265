/*
 * Registers an open-screen key binding (Enter by default) in its own category, loads the HUD state
 * and registers the HUD renderer and chat commands. On the end of every client tick, it opens the
 * enchant screen when the key was pressed or a command has requested it, but only while a player
 * exists.
 */
package com.zenderen.enchantcalc;

import com.zenderen.enchantcalc.hud.HudRenderer;
import com.zenderen.enchantcalc.hud.HudState;
import com.zenderen.enchantcalc.screen.EnchantScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.lwjgl.glfw.GLFW;

public class EnchantClient implements ClientModInitializer {
    private static KeyMapping openKey;

    @Override
    public void onInitializeClient() {
        KeyMapping.Category category = KeyMapping.Category.register(
            Identifier.fromNamespaceAndPath("enchant_calculator", "enchant_calculator"));
        openKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
            "key.enchant_calculator.open", GLFW.GLFW_KEY_ENTER, category));

        HudState.load();
        HudRenderer.register();
        EnchantCommands.register();

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Looping on consumeClick drains every press queued since the last tick. Presses made
            // while no player exists are discarded rather than kept for later.
            while (openKey.consumeClick()) {
                if (client.player != null) {
                    client.setScreenAndShow(new EnchantScreen());
                }
            }
            // consumePendingOpen runs first, so the request flag is cleared even when no player is
            // present and the screen stays closed.
            if (EnchantCommands.consumePendingOpen() && client.player != null) {
                client.setScreenAndShow(new EnchantScreen());
            }
        });
    }
}
