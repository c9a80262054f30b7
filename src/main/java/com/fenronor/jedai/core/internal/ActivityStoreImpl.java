/*
 * Keeps activity records in SQLite through ActivityHistoryDao and can forward each one to a
 * realtime report through VisitReporter when the configuration turns that on. insert writes first
 * and notifies only on success. update loads the stored record, builds a replacement and writes
 * it; on success it passes the old record on to JedAI.insertActivity. latest reads back a single
 * row. Query strings and log text are produced by decrypt from the static keyChars and key, which
 * the static initializer sets.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.contracts.ActivityHistoryContract;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class ActivityStoreImpl implements ActivityStore {

    /**
     * The logger is keyed to the ActivityStore interface, not to this class.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(ActivityStore.class);
    private final ConfigProvider configProvider;
    private final JedAIDatabaseHelper databaseHelper;

    private final VisitReporter visitReporter;

    @Inject
    public ActivityStoreImpl(
            ConfigProvider configProvider,
            VisitReporter visitReporter,
            JedAIDatabaseHelper databaseHelper) {
        String[] labels = {decrypt(12, '\0', 0).intern(),
                decrypt(8, '\0', 12).intern(), decrypt(9, '\0', 20).intern(),
                decrypt(8, '\ue1b5', 29).intern()};
        this.configProvider = configProvider;
        this.visitReporter = visitReporter;
        this.databaseHelper = databaseHelper;
    }

    /**
     * Sends the activity to the realtime path without storing it.
     */
    @Override
    public final void report(@NonNull final Activity activity) {
        notifyRealtime(activity);
    }

    @Override
    public final long insert(@NonNull final Activity activity) {
        // The cast to DatabaseHelper reaches the safe getters; a helper of any other type throws
        // ClassCastException here.
        final SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getWritableDatabaseSafe();
        logger.finest(decrypt(41, '\u547b', 37).intern(), activity.toString());
        final long id = ActivityHistoryDao.insert(db, activity);
        // Only a DAO result other than -1 triggers a report, so a failed insert sends nothing.
        if (id != -1) {
            notifyRealtime(activity);
        }
        return id;
    }

    @Override
    public final void update(final long activityId, final int activityType,
                             final int role, final int changed) {
        final var db = ((DatabaseHelper) this.databaseHelper).getWritableDatabaseSafe();
        // With no database the update is dropped after a warning.
        if (db == null) {
            logger.warning(decrypt(32, '\0', 78).intern());
            return;
        }
        var oldActivity = ActivityHistoryDao.findById(db, activityId);
        if (oldActivity == null) {
            logger.warning(decrypt(51, '\u4ac4', 110).intern(), activityId);
            return;
        }

        // The replacement keeps the old timestamps, locations, confidences, extended info and
        // distance; only the type, role and changed values come from the caller.
        final var newActivity = createActivityRecord(oldActivity, activityId, activityType,
                role, changed);

        logger.fine(decrypt(181, '\0', 161).intern(),
                activityId,
                oldActivity.getActivityType(),
                newActivity.getActivityType(),
                oldActivity.getVehicleType(),
                newActivity.getVehicleType(),
                oldActivity.getRole(),
                newActivity.getRole(),
                oldActivity.getChanged(),
                newActivity.getChanged());

        // After a successful write the old record is handed to JedAI.insertActivity on the same
        // database; a failed write is logged only when the old record's changed value was 0.
        var updated = ActivityHistoryDao.update(db, activityId, newActivity);
        if (updated)
            JedAI.insertActivity(db, oldActivity);
        else if (oldActivity.getChanged() == 0)
            logger.error(decrypt(55, '\u0fa3', 342).intern(), activityId);
    }

    /**
     * The arguments are positional and must follow ActivityRecord's constructor order; the literal
     * 1 and false are set on every rebuilt record whatever the old one held.
     */
    private static ActivityRecord createActivityRecord(Activity oldActivity, long activityId, int activityType, int role, int changed) {
        return new ActivityRecord(
                activityId,
                oldActivity.getStartTimestamp(),
                oldActivity.getStartTimestampLocal(),
                oldActivity.getStopTimestamp(),
                oldActivity.getStopTimestampLocal(),
                activityType,
                oldActivity.getStartLocationId(),
                oldActivity.getStopLocationId(),
                oldActivity.getRideConfidence(),
                oldActivity.getInCarConfidence(),
                role,
                changed,
                oldActivity.getExtendedInfo(),
                1,
                oldActivity.getDistance(),
                false
        );
    }

    private void notifyRealtime(@NonNull final Activity activity) {
        // The config chain is read on every call, so a change to the realtime flag applies to the
        // next activity.
        if (configProvider.getConfig().getFenronorDefaultConfig().getReport().getActivities().getRealtime().isActive()) {
            visitReporter.sendReport(new ActivityReportTask(visitReporter.context, visitReporter.sink,
                    visitReporter.sessionUploader, activity));
        }
    }

    @Nullable
    @Override
    public final Activity latest() {
        final var db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        if (db == null) {
            logger.warning(decrypt(27, '\u112f', 397).intern());
            return null;
        }

        // Per SQLiteDatabase.query, the last two arguments are orderBy and limit;
        // try-with-resources closes the cursor on every return path.
        try (final var cursor = db.query(decrypt(8, '\ua3ee', 424).intern(), ActivityHistoryContract.PROJECTION_ALL,
                null, null, null, null,
                decrypt(8, '\0', 432).intern(), decrypt(1, '\u440f', 440).intern())) {
            // A null or empty cursor gives null rather than an error.
            if (cursor == null || !cursor.moveToFirst()) {
                logger.warning(decrypt(27, '\0', 441).intern());
                return null;
            }
            final ActivityRecord record = new ActivityRecord();
            // restore fills the record from the cursor's current, first, row.
            record.restore(cursor);
            return record;
        }
    }

    /**
     * Runs from the static block, so both values are set before any instance method calls decrypt;
     * keyChars has no field initializer that would overwrite it afterwards.
     */
    static void initKeys() {
        keyChars = new char[]{};
        key = -5184905015562500189L;
    }

    static long key;
    static {
        initKeys();
    }


    static char[] keyChars;

    // Decodes a string stored in keyChars, starting at offset, with the given length and base.
    private static String decrypt(int len, char base, int offset) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            // The long product i*key is cast to char, keeping its low 16 bits; at i = 0 that term
            // is 0, so the first char is keyChars[offset] ^ base, and offset + len must stay
            // within keyChars.
            chars[i] = (char) (keyChars[offset + i] ^ i * key ^ base);
        }
        return new String(chars);
    }
}
