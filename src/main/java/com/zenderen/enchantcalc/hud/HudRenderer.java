/*
 * Draws a translucent text panel on the in-game HUD from the lines held in HudState, and only
 * while that state is visible and non-empty. register adds one instance to Fabric's HUD element
 * registry. Each frame, extractRenderState wraps the lines to the panel's text width and sizes the
 * panel from the row count. It then places the panel by HudState.position and draws the background
 * and coloured text under a pose that is translated first and then scaled.
 */
package com.zenderen.enchantcalc.hud;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElement;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

public class HudRenderer implements HudElement {

    // Scale applied to the whole panel when rendering.
    private static final float SCALE = 0.75f;
    // Panel layout in unscaled units (multiplied by SCALE on screen)
    private static final int HUD_W = 180;
    private static final int PAD = 5;
    private static final int LINE_H = 9;
    /**
     * Unlike the other layout constants, MARGIN is used directly in screen units when placing the
     * panel, so it is not multiplied by SCALE.
     */
    private static final int MARGIN = 1;

    public static void register() {
        HudElementRegistry.addLast(Identifier.fromNamespaceAndPath("enchant_calculator", "steps_hud"), new HudRenderer());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
        // Returning here also means a panel with zero rows is never drawn.
        if (!HudState.visible || HudState.lines.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        // With these values the text width is 180 - 10 = 170 units.
        final int textW = HUD_W - PAD * 2;
        // Wrapping runs every frame, and widths are measured in unscaled font units, which match
        // the coordinate space after scaling.
        List<String> wrapped = wrapLines(mc, HudState.lines, textW);

        // Height is rows times LINE_H plus padding, trimmed by 2 so the last row's unused space
        // below the glyphs isn't shown; 3 rows give 3*9+10-2 = 35 units, about 26 on screen at SCALE
        // 0.75.
        int h = wrapped.size() * LINE_H + PAD * 2 - 2;

        // Panel size on screen (after scaling)
        float boxW = HUD_W * SCALE;
        // For example, boxW is 180 * 0.75 = 135 on screen.
        float boxH = h * SCALE;

        // Screen size in GUI-scaled units
        float sw = mc.getWindow().getGuiScaledWidth();
        float sh = mc.getWindow().getGuiScaledHeight();

        float tx, ty;
        switch (HudState.position) {
            case TOP_LEFT      -> { tx = MARGIN;            ty = MARGIN; }
            // On a 480-wide GUI, the right-aligned x is 480 - 1 - 135 = 344.
            case TOP_RIGHT     -> { tx = sw - MARGIN - boxW; ty = MARGIN; }
            // The panel is centred vertically; with sh = 270 and boxH = 26.25, ty = 121.875.
            case CENTER_LEFT   -> { tx = MARGIN;            ty = (sh - boxH) / 2; }
            case CENTER_RIGHT  -> { tx = sw - MARGIN - boxW; ty = (sh - boxH) / 2; }
            case BOTTOM_LEFT   -> { tx = MARGIN;            ty = sh - MARGIN - boxH; }
            default            -> { tx = sw - MARGIN - boxW; ty = sh - MARGIN - boxH; } // BOTTOM_RIGHT
        }

        // All drawing below happens in scaled coordinate space (0,0 = panel origin).
        graphics.pose().pushMatrix();
        // Translating before scaling keeps tx and ty in screen units, while every later coordinate
        // is multiplied by SCALE.
        graphics.pose().translate(tx, ty);
        graphics.pose().scale(SCALE, SCALE);

        // The fill covers the full unscaled panel of HUD_W by h with semi-transparent black.
        graphics.fill(0, 0, HUD_W, h, 0xB0000000);

        for (int i = 0; i < wrapped.size(); i++) {
            String line = wrapped.get(i);
            int col;
            if (line.startsWith("Total:"))        col = 0xFFCCCCCC;
            else if (line.startsWith(" "))       col = 0xFF888888;
            else                                 col = 0xFFFFFFFF;
            // Row i is drawn at y = PAD + i * LINE_H, so the third row (i = 2) sits at 5 + 18 =
            // 23.
            graphics.text(mc.font, line, PAD, PAD + i * LINE_H, col);
        }

        // Popping the pose restores it, so later HUD elements are not drawn translated or scaled.
        graphics.pose().popMatrix();
    }

    /**
     * Performs a greedy word wrap. Lines that fit are kept unchanged; others are split on single
     * spaces, with empty pieces from repeated or leading spaces skipped. A single word wider than
     * maxW gets its own row unbroken, so that row can exceed maxW.
     */
    private List<String> wrapLines(Minecraft mc, List<String> rawLines, int maxW) {
        List<String> result = new ArrayList<>();
        for (String raw : rawLines) {
            if (mc.font.width(raw) <= maxW) { result.add(raw); continue; }
            String[] words = raw.split(" ");
            StringBuilder current = new StringBuilder();
            for (String word : words) {
                if (word.isEmpty()) continue;
                String candidate = current.isEmpty() ? word : current + " " + word;
                if (mc.font.width(candidate) <= maxW) {
                    current = new StringBuilder(candidate);
                } else {
                    // This guard stops an empty row from being emitted when the first word on its
                    // own is already too wide.
                    if (!current.isEmpty()) result.add(current.toString());
                    current = new StringBuilder(word);
                }
            }
            if (!current.isEmpty()) result.add(current.toString());
        }
        return result;
    }
}
