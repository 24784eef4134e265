// Stand-in for Minecraft's Font: every character is 6 units wide and a line 9 high.
package net.minecraft.client.gui;

public class Font {
    public final int lineHeight = 9;

    /**
     * One width for every character, unlike Minecraft's per-glyph widths.
     */
    public int width(String text) { return text.length() * 6; }
}
