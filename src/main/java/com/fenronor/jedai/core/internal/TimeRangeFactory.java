/*
 * Declares the operations that turn a reference timestamp into a LegPair range, both relative
 * windows and calendar periods. Every one of them promises a non-null result. Helper.around
 * derives its range by calling month(-1, time) on a given implementation. Helper.decode is a
 * separate char routine driven by CharMixer.mix and three static values.
 */
package com.fenronor.jedai.core.internal;

import org.jetbrains.annotations.NotNull;

public interface TimeRangeFactory {

    @NotNull
    LegPair lastDays(int amount, long timeInclusive);

    @NotNull
    LegPair dayBefore(int amount, long timeInclusive);

    @NotNull
    LegPair lastWeeks(int unit, long timeInclusive);

    @NotNull
    LegPair weekBefore(int unit, long timeInclusive);

    @NotNull
    LegPair lastMonths(int unit, long timeInclusive);

    @NotNull
    LegPair monthBefore(int unit, long timeInclusive);

    @NotNull
    LegPair month(int unit, long timeInclusive);

    @NotNull
    LegPair currentWeek(long startTimeInclusive);

    @NotNull
    LegPair allTime(long endTimeExclusive);

    @NotNull
    LegPair currentYear(long timeInclusive);

    @NotNull
    LegPair previousYear(long timeInclusive);

    @NotNull
    LegPair currentDay(long referenceTimeInclusive);

    final class Helper {

        /**
         * What around returns depends on how the implementation treats a negative unit passed to
         * month.
         */
        public static LegPair around(TimeRangeFactory provider, long timeInclusive) {
            return provider.month(-1, timeInclusive);
        }

        /**
         * state must hold at least four chars and counter at least three, since slots up to 3 and
         * slot 2 are touched. The first state char is xored with key and the third counter char
         * raised by increment before the loop. Each index then calls CharMixer.mix on both arrays
         * before the output char is formed.
         */
        private static String decode(char key, String state, int increment, String data, String counter) {
            char[] stateChars = state != null ? state.toCharArray() : (char[]) null;
            char[] dataChars = data != null ? data.toCharArray() : (char[]) null;
            char[] counterChars = counter != null ? counter.toCharArray() : (char[]) null;

            char[] stateCopy = stateChars.clone();
            char[] counterCopy = counterChars.clone();

            stateCopy[0] ^= key;
            counterCopy[2] += increment;

            char[] result = new char[dataChars.length];

            for (int idx = 0; idx < dataChars.length; idx++) {
                CharMixer.mix(stateCopy, counterCopy, idx);
                // The xor is computed as a long because seed is a long. The (char) cast keeps only
                // the low 16 bits of the result.
                result[idx] = (char) (dataChars[idx] ^ stateCopy[(idx + 3) % 4] ^ seed ^ mask ^ charMask);
            }
            return new String(result);
        }

        private static long seed = 0;

        private static int mask = 1723109339;

        private static char charMask = '\0';

    }
}
