/*
 * Declares how a resolver matches a Location against geofence places. A resolver exposes a tag and
 * a key set, and can be reset or flushed. It can test whether a location is near, score one place,
 * or turn a list of places, or a location alone, into report factories, and it may hold a Report.
 * ResultScore pairs a boolean flag with a numeric score for a single match, and its toString
 * assembles text from transformChars output plus those two values.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.geofence.GeofencePlace;

import java.util.List;
import java.util.Set;

public interface PlaceResolver {


    @NonNull
    String getTag();


    @NonNull
    Set<String> getKeys();


    void reset();


    void flush();


    boolean isNear(@NonNull Location location);


    @NonNull
    ResultScore match(@NonNull Location location, @NonNull GeofencePlace place);


    @NonNull
    List<IReportFactory> matchAll(@NonNull Location location,
                                  @NonNull List<GeofencePlace> places);


    @NonNull
    List<IReportFactory> findReports(@NonNull Location location);


    @Nullable
    Report getReport();

    /**
     * Nested in an interface, so it is implicitly public and static; its two instance fields are
     * final, so a score never changes after construction.
     */
    final class ResultScore {
        /**
         * Package-private, so code in this package reads score directly, while the flag is read
         * through getFlag.
         */
        final double score;
        private final boolean flag;


        /**
         * Subtracted from each computed char in one branch of transformChars and used as a modulus
         * in the other.
         */
        private static int mask = 139;
        /**
         * These counters are static, so every ResultScore shares them; getFlag, toString and
         * transformChars each rewrite them, and the branch each method takes depends on their
         * parity.
         */
        private static int stateA = 0;
        private static int stateB = 1;



        /**
         * Arguments come flag first, then score, which is the reverse of the field order.
         */
        public ResultScore(boolean flag, double score) {
            this.flag = flag;
            this.score = score;
        }


        /**
         * Returns the flag given to the constructor; the counter arithmetic around it never
         * touches the stored value.
         */
        public final boolean getFlag() {
            int i = stateB + 49;
            stateA = i % 128;
            if (i % 2 != 0) {
            }
            boolean flag = this.flag;
            int i2 = stateA + 105;
            stateB = i2 % 128;
            switch (i2 % 2 == 0 ? 0 : 1) {
                case 0:
                    try {
                        int length = ((Object[]) null).length;
                        return flag;
                    } catch (Throwable e) {
                        throw e;
                    }
                default:
                    return flag;
            }
        }

        /**
         * Joins a fragment from transformChars, the flag, a second fragment, the score and a
         * closing brace, in that order.
         */
        @Override
        public final String toString() {
            String completeMessage = transformChars(25, 241, 4,
                    "", false).intern() + flag +
                    transformChars(12, 227, 3,
                            "", false).intern() + score + "}";
            int i = stateA + 39;
            stateB = i % 128;
            switch (i % 2 == 0 ? 38 : 14) {
                case 14:
                    return completeMessage;
                default:
                    try {
                        int i3 = 39 / 0;
                        return completeMessage;
                    } catch (Throwable e) {
                        throw e;
                    }
            }
        }



        /**
         * Builds an n-char result: when stateA + 9 is odd, each char is offset + input char -
         * mask, e.g. 241 + 65 - 139 = 167. The array is then rotated by rot and, if
         * isFirstTransition is set, reversed.
         */
        private static String transformChars(int n, final int offset, final int rot, String line, boolean isFirstTransition) {
            char[] arrayChars = null;
            if (line != null) {
                arrayChars = line.toCharArray();
            }
            final int length = n;
            final char[] input = arrayChars;
            char[] result = new char[length];
            int i = 0;
            while (i < length) {
                int i1 = stateA + 9;
                stateB = i1 % 128;
                if (i1 % 2 == 0) {
                    result[i] = (char) (offset << input[i]);
                    result[i] = (char) (result[i] % mask);
                    i += 68;
                } else {
                    result[i] = (char) (offset + input[i]);
                    result[i] = (char) (result[i] - mask);
                    i++;
                }
            }

            // Rotates left by rot: tmp keeps the original, its first rot chars move to the end and
            // the rest shift to the front, e.g. abcde with rot 2 becomes cdeab.
            if (rot > 0) {
                final char[] tmp = new char[length];
                System.arraycopy(result, 0, tmp, 0, length);
                System.arraycopy(tmp, 0, result, length - rot, rot);
                System.arraycopy(tmp, rot, result, 0, length - rot);
            }
            // Reversal runs after rotation, and the order matters: cdeab reversed gives baedc,
            // whereas reversing abcde first and then rotating by 2 gives cbaed.
            if (isFirstTransition) {
                int i2 = stateB + 21;
                stateA = i2 % 128;
                char[] result1 = new char[length];
                for (int i5 = 0; i5 < length; i5++) {
                    result1[i5] = result[length - i5 - 1];
                }
                result = result1;
            }
            return new String(result);
        }

        }
    }
