/*
 * Wraps a double and rounds it through BigDecimal with HALF_UP each time it is read, so every
 * Number conversion and toString see the rounded value. For example, 2.345 with 2 decimals gives
 * 2.35 and prints "2.35", and 2 with 2 decimals prints "2.00".
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * A number rounded half up to a given count of decimals, written with exactly that many.
 */
public final class RoundedNumber extends Number {
    private final double value;
    private final int decimals;

    public RoundedNumber(double value, int decimals) {
        this.value = value;
        this.decimals = decimals;
    }

    private BigDecimal rounded() {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    @Override
    public int intValue() {
        // Truncates the rounded value toward zero, so 2.67 with 1 decimal rounds to 2.7 and then
        // gives 2.
        return (int) doubleValue();
    }

    @Override
    public long longValue() {
        return (long) doubleValue();
    }

    @Override
    public float floatValue() {
        return (float) doubleValue();
    }

    @Override
    public double doubleValue() {
        // NaN and the infinities are returned unchanged because BigDecimal.valueOf throws
        // NumberFormatException on them.
        return Double.isNaN(value) || Double.isInfinite(value) ? value : rounded().doubleValue();
    }

    @NonNull
    @Override
    public String toString() {
        return Double.isNaN(value) || Double.isInfinite(value) ? Double.toString(value) : rounded().toPlainString();
    }
}
