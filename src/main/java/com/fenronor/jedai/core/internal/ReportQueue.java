package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the visits: one row per stay, open while its exit time is 0. The columns stand in the order that
 * {@link VisitRecord3#restore} reads them.
 */
public final class ReportQueue {

    public static final JedAILogger logger = JedAILogger.getLogger(ReportQueue.class);

    static final String TABLE = JedAIDatabaseHelper.VISIT_TABLE;
    static final String[] PROJECTION = {"_id", "poi_id", "poi_algorithm_type", "enter_time", "exit_time",
            "enter_time_local", "exit_time_local", "latitude", "longitude", "altitude", "accuracy", "net_country",
            "sim_country"};

    public final JedAIDatabaseHelper databaseHelper;

    public ReportQueue(JedAIDatabaseHelper databaseHelper) {
        this.databaseHelper = databaseHelper;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decrypt(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    @Nullable
    public Visit findVisit(long id) {
        return query("_id = ?", new String[]{String.valueOf(id)});
    }

    /** The newest visit that has not ended. */
    @Nullable
    public Visit getCurrentVisit() {
        return query("exit_time = 0", null);
    }

    @Nullable
    public Visit currentVisit() {
        return getCurrentVisit();
    }

    /** The newest visit, ended or not. */
    @Nullable
    public Visit lastVisit() {
        return query(null, null);
    }

    /** The newest visit that has not ended if {@code open}, else the newest visit, ended or not. */
    @Nullable
    public Visit lastVisit(boolean open) {
        return open ? getCurrentVisit() : lastVisit();
    }

    /** The first visit that had not ended by the given time: the one going on then, else the next one. */
    @Nullable
    public Visit findVisitAt(long time) {
        return query("exit_time = 0 OR exit_time >= ?", new String[]{String.valueOf(time)}, "enter_time ASC, _id ASC");
    }

    /** Stores a new visit; returns its row id, or -1 if it could not be stored. */
    public long insert(Visit visit) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getWritableDatabaseSafe();
        return db == null ? -1L : db.insert(TABLE, null, toValues(visit));
    }

    public void update(Visit visit) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getWritableDatabaseSafe();
        if (db == null || db.update(TABLE, toValues(visit), "_id = ?", new String[]{String.valueOf(visit.getId())}) < 1) {
            logger.warning("Could not update visit %d", visit.getId());
        }
    }

    /** The stored visits of the given id; null if the database cannot be read. */
    @Nullable
    public List<Visit> getVisits(long visitId) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        List<Visit> visits = new ArrayList<>();
        Visit visit = findVisit(visitId);
        if (visit != null) {
            visits.add(visit);
        }
        return visits;
    }

    /** The visit of the given id, as a visit event names it. */
    @Nullable
    public Visit visitAt(long visitId) {
        return findVisit(visitId);
    }

    /** Whether a stored visit was made to the given POI. */
    public boolean isPoiVisited(Poi poi) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        return db != null && DatabaseUtils.queryNumEntries(db, TABLE, "poi_id = ? AND poi_algorithm_type = ?",
                new String[]{String.valueOf(poi.getId()), String.valueOf(poi.getAlgorithmType())}) > 0;
    }

    /** The stored visits made to the given POI, read with that POI; null if the database cannot be read. */
    @Nullable
    public List<Visit> visitsAt(Poi poi) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        List<Visit> visits = new ArrayList<>();
        try (Cursor cursor = db.query(TABLE, PROJECTION, "poi_id = ? AND poi_algorithm_type = ?",
                new String[]{String.valueOf(poi.getId()), String.valueOf(poi.getAlgorithmType())},
                null, null, "enter_time DESC, _id DESC")) {
            while (cursor.moveToNext()) {
                visits.add(read(cursor, poi));
            }
        }
        return visits;
    }

    /** Stores the POI found for the visit of the given id. */
    public void recordEvent(long visitId, Poi poi, boolean isEntering) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getWritableDatabaseSafe();
        ContentValues values = new ContentValues();
        values.put(PROJECTION[1], poi.getId());
        values.put(PROJECTION[2], poi.getAlgorithmType());
        if (db == null || db.update(TABLE, values, "_id = ?", new String[]{String.valueOf(visitId)}) < 1) {
            logger.warning("Could not store the POI of visit %d", visitId);
        }
    }

    @Nullable
    private Visit query(@Nullable String selection, @Nullable String[] selectionArgs) {
        return query(selection, selectionArgs, "enter_time DESC, _id DESC");
    }

    @Nullable
    private Visit query(@Nullable String selection, @Nullable String[] selectionArgs, String orderBy) {
        SQLiteDatabase db = ((DatabaseHelper) databaseHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        try (Cursor cursor = db.query(TABLE, PROJECTION, selection, selectionArgs, null, null, orderBy, "1")) {
            return cursor.moveToFirst() ? read(cursor, null) : null;
        }
    }

    private static Visit read(Cursor cursor, @Nullable Poi poi) {
        VisitRecord3 visit = new VisitRecord3();
        visit.restore(cursor, poi);
        return visit;
    }

    private static ContentValues toValues(Visit visit) {
        ContentValues values = new ContentValues();
        values.put(PROJECTION[1], visit.getPoiId());
        values.put(PROJECTION[2], visit.getPoiAlgorithmType());
        values.put(PROJECTION[3], visit.getEnterDateTime());
        values.put(PROJECTION[4], visit.getExitDateTime());
        values.put(PROJECTION[5], visit.getEnterDateTimeLocal());
        values.put(PROJECTION[6], visit.getExitDateTimeLocal());
        values.put(PROJECTION[7], visit.getLatitude());
        values.put(PROJECTION[8], visit.getLongitude());
        values.put(PROJECTION[9], visit.getAltitude());
        values.put(PROJECTION[10], visit.getAccuracy());
        values.put(PROJECTION[11], visit.getNetCountry());
        values.put(PROJECTION[12], visit.getSimCountry());
        return values;
    }
}
