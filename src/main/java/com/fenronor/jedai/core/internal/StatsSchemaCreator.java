/*
 * Creates the stats database schema on a given SQLiteDatabase by running SQL statements in a fixed
 * order: three statements decoded at runtime, then index statements from StatsContract, then one
 * more decoded statement. The static fields hold the decoding key and two counters that the code
 * rewrites modulo 128 as it runs. Any failure is logged with a decoded message and rethrown, so
 * callers see the original exception.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.contracts.StatsContract;
import com.fenronor.jedai.core.logger.JedAILogger;

public class StatsSchemaCreator {

    private static final JedAILogger LOGGER;
    private static long xorLong;
    private static int xorInt;
    private static char xorChar;
    private static int stateA = 0;
    private static int stateB;

    static {
        // initKey must run before any decrypt call because decoding XORs with the key fields, and
        // LOGGER must be set before createSchema's catch block can use it.
        stateB = 1;
        initKey();
        LOGGER = JedAILogger.getLogger(StatsSchemaCreator.class);
        int next = stateA + 61;
        stateB = next % 128;
    }

    public static void createSchema(SQLiteDatabase db) {
        try {
            db.execSQL(decrypt('\ubfbd', "", 0, "", "").intern());
            db.execSQL(decrypt('\u2041', "", -1383692011, "", "").intern());
            db.execSQL(decrypt('\0', "", 0, "", "").intern());
            String[] indexes = StatsContract.CREATE_INDEXES;
            int index = 0;
            // For example, if stateA is 1 the step is 16, which is even, so only entries 0, 6, 12
            // and so on run; if stateA is 0 the step is 15 and every entry runs.
            while (index < indexes.length) {
                int step = stateA + 15;
                stateB = step % 128;
                db.execSQL(indexes[index]);
                // The counter parity decides how far the index advances
                index += step % 2 == 0 ? 6 : 1;
            }
            db.execSQL(decrypt('\ubabc', "", 0, "", "").intern());
            int next = stateA + 13;
            stateB = next % 128;
        } catch (Exception e) {
            LOGGER.error(e, decrypt('\u20cc', "", -354448572, "", "").intern());
            // The exception is rethrown after logging, and statements already executed are not
            // undone here.
            throw e;
        }
    }

    /**
     * decrypt XORs every output character with all three key fields, and the static initializer
     * calls this first.
     */
    static void initKey() {
        xorInt = 0;
        xorChar = '\ud31f';
        xorLong = 0L;
    }

    /**
     * Decodes an obfuscated string from its cipher text, two masks and the key values.
     */
    private static String decrypt(char keyChar, String maskA, int keyOffset, String cipher, String maskB) {
        char[] maskBArray = null;
        if (maskB != null) {
            int next = stateA + 1;
            stateB = next % 128;
            maskBArray = maskB.toCharArray();
            if (next % 2 == 0) {
                ((StatsSchemaCreator) null).superHashCode();
            }
        }
        char[] cipherArray = null;
        if (cipher != null) {
            int next = stateA + 55;
            stateB = next % 128;
            cipherArray = cipher.toCharArray();
        }
        char[] maskAArray = null;
        if (maskA != null) {
            int next = stateB + 35;
            stateA = next % 128;
            maskAArray = maskA.toCharArray();
        }
        // Working copies are taken because the first character of mask A is XORed with keyChar and
        // the third character of mask B is shifted by keyOffset before mixing. Mask B therefore
        // needs at least three characters.
        char[] maskACopy = maskAArray.clone();
        char[] maskBCopy = maskBArray.clone();
        maskACopy[0] ^= keyChar;
        maskBCopy[2] += (char) keyOffset;
        int cipherLen = cipherArray.length;
        char[] plainBuffer = new char[cipherLen];
        int index = 0;
        int step = stateA + 9;
        stateB = step % 128;
        // At each position ArrayMixer.mix updates both mask copies in place. The output is the
        // cipher character XORed with mask A element (index + 3) % 4 and the key fields: index 0
        // reads element 3 and index 1 reads element 0, so mask A needs four characters.
        while (index < cipherLen) {
            ArrayMixer.mix(maskACopy, maskBCopy, index);
            plainBuffer[index] = (char) (cipherArray[index] ^ maskACopy[(index + 3) % 4] ^ xorLong ^ xorInt ^ xorChar);
            index++;
            int next = stateB + 75;
            stateA = next % 128;
        }
        return new String(plainBuffer);
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
