/*
 * Keeps RetryEntry records in two places: an in-memory map keyed by each entry's state.label, and
 * a single SQLite table whose name, columns and log texts come from decode. The constructor calls
 * load, which rebuilds the map from every row. add inserts a row and stores the returned row id on
 * the entry. enqueue and mark push values into that row through updateRow, which selects by the
 * id. remove and completeState drop the map entry and delete rows selected by the label. When the
 * helper returns no database, each write logs a warning and returns. By then remove has already
 * dropped the map entry, while add leaves the map untouched.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ClusterStore {
    private static final JedAILogger logger;
    private final JedAIDatabaseHelper coreDatabase;
    /**
     * Package-private. load replaces this map, and a later put under the same label overwrites the
     * earlier entry.
     */
    Map<String, RetryEntry> clusters;
    private static char[] encodedChars;
    private static long decodeKey;
    // Counters that only drive the opaque branches below
    private static int flowIndex = 0;
    private static int flowSeed;

    static {
        flowSeed = 1;
        // Runs before the logger is created and before any decode call, because decode reads
        // encodedChars and decodeKey.
        initDecoder();
        logger = JedAILogger.getLogger(ClusterStore.class);
        int step = flowIndex + 37;
        flowSeed = step % 128;
        if (step % 2 == 0) {
        }
    }

    @Inject
    public ClusterStore(JedAIDatabaseHelper database) {
        coreDatabase = database;
        // Loading here ensures the map exists before any other method touches it.
        load();
    }

    public final void add(RetryEntry entry) {
        int step = flowIndex + 21;
        flowSeed = step % 128;
        if (step % 2 == 0) {
        }
        SQLiteDatabase database = ((DatabaseHelper) coreDatabase).getDatabase();
        if (database == null) {
            int next = flowSeed + 7;
            flowIndex = next % 128;
            if (next % 2 != 0) {
            }
            logger.warning(decode('\ud449', 0, 34).intern());
            return;
        }
        // SQLiteDatabase.insert returns the new row id, or -1 on error.
        long id = database.insert(decode('\0', 34, 3).intern(), null, entry.toContentValues());
        // A failed insert is only logged: the id, possibly -1, is still stored and the entry still
        // enters the map.
        if (id < 1L) {
            logger.warning(decode('\u00a9', 37, 30).intern());
        }
        entry.state.id = id;
        clusters.put(entry.state.label, entry);
    }

    public final void remove(String taskId) {
        int step = flowIndex + 33;
        flowSeed = step % 128;
        SQLiteDatabase database;
        if (step % 2 == 0) {
            clusters.remove(taskId);
            database = ((DatabaseHelper) coreDatabase).getDatabase();
            int trap = 89 / 0;
        } else {
            clusters.remove(taskId);
            database = ((DatabaseHelper) coreDatabase).getDatabase();
        }
        if (database == null) {
            logger.warning(decode('\0', 67, 37).intern());
            return;
        }
        // The label is the single selection argument. The count of deleted rows is logged at fine
        // level.
        int deleted = database.delete(decode('\0', 34, 3).intern(), decode('\0', 104, 5).intern(),
                new String[]{taskId});
        logger.fine(decode('\0', 109, 44).intern(), Integer.valueOf(deleted), taskId);
        int next = flowSeed + 79;
        flowIndex = next % 128;
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
    }

    /**
     * Selects the row with the entry's row id as the only argument, which add must have set
     * earlier. The update count is discarded.
     */
    final void updateRow(@NonNull RetryEntry entry, @NonNull ContentValues values) {
        int step = flowSeed + 83;
        flowIndex = step % 128;
        if (step % 2 != 0) {
        }
        SQLiteDatabase database = ((DatabaseHelper) coreDatabase).getDatabase();
        if (database == null) {
            int next = flowIndex + 51;
            flowSeed = next % 128;
            if (next % 2 == 0) {
            }
            logger.warning(decode('\u99ae', 153, 37).intern());
            return;
        }
        database.update(decode('\0', 34, 3).intern(), values, decode('\0', 190, 5).intern(),
                new String[]{String.valueOf(entry.state.id)});
        int next = flowIndex + 113;
        flowSeed = next % 128;
        if (next % 2 == 0) {
        }
    }

    /**
     * When missing is true, entry.timestamp is written as well. The pending flag from isPending()
     * is written in both cases.
     */
    public final void mark(@NonNull RetryEntry entry, boolean missing) {
        // Capacity 1 is only an initial size hint; the map grows when a second value is put.
        ContentValues values = new ContentValues(1);
        if (missing) {
            values.put(decode('\u1443', 195, 17).intern(), Long.valueOf(entry.timestamp));
            int step = flowSeed + 55;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                int filler = 2 / 2;
            } else {
            }
        }
        values.put(decode('\0', 212, 9).intern(), Boolean.valueOf(entry.isPending()));
        updateRow(entry, values);
        int step = flowSeed + 105;
        flowIndex = step % 128;
        if (step % 2 != 0) {
        }
    }

    // Keeps the entry and stores when it is next due.
    public final void enqueue(@NonNull RetryEntry entry, long delay) {
        // For example, timestamp 1000 and delay 500 give nextAttempt 1500. mark then writes
        // entry.timestamp, not nextAttempt, together with the pending flag.
        entry.state.nextAttempt = entry.timestamp + delay;
        clusters.put(entry.state.label, entry);
        mark(entry, true);
    }

    // The entry's work is over: it leaves the store.
    public final void completeState(@NonNull RetryEntry.RetryState state) {
        remove(state.label);
    }

    private void load() {
        clusters = new HashMap<>(10);
        // Reads through getReadableDatabaseSafe, while writes use getDatabase. A null result
        // leaves the map empty but usable.
        SQLiteDatabase database = ((DatabaseHelper) coreDatabase).getReadableDatabaseSafe();
        if (database == null) {
            logger.warning(decode('\u26d7', 221, 36).intern());
            return;
        }
        // Try-with-resources closes the cursor even if fromCursor throws partway through the rows.
        try (Cursor cursor = database.query(decode('\0', 34, 3).intern(), StringTable.columns, null, null, null,
                null, null)) {
            while (cursor.moveToNext()) {
                RetryEntry entry = RetryEntry.fromCursor(cursor);
                clusters.put(entry.state.label, entry);
            }
            int step = flowSeed + 37;
            flowIndex = step % 128;
            if (step % 2 != 0) {
            }
            int next = flowIndex + 53;
            flowSeed = next % 128;
            if (next % 2 == 0) {
            }
        }
    }

    // Decodes an obfuscated string constant from the shared character table
    private static String decode(char key, int offset, int length) {
        // offset and length select a slice of encodedChars. Each output char is the table char XOR
        // (index * decodeKey) XOR key, cut to 16 bits by the char cast, so with key 0 only the
        // index term changes the char.
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            chars[index] = (char) (encodedChars[offset + index] ^ index * decodeKey ^ key);
            index++;
            int step = flowSeed + 117;
            flowIndex = step % 128;
            if (step % 2 != 0) {
                int padding = 3 % 4;
            } else {
            }
        }
        String result = new String(chars);
        int step = flowIndex + 35;
        flowSeed = step % 128;
        if (step % 2 == 0) {
        }
        return result;
    }

    /**
     * Package-private and static. Calling it again resets the table and key to the same values.
     */
    static void initDecoder() {
        encodedChars = new char[]{};
        decodeKey = -8569214023623095769L;
    }
}
