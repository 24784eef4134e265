/*
 * Finds an order of anvil merges that combines a base item with single-enchantment books at the
 * lowest total XP, or the fewest prior-work merges in "work" mode. The constructor maps each
 * enchantment key to a dense id and its weight. calculate builds one state per selected
 * enchantment, picks the base, then runs a dynamic programme over bitmasks of books plus base,
 * keeping one best state per resulting work count for each mask. Merges costing more than MAX_COST
 * are dropped, and the winning merge tree is flattened into ordered steps.
 */
package com.zenderen.enchantcalc.calc;

import com.zenderen.enchantcalc.data.EnchantmentData;
import com.zenderen.enchantcalc.data.ItemCategories;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AnvilOptimizer {
    /**
     * Any single merge above 39 levels is rejected.
     */
    public static final int MAX_COST = 39;

    private final String[] idToNs;
    private final int[] idToWeight;

    public record Step(String leftLabel, String rightLabel, int levelCost, long xpCost) {}
    public record CalcResult(List<Step> steps, int totalLevels, long totalXp) {}

    interface Node {}
    record Leaf(String ns) implements Node {}
    /**
     * Both input labels are captured at merge time so extractSteps can print a step without
     * re-walking subtrees.
     */
    record Merge(Node left, Node right, int mergeCost, int newWork,
                 String leftLabel, String rightLabel) implements Node {}

    /**
     * work counts merges already applied; enchantCost sums level times weight of carried
     * enchantments and is charged only when this state is the right-hand input.
     */
    private record DpState(int work, int enchantCost, long xpTotal, Node tree,
                           String displayName, String nodeLabel, List<String> enchDescs) {}

    private final Map<String, Integer> nsToId = new LinkedHashMap<>();

    public AnvilOptimizer() {
        List<String> keys = new ArrayList<>(EnchantmentData.ENCHANTS.keySet());
        idToNs = new String[keys.size()];
        idToWeight = new int[keys.size()];
        for (int i = 0; i < keys.size(); i++) {
            idToNs[i] = keys.get(i);
            idToWeight[i] = EnchantmentData.ENCHANTS.get(keys.get(i)).weight();
            nsToId.put(keys.get(i), i);
        }
    }

    public CalcResult calculate(Map<String, Integer> selectedLevels, String itemNs, String mode) {
        List<DpState> books = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : selectedLevels.entrySet()) {
            if (entry.getValue() <= 0) continue;
            String ns = entry.getKey();
            int level = entry.getValue();
            // Example: level 3 of a weight-2 enchantment costs 6.
            int cost = level * idToWeight[nsToId.get(ns)];
            String enchName = EnchantmentData.DISPLAY_NAMES.getOrDefault(ns, ns);
            int maxLvl = EnchantmentData.ENCHANTS.get(ns).maxLevel();
            String desc = maxLvl > 1 ? enchName + " " + level : enchName;
            books.add(new DpState(0, cost, 0L, new Leaf(ns), "Book", "Book (" + desc + ")", List.of(desc)));
        }
        if (books.isEmpty()) throw new IllegalStateException("No enchantments selected");

        DpState base;
        if (itemNs.equals("book")) {
            // For a book target, the costliest book becomes the base; since the base only ever
            // sits on the left, its cost is never charged.
            base = books.remove(mostExpensiveIdx(books));
        } else {
            String dispName = ItemCategories.ITEM_NAMES.getOrDefault(itemNs, itemNs);
            base = new DpState(0, 0, 0L, new Leaf(itemNs), dispName, dispName, new ArrayList<>());
        }

        // Only reached when a book is the target and one enchantment was chosen; that book is
        // reported as a single step costing its own enchantCost.
        if (books.isEmpty()) {
            return new CalcResult(
                List.of(new Step(base.displayName(), base.nodeLabel(), base.enchantCost(), xpForLevel(base.enchantCost()))),
                base.enchantCost(), xpForLevel(base.enchantCost()));
        }

        int N = books.size();
        // Books occupy bits 0..N-1 and the base bit N; with N=3, baseBit is 8 and fullMask 15, so
        // dp grows as 2^(N+1).
        int baseBit = 1 << N;
        int fullMask = (1 << (N + 1)) - 1;

        @SuppressWarnings("unchecked")
        Map<Integer, DpState>[] dp = new HashMap[fullMask + 1];
        for (int i = 0; i <= fullMask; i++) dp[i] = new HashMap<>();

        for (int i = 0; i < N; i++) dp[1 << i].put(0, books.get(i));
        dp[baseBit].put(0, base);

        // Ascending order works because every proper submask is numerically smaller and so is
        // already filled.
        for (int mask = 1; mask <= fullMask; mask++) {
            if (Integer.bitCount(mask) < 2) continue;
            // Each non-empty proper submask is tried as the left input with its complement on the
            // right, so both orders of a pair are considered.
            for (int sub = mask - 1 & mask; sub > 0; sub = (sub - 1) & mask) {
                int comp = mask ^ sub;
                if (comp == 0) continue;
                // The base item may only ever sit on the left side of a merge
                if ((comp & baseBit) != 0 && (sub & baseBit) == 0) continue;

                Map<Integer, DpState> leftStates = dp[sub];
                Map<Integer, DpState> rightStates = dp[comp];
                // A mask stays empty when every way to build it exceeded MAX_COST.
                if (leftStates.isEmpty() || rightStates.isEmpty()) continue;

                for (DpState stateL : leftStates.values()) {
                    for (DpState stateR : rightStates.values()) {
                        // Example: right cost 6, left work 1, right work 0 gives 6 + 1 + 0 = 7
                        // levels.
                        int mergeCost = (stateR.enchantCost()
                            + (1 << stateL.work()) - 1
                            + (1 << stateR.work()) - 1);
                        if (mergeCost > MAX_COST) continue;

                        // Example: inputs with work 2 and 0 give 3.
                        int newWork = Math.max(stateL.work(), stateR.work()) + 1;
                        long newXp = stateL.xpTotal() + stateR.xpTotal() + xpForLevel(mergeCost);
                        int newEnchCost = stateL.enchantCost() + stateR.enchantCost();

                        List<String> newDescs = new ArrayList<>(stateL.enchDescs().size() + stateR.enchDescs().size());
                        newDescs.addAll(stateL.enchDescs()); newDescs.addAll(stateR.enchDescs());
                        String newLabel = buildLabel(stateL.displayName(), newDescs);

                        Node newTree = new Merge(stateL.tree(), stateR.tree(), mergeCost, newWork,
                            stateL.nodeLabel(), stateR.nodeLabel());
                        DpState candidate = new DpState(newWork, newEnchCost, newXp, newTree,
                            stateL.displayName(), newLabel, newDescs);

                        // One state per work count is kept, preferring lower XP then lower
                        // enchantCost, because higher work raises every later merge's penalty.
                        DpState existing = dp[mask].get(newWork);
                        if (existing == null || newXp < existing.xpTotal()
                                || (newXp == existing.xpTotal() && newEnchCost < existing.enchantCost())) {
                            dp[mask].put(newWork, candidate);
                        }
                    }
                }
            }
        }

        Map<Integer, DpState> finals = dp[fullMask];
        if (finals.isEmpty()) throw new IllegalStateException("No valid enchanting solution found");

        DpState best = null;
        for (DpState s : finals.values()) {
            if (best == null || isBetter(s, best, mode)) best = s;
        }

        List<Step> steps = extractSteps(best.tree());
        // totalXp is the sum of per-step xpForLevel values, not xpForLevel of totalLevels.
        int totalLevels = steps.stream().mapToInt(Step::levelCost).sum();
        return new CalcResult(steps, totalLevels, best.xpTotal());
    }

    /**
     * Any mode other than "work" ranks by XP and then enchantCost.
     */
    private static boolean isBetter(DpState candidate, DpState existing, String mode) {
        return switch (mode) {
            case "work" -> candidate.work() < existing.work()
                || (candidate.work() == existing.work() && candidate.xpTotal() < existing.xpTotal());
            default -> candidate.xpTotal() < existing.xpTotal()
                || (candidate.xpTotal() == existing.xpTotal() && candidate.enchantCost() < existing.enchantCost());
        };
    }

    /**
     * Post-order, left subtree first, so every merge comes after the steps producing its inputs.
     */
    private List<Step> extractSteps(Node node) {
        if (node instanceof Leaf) return new ArrayList<>();
        Merge m = (Merge) node;
        List<Step> steps = new ArrayList<>();
        steps.addAll(extractSteps(m.left()));
        steps.addAll(extractSteps(m.right()));
        steps.add(new Step(m.leftLabel(), m.rightLabel(), m.mergeCost(), xpForLevel(m.mergeCost())));
        return steps;
    }

    /**
     * Ties keep the earliest index, following selectedLevels' iteration order.
     */
    private static int mostExpensiveIdx(List<DpState> items) {
        int idx = 0;
        for (int i = 1; i < items.size(); i++)
            if (items.get(i).enchantCost() > items.get(idx).enchantCost()) idx = i;
        return idx;
    }

    private static String buildLabel(String displayName, List<String> descs) {
        if (descs.isEmpty()) return displayName;
        return displayName + " (" + String.join(", ", descs) + ")";
    }

    // Total XP needed to reach the given level starting from level 0
    public static long xpForLevel(int level) {
        if (level <= 0) return 0;
        // Example: 16 gives 352, 17 gives 722.5 - 688.5 + 360 = 394, and 39 gives 6844.5 - 6337.5
        // + 2220 = 2727.
        if (level <= 16) return (long) level * level + 6L * level;
        if (level <= 31) return Math.round(2.5 * level * level - 40.5 * level + 360);
        return Math.round(4.5 * level * level - 162.5 * level + 2220);
    }
}
