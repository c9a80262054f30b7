/*
 * Reads record keys from an SQLite database for a pair of bounds and returns them as a list. query
 * hands off to queryInternal, which runs a raw SQL statement whose text, column names and log
 * messages are each rebuilt at run time by decrypt from charTable and key. init must fill those
 * before any decrypt call, and the static initializer runs it first. query, queryInternal and
 * decrypt also update the shared static fields state and counter, each reduced modulo 128.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class RangeRecordQuery {
    private static final JedAILogger logger;
    private static char[] charTable;
    private static long key;
    // Branch counters driving the opaque predicates below.
    private static int counter = 0;
    private static int state;

    static {
        state = 1;
        // This runs before logger is set and before any decrypt call, since decrypt reads
        // charTable and key.
        init();

        logger = JedAILogger.getLogger(RangeRecordQuery.class);
        // With counter still 0, i is 111, so state becomes 111.
        int i = counter + 111;
        state = i % 128;
        if (i % 2 == 0) {
            int i1 = 79 / 0;
        }
    }

    @NonNull
    public static List<RecordKey> query(@NonNull SQLiteDatabase db, @NonNull Pair<Long, Long> timestampRange) {
        // For example, state 111 gives 166, so counter becomes 38.
        int i1 = state + 55;
        counter = i1 % 128;
        List<RecordKey> records = queryInternal(db, timestampRange);
        if (i1 % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        int i2 = counter + 57;
        state = i2 % 128;
        return records;
    }

    @NonNull
    private static List<RecordKey> queryInternal(@NonNull SQLiteDatabase sqLiteDatabase, @NonNull Pair<Long, Long> timestampRange) {
        // The bounds are passed as selection arguments as strings, first and then second.
        Cursor cursor = sqLiteDatabase.rawQuery(decrypt('\ub77f', 0, 2062).intern(), new String[]{String.valueOf(timestampRange.first), String.valueOf(timestampRange.second)});
        ArrayList arrayList;
        try {
            arrayList = new ArrayList();
            // A null cursor is not thrown to the caller: one message is logged, chosen by parity,
            // and the empty list is returned.
            if (cursor == null) {
                int i = counter + 71;
                state = i % 128;
                if (i % 2 == 0) {
                    logger.error(decrypt('\0', 5251, 39).intern());
                } else {
                    logger.error(decrypt('\0', 2062, 42).intern());
                }
                int i2 = counter + 65;
                state = i2 % 128;
            } else {
                while (cursor.moveToNext()) {
                    int i = cursor.getInt(cursor.getColumnIndex(decrypt('\u9084', 2104, 9).intern()));
                    int i2 = cursor.getInt(cursor.getColumnIndex(decrypt('\0', 2113, 10).intern()));
                    int i3 = cursor.getInt(cursor.getColumnIndex(decrypt('\0', 2123, 8).intern()));
                    int i4 = cursor.getInt(cursor.getColumnIndex(decrypt('\u099f', 2131, 12).intern()));
                    Integer valueOf = Integer.valueOf(cursor.getInt(cursor.getColumnIndex(decrypt('\0', 2143, 11).intern())));
                    // Each row becomes one STORED key whose fourth argument is a hash of the first
                    // three column values, so equal triples give equal hashes.
                    arrayList.add(new RecordKey(RecordOrigin.STORED, i, i2, Objects.hash(i, i2, i3), i3, i4, null, valueOf));
                }
            }
        } catch (Throwable th) {
            // A failure from closing is attached as suppressed, so the original throwable still
            // reaches the caller.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (cursor != null) {
            int i6 = counter + 75;
            state = i6 % 128;
            cursor.close();
            if (i6 % 2 == 0) {
                int length = ((Object[]) null).length;
            }
        }
        return arrayList;
    }

    // Decodes an obfuscated string from the character table.
    private static String decrypt(char plus, int offset, int length) {
        int lengthOne = state + 25;
        counter = lengthOne % 128;
        char[] firstArray = new char[length];
        int index = 0;
        while (index < length) {
            lengthOne = state + 3;
            counter = lengthOne % 128;
            // Each char is the table char XORed with index times key and with plus, narrowed to
            // its low 16 bits. At index 0 the key term is zero, so the char is just
            // charTable[offset] ^ plus. offset + length must not pass 2154.
            firstArray[index] = (char) (charTable[offset + index] ^ index * key ^ plus);
            index++;
            lengthOne = state + 115;
            counter = lengthOne % 128;
            lengthOne = 2 % 2;
        }
        return new String(firstArray);
    }

    static void init() {
        try {
            char[] table = new char[2154];
            // The bytes are read in big-endian pairs as chars into the table.
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(table, 0, 2154);
            charTable = table;
            key = -2357696793166479995L;
        } catch (Throwable t) {
            // Any failure is rethrown unchanged, letting a checked exception escape without a
            // throws clause.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as is; the RuntimeException return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
