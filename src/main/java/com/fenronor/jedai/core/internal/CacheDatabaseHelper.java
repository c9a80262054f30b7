/*
 * Creates a version-1 SQLite database file in the app's cache directory and hands its table schema
 * to the DatabaseHelper base class. The static initializer sets the key fields first, then builds
 * table names, column sets and an extra column list through decryptString. Upgrades only write a
 * log entry.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.io.File;

public class CacheDatabaseHelper extends DatabaseHelper {
    private static final com.fenronor.jedai.core.logger.JedAILogger LOG;
    /**
     * Set after the superclass constructor returns, so it holds whatever name the base class
     * reports for the path built below.
     */
    private final String databaseName = super.getDatabaseName();
    private static final String[] decodedNames;
    private static final String[][] decodedTables;
    private static final String[] decodedColumns;

    static {
        // This must run before any decryptString call. The key fields have no initializers, so
        // they keep these values.
        initKeys();
        LOG = com.fenronor.jedai.core.logger.JedAILogger.getLogger(CacheDatabaseHelper.class);
        decodedNames = new String[]{decryptString("").intern(),
                decryptString("").intern(),
                decryptString("").intern(),
                decryptString("").intern()};
        // These four column arrays are in the same order as the four decoded names above.
        decodedTables = new String[][]{JedAILogger.COLUMNS, GeoHash.COLUMNS, CacheTableColumns.COLUMNS, CacheEntryColumns.COLUMNS};
        decodedColumns = new String[]{decryptString("").intern(),
                decryptString("").intern(),
                decryptString("").intern(),
                decryptString("").intern()};
    }

    public CacheDatabaseHelper(Context context, String databaseName) {
        // The file name is the caller's name plus a decoded suffix, resolved to an absolute path
        // under getCacheDir().
        super(context, new File(context.getCacheDir(), databaseName + decryptString("").intern()).getAbsolutePath(), 1, TextUtils2.build(decodedNames, TextUtils2.decodeArray(decodedTables)), decodedColumns);
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        // Logs the stored name and both version numbers. No schema change is made.
        LOG.info(decryptString("").intern(), this.databaseName, oldVersion, newVersion);
    }

    // Decodes an encrypted string literal two chars at a time; the first decoded char holds the length.
    private static String decryptString(String string) {
        char[] chars = ((string == null) ? null : string.toCharArray());

        char[] result = new char[chars.length];

        char[] block = new char[2];

        int i = 0;

        // The input length must be even, because each pass reads chars i and i+1 as one block.
        while (i < chars.length) {
            block[0] = chars[i];
            block[1] = chars[i + 1];

            TeaCipher.transform(block, key1, key2, key3, key4);

            result[i] = block[0];
            result[i + 1] = block[1];

            i += 2;
        }

        // If the first decoded char is 5, the result is the five chars that follow it.
        int last = result[0];
        return new String(result, 1, last);
    }

    private static char key1;
    private static char key2;
    private static char key3;
    private static char key4;

    /**
     * Package-private so the static block can call it before decoding starts.
     */
    static void initKeys() {
        key1 = 8705;
        key2 = 15420;
        key3 = 23306;
        key4 = 3876;
    }
}
