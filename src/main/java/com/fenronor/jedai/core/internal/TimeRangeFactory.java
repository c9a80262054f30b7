package com.fenronor.jedai.core.internal;

import org.jetbrains.annotations.NotNull;

public interface TimeRangeFactory {

    @NotNull
    LegPair rangeAfter(int amount, long timeInclusive);

    @NotNull
    LegPair rangeBefore(int amount, long timeInclusive);

    @NotNull
    LegPair lastOf(int unit, long timeInclusive);

    @NotNull
    LegPair startOf(int unit, long timeInclusive);

    @NotNull
    LegPair endOf(int unit, long timeInclusive);

    @NotNull
    LegPair nextOf(int unit, long timeInclusive);

    @NotNull
    LegPair around(int unit, long timeInclusive);

    @NotNull
    LegPair rangeFrom(long startTimeInclusive);

    @NotNull
    LegPair rangeUntil(long endTimeExclusive);

    @NotNull
    LegPair centeredOn(long timeInclusive);

    @NotNull
    LegPair atMillis(long timeInclusive);

    @NotNull
    LegPair today(long referenceTimeInclusive);

    final class Helper {

        public static LegPair around(TimeRangeFactory provider, long timeInclusive) {
            return provider.around(-1, timeInclusive);
        }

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
                result[idx] = (char) (dataChars[idx] ^ stateCopy[(idx + 3) % 4] ^ seed ^ mask ^ charMask);
            }
            return new String(result);
        }

        private static long seed = 0;

        private static int mask = 1723109339;

        private static char charMask = '\0';

    }
}
