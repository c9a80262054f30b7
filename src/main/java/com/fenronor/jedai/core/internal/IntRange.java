/*
 * Holds a min and max pair and compares it with another IntRange. Any other matcher type is
 * rejected with an IllegalStateException whose message comes from decode. The static counters
 * flowState and flowSeed are shared by matches and decode and are rewritten on each call, so the
 * branch chosen in one call depends on earlier calls on any instance.
 */
package com.fenronor.jedai.core.internal;

public final class IntRange implements Matcher {
    /**
     * Copied at the start of each decode call and handed to CharBlockCipher.transform as the key.
     */
    private static int[] keyTable;
    public int max;
    public int min;
    private static int flowState;
    private static int flowSeed;

    static {
        flowState = 0;
        flowSeed = 1;

        keyTable = new int[]{};
    }

    /**
     * Bounds are stored as given; nothing checks that min is below max.
     */
    public IntRange(int min, int max) {
        this.min = min;
        this.max = max;
    }

    // Returns false when both bounds equal this range's bounds, true otherwise.
    @Override
    public final boolean matches(Matcher matcher) {
        if (!(matcher instanceof IntRange)) {
            throw new IllegalStateException(decode(new int[]{}, 31).intern());
        }
        IntRange other = (IntRange) matcher;
        outer:
        switch (other.min == min ? 1 : 0) {
            case 1: {
                int branch = flowSeed + 79;
                flowState = branch % 128;
                if (branch % 2 != 0) {
                    int otherMax = other.max;
                    int thisMax = max;
                    try {
                        int length = ((Object[]) null).length;
                        if (otherMax != thisMax) {
                            break;
                        }
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    // With equal mins, a differing max breaks out to return true, e.g. (3,7)
                    // against (3,8), while an equal max falls through to return false, e.g. (3,7)
                    // against (3,7).
                    switch (other.max != max ? 1 : 0) {
                        case 0:
                            break;
                        default:
                            break outer;
                    }
                }
                int exitBranch = flowSeed + 5;
                flowState = exitBranch % 128;
                if (exitBranch % 2 != 0) {
                }
                return false;
            }
            default:
                break;
        }
        return true;
    }

    // Decodes an encoded string constant block by block.
    private static String decode(int[] encoded, int length) {
        int[] source = encoded;
        int resultLength = length;
        char[] block = new char[4];
        // Each int carries two 16-bit chars, so the buffer holds twice as many chars as there are
        // ints, and the final String is cut to length.
        char[] decoded = new char[(source.length << 1)];
        int[] key = keyTable.clone();
        int index = 0;
        while (true) {
            switch (index < source.length ? 1 : 0) {
                case 0: {
                    String result = new String(decoded, 0, resultLength);
                    int branch = flowState + 53;
                    flowSeed = branch % 128;
                    if (branch % 2 == 0) {
                    }
                    return result;
                }
                default: {
                    int branch = flowSeed + 87;
                    flowState = branch % 128;
                    if (branch % 2 != 0) {
                    }
                    // Two ints form one four-char block, taking the high then the low half of each
                    // int, and transform rewrites the block in place with the copied key.
                    block[0] = (char) (source[index] >> 16);
                    block[1] = (char) source[index];
                    block[2] = (char) (source[index + 1] >> 16);
                    block[3] = (char) source[index + 1];
                    CharBlockCipher.transform(block, key, false);
                    decoded[index << 1] = block[0];
                    decoded[(index << 1) + 1] = block[1];
                    decoded[(index << 1) + 2] = block[2];
                    decoded[(index << 1) + 3] = block[3];
                    // The index steps by two ints per block, so the source length must be even,
                    // since each block also reads source[index + 1].
                    index += 2;
                    continue;
                }
            }
        }
    }
}
