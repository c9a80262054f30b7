/*
 * Inserts and deletes rows of one SQLite table for SampleRecord data, with table and clause names
 * produced by decrypt at call time. Both public methods accept a null database, log a warning and
 * return a neutral value (-1 or 0) without touching SQLite. The guard counters and cipher fields
 * are static and shared by every method, and the static block fills the cipher fields through
 * initDefaults before any method can reach decrypt.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;

public class DatabaseOperations {
    private final static JedAILogger logger = JedAILogger.getLogger(DatabaseOperations.class);

    // Control-flow counters updated on every path
    private static int guardCounter,guardIndex=1;

    static {
        initDefaults();
        // guardCounter is still at its default 0 here, so guardIndex becomes (0 + 11) % 128 = 11;
        // every counter update in this class adds a constant and takes mod 128, keeping values in
        // 0..127.
        int nn = guardCounter + 11;
        guardIndex = nn % 128;
    }
    /**
     * Insert one sample record
     * @param db JedAI SQLite database
     * @param sample Sample
     * @return the created record id (-1 in case of error)
     */
    public static long insertRecord(@Nullable SQLiteDatabase db, @Nullable SampleRecord sample) {
        if (db == null || sample == null) {
            int nIndex = guardIndex + 21;
            guardCounter = nIndex % 128;
            logger.warning(decrypt('\ubffb', "", 19266279, "", "").intern());
            long result = -1;
            if (nIndex % 2 != 0) {
                ((DatabaseOperations) null).superHashCode();
            }
            int nn = guardIndex + 115;
            guardCounter = nn % 128;
            if (nn % 2 != 0) {
                int trap = 6 / 0;
            }
            return result;
        }else{
            // The row comes from sample.toContentValues(); SQLiteDatabase.insert returns the new
            // row id, or -1 when the insert fails.
            long returnedId =
                    db.insert(decrypt('\u762f', "", -2018175336, "", "").intern(), null, sample.toContentValues());
            // Any id below 1 is logged with the sample text, which covers the -1 failure value and
            // also an id of 0.
            if (returnedId < 1) {
                int nn = guardIndex;
                guardCounter = (nn+109)%128;
                logger.warning(decrypt('\u738a', "", 0, "", "").intern(), sample.toString());
            }
            return returnedId;
        }
    }

    /**
     * Delete records from the sample table
     * @param db JedAI SQLite database
     * @return the number of rows affected (0 if db is null)
     */
    public static int deleteRecords(@Nullable SQLiteDatabase db) {
        int nIndex = guardCounter + 75;
        guardIndex = nIndex % 128;
        if (nIndex % 2 == 0) {
            int trap = 34 / 0;
        }
        if (db == null) {
            int nn = guardCounter + 119;
            guardIndex = nn % 128;
            logger.warning(decrypt('\u29f9', "", 0, "", "").intern());
            return 0;
        } else {
            // The where arguments are null, so the decoded where clause must hold no ?
            // placeholders; the returned count is the number of rows removed.
            return db.delete(decrypt('\u762f', "", -2018175336, "", "").intern(),
                               decrypt('\u0a39', "", -2045320093, "", "").intern(), null);
        }
    }

    private static char cipherChar;
    private static long cipherSeed;
    private static int cipherOffset;

    // Decodes an obfuscated string: filler holds the encoded data, startKey and inputString the key material
    private static String decrypt(final char xor, String  startKey, int dataOutSize, String filler,
                                  String inputString) {
        char[] charArray = null;
        if (inputString != null) {
            int nIndex = guardIndex + 99;
            guardCounter = nIndex % 128;
            charArray = inputString.toCharArray();
            if (nIndex % 2 != 0) {
                int trap = 64 / 0;
            }
        }
        char[] charArray1 = null;
        if (filler != null) {
            int nn = guardCounter + 123;
            guardIndex = nn % 128;
            charArray1 = filler.toCharArray();
        }
        char[] charArray2 = (startKey != null?(startKey.toCharArray()):null);
        // The output is as long as filler; startKey needs at least four chars and inputString at
        // least three, because the loop reads key slots 0 to 3 and slot 2 of the mix array is
        // adjusted.
        char nChar = xor;
        char[] key = charArray2;
        int nOffset = dataOutSize;
        char[] toDecrypt = charArray1;
        char[] mixKey = charArray;
        // Clones keep the caller's arrays untouched while key slot 0 is XORed with xor and mix
        // slot 2 is raised by dataOutSize.
        char[] keyDuplicated = key.clone();
        char[] mixKeyDuplicated = mixKey.clone();
        keyDuplicated[0] = (char) (keyDuplicated[0] ^ nChar);
        mixKeyDuplicated[2] = (char) (mixKeyDuplicated[2] + nOffset);
        char[] decrypted = new char[toDecrypt.length];

        for(int iterator = 0; iterator < toDecrypt.length; iterator++){
            // CharMixer.onEvent runs once per position before the key is read, so position i sees
            // the key after i + 1 calls; position 0 reads slot 3, position 1 slot 0, position 4
            // slot 3 again.
            CharMixer.onEvent(keyDuplicated, mixKeyDuplicated, iterator);
            decrypted[iterator] = (char) (toDecrypt[iterator] ^ keyDuplicated[(iterator+3) % 4]
                    ^ cipherSeed ^ cipherOffset ^cipherChar);
        }
        return new String(decrypted);
    }
    /**
     * cipherSeed and cipherOffset are 0, so of the three terms XORed into each output char only
     * cipherChar changes the result.
     */
    static void initDefaults(){cipherOffset=0;cipherChar='\uea00';cipherSeed=0L;}

    private int superHashCode() {
        return super.hashCode();
    }
}
