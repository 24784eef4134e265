// Stand-in for Minecraft's LocalPlayer: the player's profile; chat messages are printed.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.chat.Component;

public class LocalPlayer {
    private final GameProfile gameProfile;

    public LocalPlayer(GameProfile gameProfile) { this.gameProfile = gameProfile; }

    public GameProfile getGameProfile() { return gameProfile; }

    /** Prints the message without its § formatting codes. */
    public void sendSystemMessage(Component message) {
        System.out.println("[chat] " + message.getString().replaceAll("§.", ""));
    }
}
