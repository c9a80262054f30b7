/*
 * Supplies a ClusteringAlgorithmImpl to the Dagger graph by asking a Clusters module to build one
 * from a provided ClusteringAlgorithmImpl_Factory. A null result is rejected with a message
 * produced by decryptChars, a local pair-wise character decoder. That decoder reads the static
 * table and mask fields, which together describe the character grid it indexes into.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClusteringAlgorithmImplFactory implements Factory<ClusteringAlgorithmImpl> {

    /**
     * Module whose provideClusteringAlgorithm builds the instance; it is reused on every get call.
     */
    private final Clusters clusters;
    private final Provider<ClusteringAlgorithmImpl_Factory> factoryProvider;

    /**
     * Character grid read by decryptChars; every index into it comes from CharPairCipher.indexAt
     * with mask as the grid size.
     */
    private static char[] table = new char[]{};
    private static char mask = 5;

    private ClusteringAlgorithmImplFactory(Clusters clusters, Provider<ClusteringAlgorithmImpl_Factory> factoryProvider) {
        this.clusters = clusters;
        this.factoryProvider = factoryProvider;
    }

    public static ClusteringAlgorithmImplFactory create(Clusters clusters, Provider<ClusteringAlgorithmImpl_Factory> factoryProvider) {
        return new ClusteringAlgorithmImplFactory(clusters, factoryProvider);
    }

    @Override
    public final ClusteringAlgorithmImpl get() {
        // Each call fetches a value from factoryProvider and calls the module again, so results
        // are not cached here; a null from the module makes checkNotNull throw with the decoded
        // message.
        return Preconditions.checkNotNull(
                clusters.provideClusteringAlgorithm(factoryProvider.get()),
                decryptChars(56, "", (byte) 9).intern()
        );
    }

    // Decodes an obfuscated string two characters at a time through the cipher grid.
    private static String decryptChars(int length, String inp, byte shift) {
        char[] charArr = null;
        if (inp != null) {
            charArr = inp.toCharArray();
        }

        char[] cipherTable = table;
        char gridSize = mask;
        int remaining = length;
        char[] output = new char[remaining];

        // an odd trailing character is only shifted
        if (remaining % 2 != 0) {
            // Removes the odd character from the paired range, so for length 5 the loop covers
            // indices 0 to 3 and index 4 is only shifted.
            remaining--;
            output[remaining] = (char) (charArr[remaining] - shift);
        }

        if (remaining > 1) {
            for (int k = 0; k < remaining; k += 2) {
                char ch1 = charArr[k];
                char ch2 = charArr[k + 1];
                // Equal characters skip the grid, and each is shifted down by shift.
                if (ch1 == ch2) {
                    output[k] = (char) (ch1 - shift);
                    output[k + 1] = (char) (ch2 - shift);
                } else {
                    int row1 = CharPairCipher.rowOf(ch1, gridSize);
                    int col1 = CharPairCipher.columnOf(ch1, gridSize);
                    int row2 = CharPairCipher.rowOf(ch2, gridSize);
                    int col2 = CharPairCipher.columnOf(ch2, gridSize);
                    // Same column: each character takes the cell in its own column at the row
                    // wrapNext gives after its row.
                    if (col1 == col2) {
                        int nextRow1 = CharPairCipher.wrapNext(row1, gridSize);
                        int nextRow2 = CharPairCipher.wrapNext(row2, gridSize);
                        int index1 = CharPairCipher.indexAt(nextRow1, col1, gridSize);
                        int index2 = CharPairCipher.indexAt(nextRow2, col2, gridSize);
                        output[k] = cipherTable[index1];
                        output[k + 1] = cipherTable[index2];
                    } else if (row1 == row2) {
                        int nextCol1 = CharPairCipher.wrapNext(col1, gridSize);
                        int nextCol2 = CharPairCipher.wrapNext(col2, gridSize);
                        int index1 = CharPairCipher.indexAt(row1, nextCol1, gridSize);
                        int index2 = CharPairCipher.indexAt(row2, nextCol2, gridSize);
                        output[k] = cipherTable[index1];
                        output[k + 1] = cipherTable[index2];
                    } else {
                        // Otherwise the pair swaps columns: the first takes its row with the
                        // second's column and the second the reverse, the opposite corners of the
                        // rectangle they span.
                        int index1 = CharPairCipher.indexAt(row1, col2, gridSize);
                        int index2 = CharPairCipher.indexAt(row2, col1, gridSize);
                        output[k] = cipherTable[index1];
                        output[k + 1] = cipherTable[index2];
                    }
                }
            }
        }

        return new String(output);
    }

}
