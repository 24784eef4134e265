// Stand-in for Minecraft's Minecraft: the client that holds the player, the world or server joined,
// the font, the window and the open screen.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer player;
    public final Font font = new Font();
    public Screen screen;
    private final Window window = new Window();
    private final IntegratedServer singleplayerServer;
    private final ServerData currentServer;

    public Minecraft(LocalPlayer player, IntegratedServer singleplayerServer, ServerData currentServer) {
        this.player = player;
        this.singleplayerServer = singleplayerServer;
        this.currentServer = currentServer;
        instance = this;
    }

    public static Minecraft getInstance() { return instance; }

    public Window getWindow() { return window; }

    public IntegratedServer getSingleplayerServer() { return singleplayerServer; }

    public ServerData getCurrentServer() { return currentServer; }

    /** Opens the screen at the window's GUI-scaled size; null closes the open one. */
    public void setScreenAndShow(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
    }
}
