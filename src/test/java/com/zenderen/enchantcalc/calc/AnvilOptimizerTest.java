/*
 * Calls AnvilOptimizer.calculate directly and checks step labels, costs, totals, the cost cap,
 * work mode, book targets and xpForLevel.
 */
package com.zenderen.enchantcalc.calc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class AnvilOptimizerTest {
    /**
     * Builds an ordered map from alternating id, level pairs.
     */
    private static Map<String, Integer> levels(Object... pairs) {
        Map<String, Integer> levels = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) levels.put((String) pairs[i], (Integer) pairs[i + 1]);
        return levels;
    }

    @Test
    void chargesTheRightSideAndPriorWorkAndPicksTheCheapestOrder() {
        // The Looting 0 entry yields no step.
        AnvilOptimizer.CalcResult result = new AnvilOptimizer().calculate(
            levels("sharpness", 5, "unbreaking", 3, "looting", 0), "sword", "xp");
        // Sword + Sharpness 5 costs 5; the sword then has work 1, so Unbreaking 3 costs 3 + 1.
        assertEquals(List.of(new AnvilOptimizer.Step("Sword", "Book (Sharpness 5)", 5, 55),
            new AnvilOptimizer.Step("Sword (Sharpness 5)", "Book (Unbreaking 3)", 4, 40)), result.steps());
        // 9 is 5 + 4 levels and 95 is 55 + 40 XP; 55 is also xpForLevel(5).
        assertEquals(9, result.totalLevels());
        assertEquals(95, result.totalXp());
    }

    @Test
    void mergesOverTheCostCapAreRefused() {
        // A single merge is accepted at 39 levels and refused at Sharpness 40, with the message
        // that the screen then shows.
        assertEquals(39, new AnvilOptimizer().calculate(levels("sharpness", 39), "sword", "xp").totalLevels());
        IllegalStateException e = assertThrows(IllegalStateException.class,
            () -> new AnvilOptimizer().calculate(levels("sharpness", 40), "sword", "xp"));
        assertEquals("No valid enchanting solution found", e.getMessage());
        // An empty map throws too.
        assertThrows(IllegalStateException.class, () -> new AnvilOptimizer().calculate(levels(), "sword", "xp"));
    }

    @Test
    void workModeTradesXpForLessPriorWork() {
        Map<String, Integer> sword = levels("sharpness", 5, "looting", 3, "unbreaking", 3, "mending", 1,
            "sweeping", 3, "fire_aspect", 2, "knockback", 2);
        long xp = new AnvilOptimizer().calculate(sword, "sword", "xp").totalXp();
        // Only the fact that work mode costs strictly more than the 785 XP of xp mode is checked.
        long work = new AnvilOptimizer().calculate(sword, "sword", "work").totalXp();
        assertEquals(785, xp);
        assertTrue(work > xp, "work mode " + work);
    }

    @Test
    void aBookTargetUsesThePriciestBookAsItsBase() {
        AnvilOptimizer.CalcResult one = new AnvilOptimizer().calculate(levels("sharpness", 5), "book", "xp");
        // With one book, the base is a plain Book.
        assertEquals(List.of(new AnvilOptimizer.Step("Book", "Book (Sharpness 5)", 5, 55)), one.steps());
        AnvilOptimizer.CalcResult three = new AnvilOptimizer().calculate(
            levels("mending", 1, "unbreaking", 3, "sharpness", 5), "book", "xp");
        // Of Mending, Unbreaking 3 and Sharpness 5, the Sharpness book is the base even though it
        // comes last in the map.
        assertEquals("Book (Sharpness 5)", three.steps().get(0).leftLabel());
        assertEquals(6, three.totalLevels());
    }

    @Test
    void xpFollowsTheThreeLevelBands() {
        // The values match the game's per-band formulas: 25 + 30 = 55; 2.5 × 400 − 40.5 × 20 + 360
        // = 550; 4.5 × 1225 − 162.5 × 35 + 2220 = 2045.
        assertEquals(55, AnvilOptimizer.xpForLevel(5));
        assertEquals(550, AnvilOptimizer.xpForLevel(20));
        assertEquals(2045, AnvilOptimizer.xpForLevel(35));
    }
}
