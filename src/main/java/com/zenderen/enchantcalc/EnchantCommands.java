/*
 * Registers the client command tree: bare /enchantcalc requests the enchant screen and
 * /enchantcalc hud lists positions. hud off hides the HUD, and one subcommand per
 * HudState.Position, named by its lowercased name, sets the position. Opening is deferred through
 * a volatile flag that the client tick handler reads and clears via consumePendingOpen. Feedback
 * goes to the local player's chat as system messages using § colour codes.
 */
package com.zenderen.enchantcalc;

import com.zenderen.enchantcalc.hud.HudState;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.ClientCommands;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class EnchantCommands {
    /**
     * Lookups use Position.ordinal(), so this order must match the enum's declaration order, and
     * there must be an entry for every position or the lookup throws.
     */
    private static final String[] POS_LABELS = {
        "Top Left", "Top Right", "Center Left", "Center Right", "Bottom Left", "Bottom Right"
    };

    private static volatile boolean pendingOpen = false;

    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LiteralArgumentBuilder<FabricClientCommandSource> root =
                ClientCommands.literal("enchantcalc").executes(EnchantCommands::openScreen);

            LiteralArgumentBuilder<FabricClientCommandSource> hud =
                ClientCommands.literal("hud").executes(EnchantCommands::showHudChoices);
            hud.then(ClientCommands.literal("off").executes(EnchantCommands::hideHud));
            for (HudState.Position pos : HudState.Position.values()) {
                hud.then(ClientCommands.literal(pos.name().toLowerCase())
                    .executes(ctx -> setHudPosition(ctx, pos)));
            }

            dispatcher.register(root.then(hud));
        });
    }

    /**
     * Reading resets the flag, so several commands issued before one tick collapse into a single
     * screen open.
     */
    public static boolean consumePendingOpen() {
        if (pendingOpen) { pendingOpen = false; return true; }
        return false;
    }

    /**
     * The screen is not opened here; the tick handler picks up the flag and opens it.
     */
    private static int openScreen(CommandContext<FabricClientCommandSource> ctx) {
        pendingOpen = true;
        return 1;
    }

    private static int hideHud(CommandContext<FabricClientCommandSource> ctx) {
        HudState.hide();
        send("HUD: §cOff");
        return 1;
    }

    private static int setHudPosition(CommandContext<FabricClientCommandSource> ctx, HudState.Position pos) {
        HudState.setPosition(pos);
        send("HUD Position: §a" + POS_LABELS[pos.ordinal()]);
        return 1;
    }

    private static int showHudChoices(CommandContext<FabricClientCommandSource> ctx) {
        send("§bHUD Position §7(current: §a" + POS_LABELS[HudState.position.ordinal()] + "§7)");
        for (HudState.Position pos : HudState.Position.values()) {
            send("  " + pos.name().toLowerCase() + " §7→§r " + POS_LABELS[pos.ordinal()]);
        }
        return 1;
    }

    /**
     * Without a player the message is dropped silently.
     */
    private static void send(String msg) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player != null) mc.player.sendSystemMessage(Component.literal(msg));
    }
}
