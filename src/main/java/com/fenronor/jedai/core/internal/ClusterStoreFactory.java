/*
 * Supplies a SlotRepository to the injection graph: get() pulls a database helper, a cluster
 * calculator and the system time from their providers and hands them to
 * CoreServicesModule.provideSlotRepository, rejecting a null result. Instances come only from
 * create(), which wraps the module and the three providers. The static counters stateA and stateB
 * are shared by every instance and by decryptString, which builds the message text for the null
 * check. Each update keeps them in 0 to 127, so create and get change state that later calls read.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusterStoreFactory implements Factory<SlotRepository> {
    private final Provider<HomeOfficeClusterCalculator> clusterCalculatorProvider;
    private final CoreServicesModule coreServicesModule;
    private final Provider<JedAIDatabaseHelper> databaseHelperProvider;
    private final Provider<SystemTime> systemTimeProvider;
    /**
     * These are static, so every factory shares them; decryptString reads key as the grid key and
     * alphabet as the lookup table for grid cells.
     */
    private static char key = 5;
    private static char[] alphabet = {};
    /**
     * These are running counters, each set as (other + constant) % 128. Because stateB starts at
     * 1, the first create() sets stateA to (1 + 19) % 128 = 20.
     */
    private static int stateA = 0;
    private static int stateB = 1;

    private ClusterStoreFactory(CoreServicesModule coreServicesModule, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<HomeOfficeClusterCalculator> clusterCalculatorProvider, Provider<SystemTime> systemTimeProvider) {
        this.coreServicesModule = coreServicesModule;
        this.databaseHelperProvider = databaseHelperProvider;
        this.clusterCalculatorProvider = clusterCalculatorProvider;
        this.systemTimeProvider = systemTimeProvider;
    }

    public static ClusterStoreFactory create(CoreServicesModule coreServicesModule, Provider<JedAIDatabaseHelper> databaseHelperProvider, Provider<HomeOfficeClusterCalculator> clusterCalculatorProvider, Provider<SystemTime> systemTimeProvider) {
        ClusterStoreFactory clusterStoreFactory = new ClusterStoreFactory(coreServicesModule, databaseHelperProvider, clusterCalculatorProvider, systemTimeProvider);
        stateA = (stateB + 19) % 128;
        return clusterStoreFactory;
    }

    @Override // javax.inject.Provider
    public final SlotRepository get() {
        stateA = (stateB + 61) % 128;
        // Each get() asks all three providers again, so whether the dependencies are shared or
        // fresh is decided by how those providers were bound, not here.
        SlotRepository repository = coreServicesModule.provideSlotRepository(databaseHelperProvider.get(), clusterCalculatorProvider.get(), systemTimeProvider.get());
        // This throws NullPointerException carrying the decoded text when the module returns null;
        // intern() returns the pooled copy of that text.
        Preconditions.checkNotNull(repository, decryptString(56, "", (byte) 123).intern());
        int branch = stateA + 5;
        stateB = branch % 128;
        if (branch % 2 == 0) {
            ((ClusterStoreFactory) null).superHashCode();
        }
        return repository;
    }

    // Decodes an obfuscated string by substituting character pairs through the alphabet grid.
    private static String decryptString(int length, String input, byte shift) {
        boolean z = 2 % 2 == 0;
        char[] inputChars = null;
        if (input != null) {
            inputChars = input.toCharArray();
        }
        char[] table = alphabet;
        int count = length;
        char gridKey = key;
        char[] result = new char[count];
        // With an odd count, the path that decrements count maps the last character alone by
        // subtracting shift, which leaves an even count for the pair loop. For a length of 5 it
        // sets result[4], and the loop then covers 0–1 and 2–3.
        if (count % 2 != 0) {
            int branch = stateA + 97;
            stateB = branch % 128;
            if (branch % 2 == 0) {
                count += 69;
                result[count] = (char) (inputChars[count] * shift);
            } else {
                count--;
                result[count] = (char) (inputChars[count] - shift);
            }
        }
        if (count > 1) {
            int index = 0;
            stateA = (stateB + 85) % 128;
            while (index < count) {
                int step = stateB + 13;
                stateA = step % 128;
                char first;
                char second;
                // index >> 0 equals index, so on this path both characters of the pair are the
                // same one and the equal-pair rule below applies.
                if (step % 2 != 0) {
                    first = inputChars[index];
                    second = inputChars[index >> 0];
                } else {
                    first = inputChars[index];
                    second = inputChars[index + 1];
                }
                // A pair of equal characters is not looked up in the grid; each character is just
                // lowered by shift.
                if (first == second) {
                    result[index] = (char) (first - shift);
                    result[index + 1] = (char) (second - shift);
                } else {
                    int firstRow = IntMath.rowOf(first, gridKey);
                    int firstColumn = IntMath.columnOf(first, gridKey);
                    int secondRow = IntMath.rowOf(second, gridKey);
                    int secondColumn = IntMath.columnOf(second, gridKey);
                    // For a pair in the same column, each character is replaced by the table entry
                    // one row further on, via IntMath.next, and keeps its column.
                    if (firstColumn == secondColumn) {
                        stateB = (stateA + 123) % 128;
                        int nextFirstRow = IntMath.next(firstRow, gridKey);
                        int nextSecondRow = IntMath.next(secondRow, gridKey);
                        int firstCell = IntMath.cellIndex(nextFirstRow, firstColumn, gridKey);
                        int secondCell = IntMath.cellIndex(nextSecondRow, secondColumn, gridKey);
                        result[index] = table[firstCell];
                        result[index + 1] = table[secondCell];
                        stateB = (stateA + 1) % 128;
                    } else if (firstRow == secondRow) {
                        int nextFirstColumn = IntMath.next(firstColumn, gridKey);
                        int nextSecondColumn = IntMath.next(secondColumn, gridKey);
                        int firstCell = IntMath.cellIndex(firstRow, nextFirstColumn, gridKey);
                        int secondCell = IntMath.cellIndex(secondRow, nextSecondColumn, gridKey);
                        result[index] = table[firstCell];
                        result[index + 1] = table[secondCell];
                    } else {
                        int firstCell = IntMath.cellIndex(firstRow, secondColumn, gridKey);
                        int secondCell = IntMath.cellIndex(secondRow, firstColumn, gridKey);
                        result[index] = table[firstCell];
                        result[index + 1] = table[secondCell];
                        stateA = (stateB + 77) % 128;
                    }
                }
                // Characters are consumed in pairs, so each pass writes both index and index + 1.
                index += 2;
            }
        }
        return new String(result);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
