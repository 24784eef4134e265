// Stand-in for Minecraft's KeyMapping: a named key binding that counts presses until they are consumed.
package net.minecraft.client;

import net.minecraft.resources.Identifier;

/**
 * Counts presses until consumed; the category argument is dropped here, whereas Minecraft's
 * KeyMapping keeps it.
 */
public class KeyMapping {
    private final String name;
    private final int keyCode;
    private int clickCount;

    public KeyMapping(String name, int keyCode, Category category) {
        this.name = name;
        this.keyCode = keyCode;
    }

    public String getName() { return name; }

    public int getKeyCode() { return keyCode; }

    public void click() { clickCount++; }

    public boolean consumeClick() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }

    public record Category(Identifier id) {
        public static Category register(Identifier id) { return new Category(id); }
    }
}
