/*
 * Matcher over a set of strings that reports a match when the other matcher holds an equal set.
 * Any other matcher type causes an IllegalStateException whose message comes from decode. Both
 * matches and decode read and rewrite the static counters flowState and flowSeed, so branch
 * choices depend on earlier calls on any instance.
 */
package com.fenronor.jedai.core.internal;

import java.util.HashSet;
import java.util.Set;

public final class StringSetRange implements Matcher {
    /**
     * Long mask folded into each char by decode; only its low 16 bits survive the char cast.
     */
    private static long key;
    private static int flowState;
    private static int flowSeed;
    public Set<String> values;

    static {
        key = 6055558105428742172L;
        flowState = 0;
        flowSeed = 1;
    }

    public StringSetRange(Set<String> set) {
        // Copies the given set, so later changes to the caller's set do not alter this range.
        values = new HashSet(set);
    }

    @Override
    public final boolean matches(Matcher matcher) {
        int entryBranch = flowSeed + 119;
        flowState = entryBranch % 128;
        checked:
        {
            // The parity of entryBranch picks one of two sub-paths. Each one jumps past the throw
            // when matcher is a StringSetRange and falls through to it otherwise.
            switch (entryBranch % 2 != 0 ? 0 : 1) {
                case 0: {
                    boolean isSetRange = matcher instanceof StringSetRange;
                    try {
                        ((StringSetRange) null).superHashCode();
                        if (!isSetRange) {
                            break;
                        }
                        break checked;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                default:
                    if (!(matcher instanceof StringSetRange)) {
                        break;
                    }
                    break checked;
            }
            throw new IllegalStateException(decode("").intern());
        }
        // Set equality ignores order, so {a, b} matches {b, a}; both exit sub-paths return this
        // value.
        boolean equals = ((StringSetRange) matcher).values.equals(values);
        int exitBranch = flowState + 65;
        flowSeed = exitBranch % 128;
        switch (exitBranch % 2 == 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    return equals;
                } catch (Throwable th) {
                    throw th;
                }
            default:
                return equals;
        }
    }

    // Decodes an encoded string constant; the first char is the per-string seed.
    private static String decode(String str) {
        Object value = str;
        if (value != null) {
            int branch = flowState + 63;
            flowSeed = branch % 128;
            switch (branch % 2 == 0 ? 1 : 0) {
                case 0:
                    value = ((String) value).toCharArray();
                    break;
                default:
                    value = ((String) value).toCharArray();
                    try {
                        int fault = 66 / 0;
                        break;
                    } catch (Throwable th) {
                        throw th;
                    }
            }
            int exitBranch = flowState + 53;
            flowSeed = exitBranch % 128;
            if (exitBranch % 2 == 0) {
            } else {
            }
        }
        char[] chars = (char[]) value;
        // str must hold at least one char, because the first char is taken as the seed.
        char seed = chars[0];
        // The output is one char shorter than the input, because the seed char is not copied.
        char[] decoded = new char[(chars.length - 1)];
        int index = 1;
        while (true) {
            switch (index < chars.length ? 0 : 1) {
                case 0: {
                    // The char at input position i is XORed with i times seed and with key, then
                    // cut to 16 bits; positions start at 1 for the first encoded char.
                    decoded[index - 1] = (char) (chars[index] ^ index * seed ^ key);
                    index++;
                    continue;
                }
                default:
                    return new String(decoded);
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
