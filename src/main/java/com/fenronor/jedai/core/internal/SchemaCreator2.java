/*
 * Creates a database schema by running seven SQL statements, each decoded at run time from a
 * stored string with a four-char key. A static initializer sets the key chars and the logger
 * before any decoding. createSchema runs the statements in order inside one try block, and decrypt
 * turns each stored string into text by decoding it in two-char blocks.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import com.fenronor.jedai.core.logger.JedAILogger;

public class SchemaCreator2 {

    private static final JedAILogger logger;

    private static int counter = 0;
    private static int stateB;

    private static char keyA;
    private static char keyB;
    private static char keyC;
    private static char keyD;

    static {
        stateB = 1;
        // The keys must be set here, before any call to decrypt reads them.
        initKeys();
        logger = JedAILogger.getLogger(SchemaCreator2.class);
        // With counter at 0, this sets stateB to 63.
        int i = counter + 63;
        stateB = i % 128;
        if (i % 2 == 0) {
            ((SchemaCreator2) null).superHashCode();
        }
    }

    static void initKeys() {
        SchemaCreator2.keyA = 0x00003B7B;
        SchemaCreator2.keyB = 0x0000EF39;
        SchemaCreator2.keyC = 0x0000CE29;
        SchemaCreator2.keyD = 0x0000E8A8;
    }

    // Runs the stored statements; a failure is logged and rethrown, so the rest is skipped.
    public static void createSchema(SQLiteDatabase db) {

        if (2 % 2 != 0) {

        }
        int i = counter;
        // While counter is 0, this sets stateB to (0 + 23) % 128 = 23.
        stateB = (i + 23) % 128;
        if (i % 2 != 0);

        // No transaction is opened here, so statements that ran before a failure stay applied.
        try {

            db.execSQL(decrypt("").intern());

            db.execSQL(decrypt("")
                    .intern());
            db.execSQL(decrypt("")
                    .intern());
            db.execSQL(decrypt("")
                    .intern());
            db.execSQL(decrypt("").intern());
            db.execSQL(decrypt(
                    "")
                    .intern());
            db.execSQL(decrypt("")
                    .intern());

        } catch (Exception e) {
            // The log message is itself decoded by decrypt before logging.
            logger.error(e, decrypt("")
                    .intern());
            throw e;
        }
        int j = counter;
        stateB = (j + 25) % 128;
        if (j % 2 == 0);
    }

    private static String decrypt(String encrypted) {
        if (2 % 2 == 0) {

        }
        int i = counter;
        stateB = (i + 31) % 128;
        if (i % 2 == 0);
        char[] chars = encrypted.toCharArray();
        int i2 = counter;
        stateB = (i2 + 55) % 128;
        if (i2 % 2 == 0) {

        }
        char[] result = new char[chars.length];
        char[] input = new char[2];
        // Chars are read in pairs, so the input must have even length; each decoded pair lands at
        // the same positions in result.
        for (int i3 = 0; i3 < chars.length; i3 += 2) {
            input[0] = chars[i3];
            input[1] = chars[i3 + 1];

            TeaCipher.decryptBlock(input, keyC, keyD, keyA, keyB);
            result[i3] = input[0];
            result[i3 + 1] = input[1];
        }
        // The first decoded char holds the length of the text.
        int resultLength = result[0];
        return new String(result, 1, resultLength);
    }

    /**
     * Returns the identity-based Object.hashCode and skips any override in this class.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
