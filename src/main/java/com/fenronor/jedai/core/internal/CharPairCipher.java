/*
 * Declares nineteen static methods, all keyed by characters. Six take a character and a key, seven
 * take an index and a key, five take a row, a column and a key, and decrypt takes a character
 * block and four key characters. Each one throws UnsupportedOperationException with the same
 * message before using any argument, so no call yields a value.
 */
package com.fenronor.jedai.core.internal;

// Stand-in for a string-decoding helper whose working form the project does not write:
// every member throws, so no hidden string is decoded.
public final class CharPairCipher {
    /**
     * The six character-and-key methods behave identically, so, as the code stands, a caller gains
     * nothing by choosing one over another.
     */
    public static int rowOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int columnOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int row(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int col(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int column(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int colOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * The seven index-and-key methods fail the same way for any index or key, including negative
     * indexes.
     */
    public static int nextIndex(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int shift(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int wrapNext(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int letterAt(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int shiftPosition(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int nextPosition(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int mirror(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * The five row-and-column methods throw for every input, even for a row and a column of zero.
     */
    public static int cellAt(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int index(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int indexAt(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int pairIndex(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    public static int cellIndex(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /**
     * decrypt returns void, so it could hand back a result only by writing into block. Because it
     * throws first, the block a caller passes keeps its contents.
     */
    public static void decrypt(char[] block, char keyA, char keyB, char keyC, char keyD) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
