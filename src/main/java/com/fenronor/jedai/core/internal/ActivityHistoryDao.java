/*
 * Reads and writes activity rows in one SQLite table through static methods that each take the
 * caller's database handle. Every table name, selection, sort order and log message comes from
 * decode, which rebuilds strings from the shared encodedChars array and key that the static
 * initializer fills through initStrings. Writes pass ActivityChecker validation and then use
 * ActivityRecord.toContentValues; reads build one fresh ActivityRecord per row through restore.
 * Problems are logged through the shared logger and reported as -1, false, 0 or null; the list and
 * first-by-code queries also catch query exceptions and return null.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Database access for activity history records.
 */
public class ActivityHistoryDao {

    /**
     * Shared by every method and also handed to ActivityChecker so that validation failures are
     * logged under this class.
     */
    private static final JedAILogger logger;
    /**
     * Written once by initStrings and only read by decode; the furthest slice used, offset 817
     * plus length 38, ends exactly at the array length of 855.
     */
    private static char[] encodedChars;
    /**
     * Mixed into each decoded character after being scaled by that character's index, so equal
     * stored characters at different positions decode differently.
     */
    private static long key;

    static {
        // the encoded strings must be ready before anything else uses them
        initStrings();
        logger = JedAILogger.getLogger(ActivityHistoryDao.class);
    }

    /**
     * Returns -1 without touching the database when either argument is null or the activity fails
     * validation; otherwise it returns whatever db.insert returns, which is -1 when the insert
     * fails.
     */
    public static long insert(@Nullable final SQLiteDatabase db, @Nullable final Activity activity) {
        if (db != null && activity != null) {
            if (ActivityChecker.isInvalid(activity, ActivityRecord.class, logger)) {
                return -1;
            }
            long id = db.insert(decode(8, '\ubba6', 41), null, ((ActivityRecord) activity).toContentValues());
            // Only a positive row id is copied back into the record, so a failed insert leaves the
            // activity's existing id unchanged.
            if (id < 1) {
                logger.warning(decode(37, '\udc29', 49));
            } else {
                ((ActivityRecord) activity).id = id;
            }
            return id;
        } else {
            logger.warning(decode(41, '\0', 0));
        }
        return -1;
    }

    @Nullable
    public static Activity findById(final SQLiteDatabase db, final long id) {
        // A null database is logged and gives null, the same result as a missing row, so callers
        // cannot tell the two cases apart.
        if (db == null) {
            logger.warning(decode(27, '\u9149', 86));
            return null;
        }
        final String orderBy = null;
        final String selection = decode(5, '\ua22e', 113);
        // The id is bound as an argument rather than concatenated, so the selection carries a
        // single placeholder.
        final String[] selectionArgs = {String.valueOf(id)};

        try (Cursor cursor = db.query(decode(8, '\ubba6', 41),
                ActivityHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                orderBy)) {
            // Only the first row is read; try-with-resources closes the cursor on every path,
            // including the early return.
            if (cursor != null && cursor.moveToFirst()) {
                Activity record = new ActivityRecord();
                record.restore(cursor);
                return record;
            } else {
                logger.warning(decode(23, '\0', 118), id);
            }
        }
        return null;
    }

    @Nullable
    public static List<Activity> findAllById(final SQLiteDatabase db, final long startTime) {
        if (db == null) {
            logger.warning(decode(27, '\u9149', 86));
            return null;
        }
        // Binds startTime as the only argument and returns null, not an empty list, when no row
        // matches or the query throws.
        final String orderBy = decode(19, '\0', 160);
        final String selection = decode(19, '\u8805', 141);
        final String[] selectionArgs = {String.valueOf(startTime)};

        try (Cursor cursor = db.query(decode(8, '\ubba6', 41),
                ActivityHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                orderBy)) {
            if (cursor != null && cursor.moveToFirst()) {
                final List<Activity> foundActivities = new ArrayList();
                do {
                    Activity activity = new ActivityRecord();
                    activity.restore(cursor);
                    foundActivities.add(activity);
                } while (cursor.moveToNext());

                return foundActivities;
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.warning(decode(67, '\ub5db', 179),
                    e.getMessage());
            return null;
        }
    }

    @Nullable
    public static List<Activity> findInRange(final SQLiteDatabase db, final long start, final long end, final int code) {
        if (db == null) {
            logger.warning(decode(27, '\u9149', 86));
            return null;
        }
        final String orderBy = decode(18, '\0', 330);
        String selection = decode(64, '\0', 246);
        final String[] selectionArgs;
        // A positive code appends one more clause and a fourth argument; zero or a negative code
        // keeps three. For start 100, end 200, code 3 the arguments are "100", "200", "4", "3".
        if (code > 0) {
            selection = selection + decode(20, '\ue4e9', 310);
            selectionArgs = new String[]{String.valueOf(start), String.valueOf(end), "4", String.valueOf(code)};
        } else {
            selectionArgs = new String[]{String.valueOf(start), String.valueOf(end), "4"};
        }

        try (Cursor cursor = db.query(decode(8, '\ubba6', 41),
                ActivityHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                orderBy)) {
            if (cursor != null && cursor.moveToFirst()) {
                final List<Activity> activities = new ArrayList();
                do {
                    Activity activity = new ActivityRecord();
                    activity.restore(cursor);
                    activities.add(activity);
                } while (cursor.moveToNext());

                // When the cursor is empty, control falls through to the final return of null.
                return activities;
            }
        } catch (Exception e) {
            logger.warning(decode(67, '\ub5db', 179),
                    e.getMessage());
        }
        return null;
    }

    @Nullable
    public static List<Activity> findInRangeOfType(final SQLiteDatabase db, final long start, final long end, final int type) {
        if (db == null) {
            logger.warning(decode(27, '\u9149', 86));
            return null;
        }
        final String orderBy = decode(18, '\0', 330);
        String selection = decode(161, '\u8ff7', 348);

        // Placeholders are filled in order, so the selection must use start and end as three
        // consecutive pairs followed by the type, seven in total.
        final String[] selectionArgs = {String.valueOf(start), String.valueOf(end), String.valueOf(start), String.valueOf(end), String.valueOf(start), String.valueOf(end), String.valueOf(type)};

        try (Cursor cursor = db.query(decode(8, '\ubba6', 41),
                ActivityHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                orderBy)) {
            if (cursor != null && cursor.moveToFirst()) {
                final List<Activity> activities = new ArrayList();
                do {
                    Activity activity = new ActivityRecord();
                    activity.restore(cursor);
                    activities.add(activity);
                } while (cursor.moveToNext());

                return activities;
            } else {
                return null;
            }
        } catch (Exception e) {
            logger.warning(decode(67, '\ub5db', 179),
                    e.getMessage());
        }
        return null;
    }

    @Nullable
    public static Activity findFirstByCode(final SQLiteDatabase db, final Long enteredAt) {
        if (db == null) {
            logger.warning(decode(27, '\u9149', 86));
            return null;
        }
        // The two decoded pieces form one selection whose two placeholders take "4" and then
        // enteredAt, in that order.
        final String selection = decode(21, '\u0aef', 509)
                + decode(17, '\0', 548);
        final String[] selectionArgs = {"4", String.valueOf(enteredAt)};
        final String sortOrder = decode(18, '\0', 565);
        // Passed as the query's row limit, so the cursor holds at most that many rows, and only
        // the first is restored.
        final String limit = decode(1, '\0', 583);

        try (Cursor cursor = db.query(decode(8, '\ubba6', 41),
                ActivityHistoryContract.PROJECTION_ALL,
                selection,
                selectionArgs,
                null,
                null,
                sortOrder,
                limit)) {
            if (cursor != null && cursor.moveToFirst()) {
                Activity record = new ActivityRecord();
                record.restore(cursor);
                return record;
            } else {
                logger.fine(decode(21, '\u7274', 584));
            }
        } catch (Exception e) {
            logger.warning(decode(53, '\0', 605),
                    e.getMessage());
        }
        return null;
    }

    /**
     * Returns true only when at least one row changed; a null argument, a failed validation or
     * zero matched rows all give false.
     */
    static public boolean update(@Nullable final SQLiteDatabase db, final long id, @Nullable final Activity activity) {
        if (db != null && activity != null) {
            if (ActivityChecker.isInvalid(activity, ActivityRecord.class, logger)) {
                return false;
            }
            final String selection = decode(5, '\ua22e', 113);

            ContentValues values = ((ActivityRecord) activity).toContentValues();
            // Drops from the values the same column text that deleteByIds uses in its selection,
            // so an update never writes that column from the record.
            values.remove(decode(3, '\0', 698));

            long updatedRows = db.update(decode(8, '\ubba6', 41),
                    values,
                    selection,
                    new String[] {String.valueOf(id)});
            if (updatedRows == 0) {
                logger.warning(decode(55, '\0', 701), id);
            }
            return updatedRows != 0;
        } else {
            logger.warning(decode(40, '\u7840', 658));
            return false;
        }
    }

    /**
     * The ids array must be non-null; an empty array returns 0 without touching the database, and
     * a null database returns -1.
     */
    public static int deleteByIds(@Nullable final SQLiteDatabase db, long[] ids) {
        if (db == null) {
            logger.warning(decode(28, '\0', 756));
            return -1;
        } else {
            if (ids.length > 0) {
                final String selection = decode(3, '\0', 698);
                final String[] selectionArgs = new String[ids.length];
                StringBuilder selectionBuilder = new StringBuilder(selection);
                selectionBuilder.append(decode(5, '\0', 808));
                // Adds one three-character piece per id and binds each id as its own argument,
                // keeping the placeholder count equal to ids.length.
                for (int i = 0; i < ids.length; i++) {
                    selectionBuilder.append(decode(3, '\ue2ff', 813));
                    selectionArgs[i] = String.valueOf(ids[i]);
                }
                // Trims the last two characters of the final piece before closing text is
                // appended. With ids {7, 9} the builder holds the column, the five-character
                // opener and two pieces, then loses two characters; the arguments are "7" and "9".
                selectionBuilder.setLength(selectionBuilder.length() - 2);
                selectionBuilder.append(decode(1, '\0', 816));

                int rowsDeleted = db.delete(decode(8, '\ubba6', 41), selectionBuilder.toString(), selectionArgs);
                // Zero matched rows is only logged; the count is still returned as it stands.
                if (rowsDeleted <= 0) {
                    logger.warning(decode(38, '\u5e95', 817));
                }
                return rowsDeleted;
            } else {
                logger.fine(decode(24, '\u8d8d', 784));
                return 0;
            }
        }
    }

    /**
     * Decodes a string of the given length stored at the given offset of {@link #encodedChars}.
     */
    private static String decode(int length, char mask, int offset) {
        // Each output character is the stored character XORed with index times key and with the
        // mask; the long result is cast to char, keeping its low 16 bits. At index 0 the key term
        // is zero, so only the mask applies.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (encodedChars[offset + i] ^ i * key ^ mask);
        }
        // Interning makes repeated decodes of the same slice return one shared String instance.
        return new String(chars).intern();
    }

    static void initStrings() {
        char[] chars = new char[855];
        // The bytes are read as big-endian chars, ByteBuffer's default, two bytes per char, so
        // filling all 855 chars requires 1710 bytes.
        ByteBuffer.wrap(""
                .getBytes(StandardCharsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 855);
        encodedChars = chars;
        // Must be set together with encodedChars before any decode call, because decode reads
        // both.
        key = 1968967509543947415L;
    }
}
