package com.fenronor.jedai.core.internal;

public final class IntMath {
    public static int divide(int a, int b) {
        return a / b;
    }

    public static int remainder(int a, int b) {
        return a % b;
    }

    public static int multiplyAdd(int a, int b, int c) {
        return (a * c) + b;
    }

    public static int wrapIndex(int a, int b) {
        return ((a + b) - 1) % b;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int rowOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int columnOf(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int row(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int column(char c, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int next(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int shift(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int nextIndex(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int step(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int rowIndex(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int colIndex(int index, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int indexOf(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int cellIndex(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int cell(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int combine(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int indexAt(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static int index(int row, int column, char key) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
