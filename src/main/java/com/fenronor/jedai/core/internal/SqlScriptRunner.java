/*
 * Runs SQL against a SQLite database: first three statements rebuilt at run time from a shared
 * char table, then each statement in SchemaStatements.STATEMENTS, in that order. decrypt copies a
 * slice of that table and applies up to four transforms in fixed order: a flag-driven
 * running-difference step, a left rotation, a reversal and a subtraction.
 */
package com.fenronor.jedai.core.internal;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class SqlScriptRunner {
    /**
     * Runs the three encoded statements, then every statement of {@link SchemaStatements#STATEMENTS}.
     *
     * @param database the database to run the SQL script against
     * @throws SQLException database error
     */
    public static void execute(SQLiteDatabase database) throws SQLException {
        // An SQLException from any statement stops the rest, including the schema loop.
        database.execSQL(decrypt("", new int[]{}, false).intern());
        database.execSQL(decrypt("", new int[]{}, true).intern());
        database.execSQL(decrypt("", new int[]{}, true).intern());

        for (String statement : SchemaStatements.STATEMENTS) {
            database.execSQL(statement);
        }
    }

    /**
     * Decodes a slice of {@link #encodedChars}. The params hold offset, length,
     * a value subtracted from every char and a rotation count; the flag bytes
     * select the per-char decoding step.
     */
    private static String decrypt(String flags, int[] params, boolean reverse) {
        byte[] flagBytes = flags != null ? flags.getBytes(StandardCharsets.ISO_8859_1) : null;
        int offset = params[0];
        int length = params[1];
        int delta = params[2];
        int rotation = params[3];
        char[] chars = new char[length];
        System.arraycopy(encodedChars, offset, chars, 0, length);
        if (flagBytes != null) {
            char[] decoded = new char[length];
            char previous = 0;
            for (int index = 0; index < length; index++) {
                // flagBytes must hold at least length entries; each output char is twice the input
                // plus one if flagged, minus the previous output, e.g. input 5, flag 1, previous 3
                // gives 10+1-3 = 8.
                if (flagBytes[index] == 1) {
                    decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                } else {
                    decoded[index] = (char) ((chars[index] << 1) - previous);
                }
                previous = decoded[index];
            }
            chars = decoded;
        }
        if (rotation > 0) {
            char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            // Left rotation: the first rotation chars move to the end, so "abcde" with rotation 2
            // becomes "cdeab".
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            char[] reversed = new char[length];
            for (int index = 0; index < length; index++) {
                reversed[index] = chars[(length - index) - 1];
            }
            chars = reversed;
        }
        // Subtraction runs after rotation and reversal and wraps within the 16-bit char range.
        if (delta > 0) {
            for (int index = 0; index < length; index++) {
                chars[index] = (char) (chars[index] - params[2]);
            }
        }
        return new String(chars);
    }

    private static char[] encodedChars;

    static {
        char[] chars = new char[964];
        // ByteBuffer reads big-endian by default, so each char takes two bytes and the string must
        // supply at least 1928 bytes.
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 964);
        encodedChars = chars;
    }
}
