/*
 * Computes the number of months between two year-month values packed as year * 100 + month,
 * through the static Companion; each value is split with integer division and remainder by 100.
 */
package com.fenronor.jedai.core.internal;

import kotlin.Pair;

public final class YearMonthUtils {
    public int value;
    public static final Companion Companion = new Companion((byte) 0);

    public static final class Companion {
        // Both arguments are encoded as year * 100 + month.
        public static int monthsBetween(int start, int end) {
            // Example: start 202311 and end 202402 give (2024 - 2023) * 12 + (2 - 11) = 3. The
            // result is negative when end is earlier, and months outside 1 to 12 are not rejected.
            Pair startPair = new Pair(start / 100, start % 100);
            Pair endPair = new Pair(end / 100, end % 100);
            return ((((Number) endPair.getFirst()).intValue() - ((Number) startPair.getFirst()).intValue()) * 12) + (((Number) endPair.getSecond()).intValue() - ((Number) startPair.getSecond()).intValue());
        }

        private Companion() {
        }

        /**
         * Delegates to the private constructor; the byte argument is ignored and exists so the
         * static Companion field can be created.
         */
        public Companion(byte marker) {
            this();
        }
    }
}
