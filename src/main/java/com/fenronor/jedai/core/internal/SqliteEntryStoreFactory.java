/*
 * Dagger factory that hands out the store returned by CoreModule.provideSumSqliteEntryStore.
 * Preconditions.checkNotNull fails if the module returns null. The message for that check is built
 * at run time by decodeText from static tables and then interned. The static counters stateA and
 * stateB are shared by every call and rewritten by create, get and decodeText.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqliteEntryStoreFactory implements Factory<SqliteEntryStore> {
    /**
     * Module held for the factory's lifetime; get() asks it again on each call, with no caching in
     * this class.
     */
    private final CoreModule source;

    private SqliteEntryStoreFactory(CoreModule source) {
        this.source = source;
    }


    private static int offset = -1436768920;
    private static int shift = 116;
    private static byte[] bytes = new byte[]{
    };
    private static short[] shorts;

    private static int baseConst = 18788275;
    private static int stateA = 0;
    private static int stateB = 1;



    // decodes an obfuscated string from the tables above
    private static String decodeText(short startIdx, int endIdx, byte length, int subIdx, int cipherIdx) {

        StringBuilder sb = new StringBuilder();
        // n is the output length: endIdx plus shift, unless that sum is -1, in which case the
        // length is read instead from the table entry at subIdx + offset.
        int n = endIdx + shift;
        final boolean isDiagram = n == -1;

        if (!isDiagram) {
            int i = stateB + 69;
            stateA = i % 128;
        }
        if (isDiagram) {
            if (bytes != null) {
                n = (byte) (bytes[subIdx + offset] + shift);
            } else {
                n = (short) (shorts[subIdx + offset] + shift);
            }
        }
        // When n is zero or negative nothing is appended, so the method returns the empty string.
        if (n > 0) {
            int x;
            int i = stateA + 19;
            stateB = i % 128;
            if (i % 2 == 0) {
                x = (subIdx << n) * 3 >>> offset;
            } else {
                x = subIdx + n - 2 + offset;
            }
            // In the odd branch the start is p + n - 2 with p = subIdx + offset, plus one when the
            // length came from the table. Reading goes backwards, so n - 1 entries are consumed,
            // e.g. p + 1 to p + n - 1 when the length entry sits at p.
            int index = x + (isDiagram ? 1 : 0);

            // The first char is cipherIdx + baseConst narrowed to 16 bits. Each later char adds to
            // the previous one a table entry plus startIdx, cast to byte and then XORed with
            // length.
            char c = (char) (cipherIdx + baseConst);
            sb.append(c);
            for (int j = 1; j < n; j++) {
                if (bytes != null) {
                    int i2 = stateA + 119;
                    stateB = i2 % 128;
                    if (i2 % 2 == 0) {
                        byte[] table = bytes;
                        int k = index;
                        index += 48;
                        c >>= (byte) (table[k] << startIdx) ^ length;
                    } else {
                        c += (byte) (bytes[index--] + startIdx) ^ length;
                    }
                } else {
                    c += (short) (shorts[index--] + startIdx) ^ length;
                }
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Returns a new factory bound to the given module; each call also advances the shared
     * counters.
     */
    public static SqliteEntryStoreFactory create(CoreModule source) {
        SqliteEntryStoreFactory ret = new SqliteEntryStoreFactory(source);
        int i = stateB + 119;
        stateA = i % 128;
        switch (i % 2 != 0 ? 1 : 0) {
            case 0:
                return ret;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return ret;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    @Override
    public final SqliteEntryStore get() {
        int i = stateB + 101;
        stateA = i % 128;
        // Java evaluates both arguments before checkNotNull runs, so decodeText executes on every
        // get(), even when the store is non-null.
        SqliteEntryStore store = Preconditions.checkNotNull(
                source.provideSumSqliteEntryStore(), decodeText((short) -114, -117, (byte) -56, 1436768920, -18788208).intern());

        int i2 = stateA + 9;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 80 : 26) {
            case 26:
                return store;
            default:
                try {
                    int i3 = 37 / 0;
                    return store;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }
}
