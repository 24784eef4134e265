// Stand-in for Minecraft's Window: the default 854 x 480 window at GUI scale 2.
package com.mojang.blaze3d.platform;

public class Window {
    /**
     * The size is fixed here, unlike Minecraft's Window, which derives it from the framebuffer and
     * GUI scale.
     */
    public int getGuiScaledWidth() { return 427; }

    public int getGuiScaledHeight() { return 240; }
}
