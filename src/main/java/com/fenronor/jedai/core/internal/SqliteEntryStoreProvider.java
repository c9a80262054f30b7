/*
 * Dagger factory that hands out the store returned by CoreModule.provideAvgSqliteEntryStore.
 * Preconditions.checkNotNull fails if the module returns null. The message for that check is built
 * by decodeText from static tables and interned. The static counters stateA and stateB are shared
 * across calls and rewritten by create, get and decodeText, and their parity selects the branches
 * taken.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SqliteEntryStoreProvider implements Factory<SqliteEntryStore> {
    /**
     * Module held for the factory's lifetime; get() calls it anew each time.
     */
    private final CoreModule source;

    private SqliteEntryStoreProvider(CoreModule source) {
        this.source = source;
    }


    private static int offset = -1595550210;
    private static int shift = 12;
    private static byte[] bytes = new byte[]{
    };
    private static short[] shorts;

    private static int baseConst = -527693156;
    private static int stateA = 0;
    private static int stateB = 1;


    // decodes an obfuscated string from the tables above
    private static String decodeText(short startIdx, int endIdx, byte length, int subIdx, int cipherIdx) {

        StringBuilder sb = new StringBuilder();
        // Output length is endIdx + shift; a sum of -1 means the real length is read from the
        // table at subIdx + offset instead.
        int n = endIdx + shift;
        final boolean isDiagram = n == -1;

        if (isDiagram) {
            stateB = (stateA + 15) % 128;

            stateB = (stateA + 25) % 128;
            switch (bytes != null ? 0 : 1) {
                case 0:
                    stateA = (stateB + 73) % 128;
                    n = (byte) (bytes[subIdx + offset] + shift);
                    break;
                default:
                    n = (short) (shorts[subIdx + offset] + shift);
                    break;
            }

        }
        if (n > 0) {
            // The start is p + n - 2 with p = subIdx + offset, plus one when the length came from
            // the table. Walking backwards then reads n - 1 entries: p to p + n - 2, or p + 1 to p
            // + n - 1 when p holds the length.
            int index = subIdx + n - 2 + offset + (isDiagram ? 1 : 0);

            // The seed char is cipherIdx + baseConst narrowed to 16 bits, and every later char
            // builds on the previous one.
            char c = (char) (cipherIdx + baseConst);
            sb.append(c);

            for (int i = 1; i < n; i++) {
                int i2 = stateB + 121;
                stateA = i2 % 128;
                byte[] table = bytes;
                if (i2 % 2 != 0) {
                    // always throws NullPointerException
                    ((SqliteEntryStoreProvider) null).baseHashCode();
                }
                if (table != null) {
                    stateB = (stateA + 77) % 128;
                    // The cast to byte applies before the XOR with length, so the XOR works on the
                    // sign-extended byte, not on the raw sum.
                    c += (byte) (bytes[index--] + startIdx) ^ length;
                } else {
                    c += (short) (shorts[index--] + startIdx) ^ length;
                }
                sb.append(c);

                stateB = (stateA + 71) % 128;
            }
        }
        return sb.toString();
    }

    /**
     * Returns a new provider wrapping the module and advances the shared counters.
     */
    public static SqliteEntryStoreProvider create(CoreModule source) {
        SqliteEntryStoreProvider ret = new SqliteEntryStoreProvider(source);
        int i = stateA + 51;
        stateB = i % 128;
        if (i % 2 == 0) {
            // always throws NullPointerException
            ((SqliteEntryStoreProvider) null).baseHashCode();
        }
        return ret;
    }

    @Override
    public final SqliteEntryStore get() {
        int i = stateB + 53;
        stateA = i % 128;
        // Both arguments are evaluated first, so the message is decoded and interned even when the
        // module returns a store.
        SqliteEntryStore store = Preconditions.checkNotNull(
                source.provideAvgSqliteEntryStore(), decodeText((short) 0, -13, (byte) 16, 1595550210, 527693223).intern());

        int i2 = stateA + 123;
        stateB = i2 % 128;
        switch (i2 % 2 == 0 ? 67 : 20) {
            case 20:
                return store;
            default:
                try {
                    int length = ((Object[]) null).length;
                    return store;
                } catch (Throwable th) {
                    throw th;
                }
        }
    }

    /**
     * Returns Object's identity hash, since the superclass here is Object.
     */
    private int baseHashCode() {
        return super.hashCode();
    }
}
