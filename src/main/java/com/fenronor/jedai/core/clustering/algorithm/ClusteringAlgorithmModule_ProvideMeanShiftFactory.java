/*
 * Supplies the ClusteringAlgorithm binding. It passes an injected ClusteringAlgorithmImpl through
 * the module's provide method and requires the result to be non-null. The message for a null
 * result comes from decode. decode maps characters two at a time through the IntMath row, column
 * and index helpers, keyed by decodeKey, and takes the output characters from decodeTable.
 */
package com.fenronor.jedai.core.clustering.algorithm;

import com.fenronor.jedai.core.internal.IntMath;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusteringAlgorithmModule_ProvideMeanShiftFactory implements Factory<ClusteringAlgorithm> {
    private final ClusteringAlgorithmModule module;
    private final Provider<ClusteringAlgorithmImpl> algorithmImplProvider;

    private ClusteringAlgorithmModule_ProvideMeanShiftFactory(ClusteringAlgorithmModule module, Provider<ClusteringAlgorithmImpl> algorithmImplProvider) {
        this.module = module;
        this.algorithmImplProvider = algorithmImplProvider;
    }

    private static char[] decodeTable = {};
    private static char decodeKey = 5;

    @Override
    public final ClusteringAlgorithm get() {

        // Preconditions.checkNotNull throws with the decoded message if provideAlgorithm returns
        // null; otherwise the same instance passes through unchanged.
        ClusteringAlgorithm res = Preconditions.checkNotNull(
                module.provideAlgorithm(algorithmImplProvider.get()), decode(56, "", (byte) 34).intern());

        return res;
    }

    /**
     * Each call builds a new factory holding the given module and provider.
     */
    public static ClusteringAlgorithmModule_ProvideMeanShiftFactory create(ClusteringAlgorithmModule module, Provider<ClusteringAlgorithmImpl> algorithmImplProvider) {
        return new ClusteringAlgorithmModule_ProvideMeanShiftFactory(module, algorithmImplProvider);
    }

    // Decodes a string kept in encoded form, two characters at a time through the key grid.
    private static String decode(int length, String data, byte shift) {
        char[] chars = data != null ? data.toCharArray() : null;
        char[] table = decodeTable;
        char key = decodeKey;
        // The result always has exactly length characters, whatever data holds, so length must not
        // exceed the length of data.
        int count = length;
        char[] result = new char[count];
        // An odd length leaves one unpaired last character, which is only shifted down, and count
        // shrinks so the pair loop stops before it. For length 5, result[4] is chars[4] minus
        // shift, and the loop covers indices 0 to 3.
        if (count % 2 != 0) {
            count--;
            result[count] = (char) (chars[count] - shift);
        }
        if (count > 1) {
            for (int i = 0; i < count; i += 2) {
                char first = chars[i];
                char second = chars[i + 1];
                // Equal characters skip the grid rules, and each is simply shifted down by shift.
                if (first == second) {
                    result[i] = (char) (first - shift);
                    result[i + 1] = (char) (second - shift);
                    continue;
                }
                int firstRow = IntMath.rowOf(first, key);
                int firstColumn = IntMath.columnOf(first, key);
                int secondRow = IntMath.rowOf(second, key);
                int secondColumn = IntMath.columnOf(second, key);
                // Same column: each character is replaced by the table entry in the next row that
                // IntMath.next gives, in its own column.
                if (firstColumn == secondColumn) {
                    int firstNextRow = IntMath.next(firstRow, key);
                    int secondNextRow = IntMath.next(secondRow, key);
                    result[i] = table[IntMath.indexOf(firstNextRow, firstColumn, key)];
                    result[i + 1] = table[IntMath.indexOf(secondNextRow, secondColumn, key)];
                } else if (firstRow == secondRow) {
                    int firstNextColumn = IntMath.next(firstColumn, key);
                    int secondNextColumn = IntMath.next(secondColumn, key);
                    result[i] = table[IntMath.indexOf(firstRow, firstNextColumn, key)];
                    result[i + 1] = table[IntMath.indexOf(secondRow, secondNextColumn, key)];
                } else {
                    result[i] = table[IntMath.indexOf(firstRow, secondColumn, key)];
                    result[i + 1] = table[IntMath.indexOf(secondRow, firstColumn, key)];
                }
            }
        }
        return new String(result);
    }
}
