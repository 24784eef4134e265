// Stand-in for Minecraft's GuiGraphicsExtractor: draws no pixels, but prints each fill, text and item
// icon in screen coordinates, after the pose's translate and scale.
package net.minecraft.client.gui;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public Matrix3x2fStack pose() { return pose; }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        System.out.printf("fill %s-%s %08x%n", at(x1, y1), at(x2, y2), color);
    }

    public void text(Font font, String text, int x, int y, int color) {
        System.out.printf("text %s %08x %s%n", at(x, y), color, text);
    }

    public void item(ItemStack stack, int x, int y) {
        System.out.printf("item %s %s%n", at(x, y), stack.getItem());
    }

    private String at(int x, int y) {
        Vector2f p = pose.transformPosition(x, y, new Vector2f());
        return "(" + number(p.x) + "," + number(p.y) + ")";
    }

    private static String number(float v) {
        return v == Math.round(v) ? String.valueOf(Math.round(v)) : String.valueOf(v);
    }
}
