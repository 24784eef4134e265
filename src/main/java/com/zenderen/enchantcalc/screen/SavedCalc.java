package com.zenderen.enchantcalc.screen;

import com.zenderen.enchantcalc.calc.AnvilOptimizer;

/**
 * One saved calculation: its label, enchantment summary, item id and the
 * computed steps and total cost.
 */
public record SavedCalc(String label, String enchantSummary, String itemNs, AnvilOptimizer.CalcResult result) {}
