/*
 * Checks that getApplicableGrouped puts an item's mutually exclusive enchantments in one group and
 * gives every other enchantment a group of its own.
 */
package com.zenderen.enchantcalc.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

class EnchantmentDataTest {
    @Test
    void incompatibleEnchantmentsOfTheItemShareOneGroup() {
        List<List<String>> sword = EnchantmentData.getApplicableGrouped("sword");
        assertTrue(sword.contains(List.of("bane_of_arthropods", "sharpness", "smite")), sword.toString());
        assertTrue(sword.contains(List.of("mending")));
        assertTrue(EnchantmentData.getApplicableGrouped("bow").contains(List.of("infinity", "mending")));
        assertEquals(List.of(List.of("binding_curse"), List.of("vanishing_curse")),
            EnchantmentData.getApplicableGrouped("pumpkin"));
        // 43 is also the number of level buttons the screen test expects for a book.
        assertEquals(43, EnchantmentData.getApplicable("book").size());
    }
}
