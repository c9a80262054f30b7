/*
 * Runs a fixed series of SQL statements against an SQLite database. Each statement is rebuilt at
 * call time by decode, from a character table and key that the static initializer loads through
 * decryptString. Each applyX method passes one decoded statement to execSQL on the database it is
 * given, so the caller chooses which steps run and in what order. All methods share the static
 * counters sequence and step, and every call advances them modulo 128. In three methods, the
 * counters' parity picks which of two offset and length pairs decode receives.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;
import java.sql.SQLException;

public final class DatabaseSchema2 {
    public final static com.fenronor.jedai.core.logger.JedAILogger logger;
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public final static DatabaseSchema2 INSTANCE;
    /**
     * Source table for decode, holding 2373 chars loaded by decryptString; each decode call reads
     * one slice of it starting at the offset it is given.
     */
    private static char[] encryptedChars;
    /**
     * Multiplied by the character index in decode; the long result is cut to its low 16 bits by
     * the char cast.
     */
    private static long key;
    /**
     * Rolling counters kept in 0..127 by the % 128 on every update; branches test only their
     * parity.
     */
    private static int sequence;
    private static int step;

    static {
        // With step at 1, counter below becomes 60, so sequence starts at 60.
        sequence = 0;
        step = 1;
        // Loading the table and key here puts them in place before any apply method can call
        // decode.
        decryptString();
        INSTANCE = new DatabaseSchema2();
        logger = com.fenronor.jedai.core.logger.JedAILogger.Companion.getLogger(DatabaseSchema2.class);
        int counter = step + 59;
        sequence = counter % 128;
        switch (counter % 2 != 0 ? 1 : 0) {
            case 1:
                try {
                    int length = ((Object[]) null).length;
                    break;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                break;
        }
    }

    public static void applyFirst(SQLiteDatabase database) throws SQLException {
        int counter = sequence + 1;
        step = counter % 128;
        if (counter % 2 == 0) {}
        database.execSQL(decode('\uc924', 35, 46).intern());
        int nextCounter = step + 115;
        sequence = nextCounter % 128;
        switch (nextCounter % 2 != 0 ? 54 : 18) {
            case 54:
                try {
                    int trap = 91 / 0;
                    return;
                } catch (Throwable e) {
                    throw e;
                }
            default:
                return;
        }
    }

    public static void applySecond(SQLiteDatabase database) throws SQLException {
        int counter = step + 23;
        sequence = counter % 128;
        // If step is 1, counter is 24, which is even, so the offset 81, length 192 pair is used;
        // an odd sum uses offset 59 and length 17585 instead.
        switch (counter % 2 != 0 ? 68 : 36) {
            case 68:
                database.execSQL(decode('\u4f23', 59, 17585).intern());
                break;
            default:
                database.execSQL(decode('\u4f23', 81, 192).intern());
                break;
        }
    }

    public static void applyThird(SQLiteDatabase database) throws SQLException {
        int counter = step + 97;
        sequence = counter % 128;
        if (counter % 2 != 0) {}
        database.execSQL(decode('\uad1e', 273, 16).intern());
        int nextCounter = sequence + 77;
        step = nextCounter % 128;
        if (nextCounter % 2 == 0) {}
    }

    public static void applyFourth(SQLiteDatabase database) throws SQLException {
        int counter = sequence + 57;
        step = counter % 128;
        // Here an even sum picks the first pair, the reverse of the test in applySecond and
        // applyFifth.
        switch (counter % 2 == 0 ? 7 : 25) {
            case 7:
                database.execSQL(decode('\0', 2553, 20558).intern());
                break;
            default:
                database.execSQL(decode('\0', 289, 1056).intern());
                break;
        }
        int nextCounter = step + 95;
        sequence = nextCounter % 128;
        if (nextCounter % 2 != 0) {}
    }

    public static void applyFifth(SQLiteDatabase database) throws SQLException {
        int counter = step + 51;
        sequence = counter % 128;
        switch (counter % 2 != 0 ? 66 : 47) {
            case 66:
                database.execSQL(decode('\u2a54', 16330, 15).intern());
                break;
            default:
                database.execSQL(decode('\u2a54', 1345, 31).intern());
                break;
        }
    }

    public static void applySixth(SQLiteDatabase database) throws SQLException {
        int counter = sequence + 91;
        step = counter % 128;
        if (counter % 2 == 0) {}
        database.execSQL(decode('\0', 1376, 997).intern());
        int nextCounter = sequence + 123;
        step = nextCounter % 128;
        switch (nextCounter % 2 == 0 ? 0 : 1) {
            case 1:
                return;
            default:
                try {
                    ((DatabaseSchema2) null).superHashCode();
                    return;
                } catch (Throwable e) {
                    throw e;
                }
        }
    }

    private DatabaseSchema2() {}

    // Decodes a statement from the shared character table, starting at offset, using mask and key.
    public static String decode(char mask, int offset, int length) {
        int counter = sequence + 47;
        step = counter % 128;
        char currentMask;
        int start;
        int count;
        char[] chars;
        int index;
        // Both branches assign the same values, so this parity does not change the result.
        switch (counter % 2 == 0 ? 0 : 1) {
            case 0:
                currentMask = mask;
                start = offset;
                count = length;
                chars = new char[count];
                index = 0;
                break;
            default:
                currentMask = mask;
                start = offset;
                count = length;
                chars = new char[count];
                index = 0;
                break;
        }
        while (true) {
            switch (index < count ? 1 : 0) {
                case 1:
                    {
                        int nextCounter = sequence + 121;
                        step = nextCounter % 128;
                        if (nextCounter % 2 == 0) {
                            chars[index] = (char) (int) ((encryptedChars[start >>> index]
                                    - (index - key)) * currentMask);
                            index += 42;
                            continue;
                        }
                        // Each output char is the table char at start + index, XORed with index
                        // times key and with mask; at index 0 the key term is zero, so the char is
                        // table[start] ^ mask.
                        chars[index] = (char) (int) (encryptedChars[start + index]
                                ^ index * key ^ currentMask);
                        index++;
                        continue;
                    }
                default:
                    // A length of zero returns an empty string without reading the table.
                    return new String(chars);
            }
        }
    }

    static void decryptString() {
        try {
            char[] table = new char[2373];
            // The literal's bytes are read two at a time as big-endian chars, the ByteBuffer
            // default, and the first 2373 are copied.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2373);
            encryptedChars = table;
            key = 1909540631938942397L;
        } catch (Throwable thrown) {
            // Checked exceptions, such as UnsupportedEncodingException from getBytes, pass through
            // rethrow without being wrapped.
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast to T lets any Throwable leave a method that declares none. The
     * RuntimeException return type is never produced and only lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Returns Object's hashCode for this instance, bypassing any override.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
