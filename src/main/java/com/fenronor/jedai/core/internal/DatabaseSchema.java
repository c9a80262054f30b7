package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fenronor.jedai.common.contracts.StepsContract;

import java.nio.ByteBuffer;

/**
 * Runs the encoded SQL statements that set up the database, together with the steps indexes.
 */
public final class DatabaseSchema {

    public static void onEvent(SQLiteDatabase database) throws SQLException {
        database.execSQL(decrypt('\u7b41', 0, 249).intern());
        for (String index : StepsContract.CREATE_INDEXES) {
            database.execSQL(index);
        }
        database.execSQL(decrypt('\0', 249, 540).intern());
        database.execSQL(decrypt('\0', 789, 727).intern());
        database.execSQL(decrypt('\u193d', 1516, 412).intern());
        database.execSQL(decrypt('\0', 1928, 494).intern());
        database.execSQL(decrypt('\0', 2422, 287).intern());
    }

    private static char[] decryptTable;
    private static long decryptKey;

    static {
        try {
            char[] array = new char[2709];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(array, 0, 2709);
            decryptTable = array;
            decryptKey = -4859709720606876080L;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Decodes {@code i2} characters of the table starting at {@code i}, using {@code c} and the key.
     */
    private static String decrypt(char c, int i, int i2) {
        StringBuilder sb = new StringBuilder();
        while (true) {
            if (sb.length() >= i2) {
                break;
            }
            sb.append((char) (c ^ ((char) ((int) (decryptTable[i + sb.length()] ^ (((long) sb.length()) * decryptKey))))));
        }
        return sb.toString();
    }

    // Throws any throwable without declaring it, so checked exceptions can leave the static initializer.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
