/*
 * Singleton holder for a class logger and a tag string. Both the tag and the value hasTag compares
 * it with come from decode, which deciphers chars in pairs with PairCipher under four static keys.
 * The first static block sets those keys before LOG and before any instance exists, so the tag
 * initializer can already decode.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class LoggingHolder {

    static {
        initKeys();
    }

    public static final JedAILogger LOG = JedAILogger.getLogger(LoggingHolder.class);

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    public String tag = decode("").intern();

	@Inject
	public LoggingHolder() {
	}

    /**
     * Check whether the tag is set to a non-empty value other than the default one.
     */
    public final boolean hasTag() {
        int c = counter + 41;
        state = c % 128;
        if (c % 2 == 0) {
        }

        fallback:
        {
            // A null tag selects case 18 and leaves the labelled block to return false.
            switch (tag != null ? 6 : 18) {
                case 18:
                    break fallback;
                default:
                    c = state + 61;
                    counter = c % 128;
                    // An even sum takes case 12, which leaves through the fallback block and
                    // returns false when tag is empty.
                    switch (c % 2 != 0 ? 87 : 12) {
                        case 12:
                            if (tag.isEmpty()) {
                                break fallback;
                            }
                            break;
                        default:
                            boolean empty = tag.isEmpty();

                            int emptyFlag;
                            try {
                                int zero = 58 / 0;
                                emptyFlag = !empty ? 0 : 1;
                            } catch (Throwable e) {
                                throw e;
                            }

                            switch (emptyFlag) {
                                case 0:
                                    break;
                                default:
                                    return false;
                            }
                            break;
                    }

                    // A non-empty tag counts as set only when it differs from a freshly decoded
                    // default.
                    if (tag.equals(decode("").intern())) {
                        break fallback;
                    }

                    return true;
            }
        }

        return false;
    }

    /**
     * These initializers run after the earlier static block and LOG, resetting counter and state
     * to 0 and 1 before the block below runs.
     */
    private static int counter = 0;
    private static int state = 1;

    static {
        int c = state + 57;
        counter = c % 128;
        if (c % 2 != 0) {
        }
    }

    /**
     * Decodes a string by deciphering it two chars at a time; the first decoded char holds the length.
     */
    public static String decode(String payload) {
        char[] b = null;
        if (payload != null) {
            int c = counter + 53;
            state = c % 128;
            if (c % 2 == 0) {
            }
            b = payload.toCharArray();
        }

        // payload must be non-null with an even number of chars, since each pass reads b[n + 1].
        char[] a = new char[b.length];
        char[] d = new char[2];

        int n = 0;
        while (n < b.length) {
            int c = state + 59;
            counter = c % 128;
            if (c % 2 != 0) {
            }

            d[0] = b[n];
            d[1] = b[n + 1];
            // The deciphered pair is read back from d and stored at the same two positions it came
            // from.
            PairCipher.decode(d, keyA, keyB, keyC, keyD);
            a[n] = d[0];
            a[n + 1] = d[1];
            n += 2;
        }

        // The first deciphered char is a count: if a[0] is 3, the result is a[1] through a[3] and
        // later chars are dropped, so the count must not exceed a.length - 1.
        int length = a[0];
        String decoded = new String(a, 1, length);
        int c = counter + 19;
        state = c % 128;
        if (c % 2 == 0) {
        }
        return decoded;
    }

    static void initKeys() {
        keyC = '\u8351';
        keyD = '\ufa96';
        keyA = '\ud857';
        keyB = '\u5452';
    }

}
