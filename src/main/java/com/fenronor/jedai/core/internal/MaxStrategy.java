/*
 * Selection strategy over IntRange matchers that keeps the bounds of the range with the largest
 * min. select scans the collection and then the incoming range, while selectExcluding scans only
 * the collection and skips one element by reference. Both start from (0, 0), so a range wins only
 * if its min is strictly greater than the best so far, and ties keep the earlier range. Each
 * collection element must be an IntRange, or an IllegalStateException is thrown with a message
 * built by decode. The static counters flowState and flowSeed are rewritten by every method, so
 * their values depend on the order of earlier calls across all instances.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Collection;
import java.util.Iterator;

import javax.inject.Inject;

public final class MaxStrategy implements MeasurementSelector {
    /**
     * Subtracted from every output char on decode's main path.
     */
    private static int key;
    private static int flowState;
    private static int flowSeed;

    static {
        key = 184;
        flowState = 0;
        flowSeed = 1;
    }

    /**
     * The no-argument constructor lets Dagger build the strategy, and MaxStrategy_Factory calls it
     * directly.
     */
    @Inject
    public MaxStrategy() {
    }

    // Returns the bounds of the range with the greatest positive min, or (0, 0).
    @Override
    public final Matcher select(@NonNull Collection<Matcher> collection, @NonNull Matcher incoming) {
        int entryBranch = flowSeed + 29;
        flowState = entryBranch % 128;
        if (entryBranch % 2 != 0) {
        }
        // Because the seeds are zero, a range whose min is zero or below never replaces them, so
        // if every range has such a min the result is (0, 0).
        int bestMin = 0;
        int bestMax = 0;
        Iterator<Matcher> it = collection.iterator();
        while (true) {
            // 93 means another element remains; 91 moves on to the incoming check and the return.
            switch (it.hasNext() ? 93 : 91) {
                case 93: {
                    Matcher next = it.next();
                    if (!(next instanceof IntRange)) {
                        throw new IllegalStateException(decode(31, 284, 25, "", true).intern());
                    }
                    int candidateMin;
                    // Only a strictly greater min replaces the best. With (2,5), (4,6) and (4,9),
                    // the best becomes (4,6) and stays, because 4 is not greater than 4.
                    switch ((candidateMin = ((IntRange) next).min) > bestMin ? 1 : 0) {
                        case 0:
                            continue;
                        default: {
                            // The parity of branch picks one of two sub-paths, and both store the
                            // candidate's bounds.
                            int branch = flowState + 35;
                            flowSeed = branch % 128;
                            if (branch % 2 == 0) {
                                bestMin = candidateMin;
                                bestMax = ((IntRange) next).max;
                                try {
                                    ((MaxStrategy) null).superHashCode();
                                } catch (Throwable th) {
                                    throw th;
                                }
                            } else {
                                bestMin = candidateMin;
                                bestMax = ((IntRange) next).max;
                            }
                            continue;
                        }
                    }
                }
                // Reached once the iterator is exhausted. The incoming range is compared last, so
                // it wins only if its min is strictly greater than every collection min.
                default: {
                    int incomingMin;
                    // incoming is cast without a type check, so a non-IntRange here raises
                    // ClassCastException instead. For example, with best (4,6), incoming (3,10)
                    // keeps (4,6), while incoming (5,1) gives (5,1).
                    switch ((incomingMin = ((IntRange) incoming).min) > bestMin ? 0 : 1) {
                        case 1:
                            break;
                        default: {
                            int branch = flowSeed + 125;
                            flowState = branch % 128;
                            if (branch % 2 != 0) {
                                bestMin = incomingMin;
                                bestMax = ((IntRange) incoming).max;
                                try {
                                    int fault = 72 / 0;
                                    break;
                                } catch (Throwable th) {
                                    throw th;
                                }
                            }
                            bestMin = incomingMin;
                            bestMax = ((IntRange) incoming).max;
                            break;
                        }
                    }
                    // A new IntRange is always built, even when its bounds equal an existing
                    // range.
                    return new IntRange(bestMin, bestMax);
                }
            }
        }
    }

    // Same as select, but over the collection only and skipping the excluded element.
    @Override
    public final Matcher selectExcluding(@NonNull Collection<Matcher> collection, @NonNull Matcher exclude) {
        // exclude is never a candidate here; it is only a reference to skip.
        int bestMin = 0;
        int bestMax = 0;
        Iterator<Matcher> it = collection.iterator();
        int entryBranch = flowState + 91;
        flowSeed = entryBranch % 128;
        if (entryBranch % 2 == 0) {
        }
        while (it.hasNext()) {
            int loopBranch = flowSeed + 5;
            flowState = loopBranch % 128;
            if (loopBranch % 2 != 0) {
            }
            Matcher matcher = it.next();
            if (!(matcher instanceof IntRange)) {
                throw new IllegalStateException(decode(31, 284, 25, "", true).intern());
            }
            // Skipping uses reference identity, so a separate object with the same bounds is still
            // counted. For example, a collection of (2,5) and (4,6) with the (4,6) object excluded
            // gives (2,5).
            switch (matcher != exclude ? 0 : 1) {
                case 1:
                    continue;
                default: {
                    int candidateMin;
                    // The same strictly-greater rule as in select applies: 98 takes the candidate
                    // and 86 keeps the current best.
                    switch ((candidateMin = ((IntRange) matcher).min) > bestMin ? 98 : 86) {
                        case 98: {
                            int branch = flowSeed + 85;
                            flowState = branch % 128;
                            if (branch % 2 != 0) {
                            }
                            bestMin = candidateMin;
                            bestMax = ((IntRange) matcher).max;
                            continue;
                        }
                        default:
                            continue;
                    }
                }
            }
        }
        // An empty collection, or one holding only the excluded element, yields (0, 0).
        return new IntRange(bestMin, bestMax);
    }

    // Decodes an encoded string constant by offsetting, rotating and optionally reversing its chars.
    private static String decode(int length, int offset, int rotation, String str, boolean reverse) {
        Object value = str;
        int entryBranch = flowState + 107;
        flowSeed = entryBranch % 128;
        if (entryBranch % 2 == 0) {
        }
        // 83 turns a non-null string into its chars; 7 leaves the value as it is.
        switch (value != null ? 83 : 7) {
            case 7:
                break;
            default: {
                int branch = flowState + 67;
                flowSeed = branch % 128;
                if (branch % 2 == 0) {
                }
                value = ((String) value).toCharArray();
                break;
            }
        }
        char[] chars = (char[]) value;
        int count = length;
        int base = offset;
        int shift = rotation;
        char[] source = chars;
        boolean reversed = reverse;
        int size = count;
        // The output always has length chars, whatever the length of str, so str must hold at
        // least length chars for the loop to read.
        char[] result = new char[count];
        int index = 0;
        while (true) {
            switch (index < size ? 0 : 1) {
                case 1:
                    switch (shift > 0 ? 1 : 0) {
                        case 0:
                            break;
                        default: {
                            int branch = flowSeed + 85;
                            flowState = branch % 128;
                            if (branch % 2 != 0) {
                            }
                            // Rotates left by shift: copy[shift..] moves to the front and
                            // copy[0..shift) moves to the end, so abcde with shift 2 becomes
                            // cdeab. shift must not exceed length.
                            int amount = shift;
                            char[] copy = new char[size];
                            System.arraycopy(result, 0, copy, 0, size);
                            System.arraycopy(copy, 0, result, size - amount, amount);
                            System.arraycopy(copy, amount, result, 0, size - amount);
                            break;
                        }
                    }
                    // Reversal runs after rotation, so cdeab becomes baedc.
                    if (reversed) {
                        char[] flipped = new char[size];
                        for (int i = 0; i < size; i++) {
                            flipped[i] = result[size - i - 1];
                        }
                        result = flipped;
                    }
                    return new String(result);
                default: {
                    int branch = flowSeed + 67;
                    flowState = branch % 128;
                    if (branch % 2 != 0) {
                        result[index] = (char) (base >> source[index]);
                        result[index] += key;
                        index += 18;
                        continue;
                    }
                    // On the main path each output char is offset plus the input char minus key,
                    // kept to 16 bits by the char type. For example, offset 284, input char 10 and
                    // key 184 give 110.
                    result[index] = (char) (base + source[index]);
                    result[index] -= key;
                    index++;
                    continue;
                }
            }
        }
    }

    /**
     * Returns Object's identity-based hash.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
