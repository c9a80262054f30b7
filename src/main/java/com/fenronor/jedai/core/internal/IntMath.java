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
}
