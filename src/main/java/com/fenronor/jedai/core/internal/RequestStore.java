/*
 * Persists request objects in a SQLite table reached through the injected database helper, and
 * rebuilds them as concrete request types. getRequests reads every row, picks a class from each
 * row's type column and lets that object fill itself from the cursor. insert writes a request's
 * content values and stores the new row id on it, and delete removes one row by id. All three
 * methods are synchronized on the one instance, so their database work never interleaves. Table,
 * column and log strings come from decode, which reads a static character table and key that the
 * static initializer sets up.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.network.BaseRequest;
import com.fenronor.jedai.core.network.GetRequest;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;

@Singleton
public class RequestStore {
    private static final JedAILogger logger;
    /**
     * The helper is cast to DatabaseHelper before each access to reach its null-returning database
     * getters, so it must be an instance of that type.
     */
    private final JedAIDatabaseHelper coreDatabase;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // Runs before any instance can exist, so decode always sees the table and key already
        // assigned.
        initEncodedStrings();
        logger = JedAILogger.getLogger(RequestStore.class);
    }

    @Inject
    public RequestStore(JedAIDatabaseHelper coreDatabase) {
        this.coreDatabase = coreDatabase;
    }

    /**
     * Returns all stored requests, or null if the database cannot be read.
     */
    @Nullable
    public final synchronized Collection<BaseRequest> getRequests() {
        SQLiteDatabase db = ((DatabaseHelper) coreDatabase).getReadableDatabaseSafe();
        // A null result means the database could not be opened, and is reported as null rather
        // than as an empty collection.
        if (db == null) {
            //cannot read database
            return null;
        }
        // A table with no rows yields this empty list, which lets callers tell "nothing stored"
        // apart from the null read failure.
        Collection<BaseRequest> requests = new ArrayList<>(4);

        // Reads all rows with no filter or ordering; try-with-resources closes the cursor even
        // when the loop throws.
        try (Cursor cursor = db.query(decode('\uc121', 0, 11).intern(), StringConstants.REQUEST_COLUMNS, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                String type = cursor.getString(cursor.getColumnIndex(decode('\0', 11, 6).intern()));
                BaseRequest request;
                // Only three type values are known, and any other value aborts the whole read with
                // an IllegalStateException naming it, so no partial list is returned.
                if (type.equals(decode('\ufca4', 17, 4).intern())) {
                    request = new ValueRequest();
                } else if (type.equals(decode('\ue52d', 21, 3).intern())) {
                    request = new GetRequest();
                } else if (type.equals(decode('\u0c40', 24, 6).intern())) {
                    request = new FileBackedRequest();
                } else {
                    throw new IllegalStateException(decode('\0', 30, 46).intern() + type);
                }
                // The new object reads its own fields from the cursor's current row.
                request.readFromCursor(cursor);
                requests.add(request);
            }
        }
        return requests;
    }

    /**
     * Stores a request and records its row id.
     */
    public final synchronized void insert(@NonNull BaseRequest request) {
        logger.finest(decode('\0', 76, 39).intern(), request);
        SQLiteDatabase db = ((DatabaseHelper) coreDatabase).getWritableDatabaseSafe();
        // Without a writable database the request is not stored and its id keeps its old value.
        if (db == null) {
            return;
        }
        try {
            // SQLiteDatabase.insert returns -1 on failure, so the id then becomes -1; if
            // toContentValues throws, nothing is written and the id is unchanged.
            request.id = db.insert(decode('\uc121', 0, 11).intern(), null, request.toContentValues());
            logger.finest(decode('\uefa2', 115, 28).intern(), request);
        } catch (JSONException e) {
            logger.warning(decode('\0', 143, 40).intern(), e);
        }
    }

    public final synchronized void delete(long rowId) {
        logger.finest(decode('\u363a', 183, 43).intern(), rowId);
        SQLiteDatabase db = ((DatabaseHelper) coreDatabase).getWritableDatabaseSafe();
        if (db == null) {
            return;
        }
        // The row id is bound as a string argument, and the return value is the number of rows
        // removed.
        long rows = db.delete(decode('\uc121', 0, 11).intern(), decode('\u7912', 226, 5).intern(), new String[]{String.valueOf(rowId)});
        // Zero means no row had that id, which is logged but not thrown.
        if (rows == 0) {
            logger.warning(decode('\u95ff', 231, 51).intern(), rowId);
        }
    }

    // Decodes a string from the encoded character table
    private static String decode(char key, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The product i * decodeKey is computed as a long, XORed with the widened chars, then
            // cut to its low 16 bits; at i = 0 the product is 0, so the first char is just the
            // table char XOR key.
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    /**
     * Calling this again resets the table and key to the same values.
     */
    static void initEncodedStrings() {
        encodedChars = new char[]{};
        decodeKey = -3396806507575640619L;
    }
}
