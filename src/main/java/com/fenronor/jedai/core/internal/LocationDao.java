package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes the location history: one row per received location, stamped with the time it was stored.
 */
public final class LocationDao {

    public static final JedAILogger LOG = JedAILogger.getLogger(LocationDao.class);

    static final String TABLE = JedAIDatabaseHelper.LOCATION_TABLE;
    static final String COLUMN_ID = "_id";
    static final String COLUMN_TIME = "time";
    static final String COLUMN_PROVIDER = "provider";
    static final String COLUMN_LATITUDE = "latitude";
    static final String COLUMN_LONGITUDE = "longitude";
    static final String COLUMN_ACCURACY = "accuracy";
    static final String COLUMN_ALTITUDE = "altitude";
    static final String COLUMN_SPEED = "speed";
    static final String COLUMN_BEARING = "bearing";
    static final String COLUMN_FIX_TIME = "fix_time";

    /** The stored time comes first, then the row id and the location. */
    static final String[] PROJECTION = {COLUMN_TIME, COLUMN_ID, COLUMN_PROVIDER, COLUMN_LATITUDE, COLUMN_LONGITUDE,
            COLUMN_ACCURACY, COLUMN_ALTITUDE, COLUMN_SPEED, COLUMN_BEARING, COLUMN_FIX_TIME};

    public final JedAIDatabaseHelper dbHelper;
    private final SystemTime systemTime;
    private final LocationRequestManager locationRequestManager;
    private final LocationUpdateRequester locationUpdateRequester;
    /** Receives the updates that {@link #start} asks for and stores them. */
    private final LocationListener updates = this::onLocationChanged;

    public LocationDao(Context context, JedAIDatabaseHelper databaseHelper,
                       LocationUpdateRequester locationUpdateRequester,
                       HomeOfficeClusterCalculator.ClusterData clusterData,
                       ReportStore locationReporterScheduler, SystemTime systemTime,
                       LocationRequestManager locationRequestManager) {
        this.dbHelper = databaseHelper;
        this.systemTime = systemTime;
        this.locationRequestManager = locationRequestManager;
        this.locationUpdateRequester = locationUpdateRequester;
    }

    /**
     * Starts the requester's default updates of the mode ({@link LocationModes}: network or fused locations) and
     * stores each location received; the flag is not used.
     */
    public final void start(String mode, boolean flag) {
        if (LocationManager.FUSED_PROVIDER.equals(mode)) {
            locationUpdateRequester.startDefaultFusedUpdates(updates);
        } else {
            locationUpdateRequester.startDefaultNetworkUpdates(updates);
        }
    }

    /** Stops the updates that {@link #start} started. */
    public final void reset() {
        locationUpdateRequester.stopFusedUpdates(updates);
        locationUpdateRequester.stopNetworkUpdates(updates);
    }

    /** Starts the check for a gap in the stored locations; the locations it then fetches are stored here. */
    public final void startMonitoring() {
        locationRequestManager.setLocationListener(this::onLocationChanged);
        locationRequestManager.startMonitoring();
    }

    public final void stopMonitoring() {
        locationRequestManager.stopMonitoring();
    }

    /** Stores a received location with the current time. */
    public final void onLocationChanged(@NonNull Location location) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getWritableDatabaseSafe();
        if (db == null) {
            LOG.warning("No database to store location %s", location);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_TIME, systemTime.currentTimeMillis());
        values.put(COLUMN_PROVIDER, location.getProvider());
        values.put(COLUMN_LATITUDE, location.getLatitude());
        values.put(COLUMN_LONGITUDE, location.getLongitude());
        values.put(COLUMN_ACCURACY, location.hasAccuracy() ? location.getAccuracy() : null);
        values.put(COLUMN_ALTITUDE, location.hasAltitude() ? location.getAltitude() : null);
        values.put(COLUMN_SPEED, location.hasSpeed() ? location.getSpeed() : null);
        values.put(COLUMN_BEARING, location.hasBearing() ? location.getBearing() : null);
        values.put(COLUMN_FIX_TIME, location.getTime());
        if (db.insert(TABLE, null, values) < 0L) {
            LOG.warning("Could not store location %s", location);
        }
    }

    /** The locations stored between start and end (inclusive), by stored time. */
    @Nullable
    public final Cursor queryLocations(long start, long end, boolean descending) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        return db.query(TABLE, PROJECTION, COLUMN_TIME + " >= ? AND " + COLUMN_TIME + " <= ?",
                new String[]{String.valueOf(start), String.valueOf(end)}, null, null,
                COLUMN_TIME + (descending ? " DESC" : " ASC") + ", " + COLUMN_ID + (descending ? " DESC" : " ASC"));
    }

    /**
     * The locations stored between start and end (inclusive), by stored time, in the column order of the visit
     * records that {@link VisitStore} loads: row id, fix time, stored time, fix time, latitude, longitude, accuracy,
     * altitude, speed, bearing, provider, then tag, category, confidence, type, note, label, name, URL and address
     * of a place, which the location history does not hold (empty, as {@link #find} leaves them).
     */
    @Nullable
    public final Cursor poisVisits(long start, long end, boolean descending) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        return db.rawQuery("SELECT " + COLUMN_ID + ", " + COLUMN_FIX_TIME + ", " + COLUMN_TIME + ", " + COLUMN_FIX_TIME
                        + ", " + COLUMN_LATITUDE + ", " + COLUMN_LONGITUDE + ", " + COLUMN_ACCURACY + ", "
                        + COLUMN_ALTITUDE + ", " + COLUMN_SPEED + ", " + COLUMN_BEARING + ", " + COLUMN_PROVIDER
                        + ", '', '', 0.0, 0, '', '', '', '', '' FROM " + TABLE + " WHERE " + COLUMN_TIME + " >= ? AND "
                        + COLUMN_TIME + " <= ? ORDER BY " + COLUMN_TIME + (descending ? " DESC" : " ASC"),
                new String[]{String.valueOf(start), String.valueOf(end)});
    }

    /** The first location stored since fromTime: the newest when descending, else the oldest. */
    @Nullable
    public final Pair<Long, Location> getLatestLocation(long fromTime, boolean descending) {
        try (Cursor cursor = queryLocations(fromTime, Long.MAX_VALUE, descending)) {
            return readEntry(cursor);
        }
    }

    /** The newest location among the rows that match the selection. */
    @Nullable
    public final Pair<Long, Location> queryLatest(String selection, String[] selectionArgs) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabaseSafe();
        if (db == null) {
            return null;
        }
        try (Cursor cursor = db.query(TABLE, PROJECTION, selection, selectionArgs, null, null,
                COLUMN_TIME + " DESC, " + COLUMN_ID + " DESC", "1")) {
            return readEntry(cursor);
        }
    }

    /** The last location stored between from and to (inclusive), with its row id. */
    @Nullable
    public final LocationData find(long from, long to) {
        try (Cursor cursor = queryLocations(from, to, true)) {
            return cursor == null || !cursor.moveToFirst() ? null : toPoint(cursor);
        }
    }

    /** The row id of the location stored at the given time, or -1 if there is none. */
    public final long resolveId(long time) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabaseSafe();
        if (db == null) {
            return -1L;
        }
        try (Cursor cursor = db.query(TABLE, new String[]{COLUMN_ID}, COLUMN_TIME + " = ?",
                new String[]{String.valueOf(time)}, null, null, COLUMN_ID + " DESC", "1")) {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1L;
        }
    }

    /** The location of the row with the given id. */
    @Nullable
    public static Location getLocation(@Nullable SQLiteDatabase db, long id) {
        return readLocation(db, COLUMN_ID + " = ?", id);
    }

    /** The row with the given id as a point of a trip, or null if there is none. */
    @Nullable
    public static LocationData findPoint(@Nullable SQLiteDatabase db, long id) {
        if (db == null) {
            return null;
        }
        try (Cursor cursor = db.query(TABLE, PROJECTION, COLUMN_ID + " = ?", new String[]{String.valueOf(id)},
                null, null, null, "1")) {
            return cursor.moveToFirst() ? toPoint(cursor) : null;
        }
    }

    /** The locations stored between start and end (inclusive) as points of a trip, oldest first. */
    @NonNull
    public static List<LocationData> findPoints(@Nullable SQLiteDatabase db, long start, long end) {
        List<LocationData> points = new ArrayList<>();
        if (db == null) {
            return points;
        }
        try (Cursor cursor = db.query(TABLE, PROJECTION, COLUMN_TIME + " >= ? AND " + COLUMN_TIME + " <= ?",
                new String[]{String.valueOf(start), String.valueOf(end)}, null, null,
                COLUMN_TIME + " ASC, " + COLUMN_ID + " ASC")) {
            while (cursor.moveToNext()) {
                points.add(toPoint(cursor));
            }
        }
        return points;
    }

    @NonNull
    private static LocationData toPoint(@NonNull Cursor cursor) {
        Location location = toLocation(cursor);
        return new LocationData(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)), location.getTime(),
                cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_TIME)), location.getTime(),
                location.getLatitude(), location.getLongitude(), location.getAccuracy(),
                location.getAltitude(), location.getSpeed(), location.getBearing(), location.getProvider(),
                null, null, 0.0, 0, null, null, null, null, null);
    }

    /** The last location stored at or before the given time. */
    @Nullable
    public static Location fetchLocation(@Nullable SQLiteDatabase db, long time) {
        return readLocation(db, COLUMN_TIME + " <= ?", time);
    }

    @Nullable
    private static Location readLocation(@Nullable SQLiteDatabase db, String selection, long value) {
        if (db == null) {
            return null;
        }
        try (Cursor cursor = db.query(TABLE, PROJECTION, selection, new String[]{String.valueOf(value)},
                null, null, COLUMN_TIME + " DESC, " + COLUMN_ID + " DESC", "1")) {
            return cursor.moveToFirst() ? toLocation(cursor) : null;
        }
    }

    @Nullable
    private static Pair<Long, Location> readEntry(@Nullable Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }
        return new Pair<>(cursor.getLong(cursor.getColumnIndexOrThrow(COLUMN_ID)), toLocation(cursor));
    }

    /** The location of the cursor's current row. */
    @NonNull
    public static Location toLocation(@NonNull Cursor cursor) {
        Location location = new Location(cursor.getString(cursor.getColumnIndexOrThrow(COLUMN_PROVIDER)));
        location.setLatitude(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_LATITUDE)));
        location.setLongitude(cursor.getDouble(cursor.getColumnIndexOrThrow(COLUMN_LONGITUDE)));
        int column = cursor.getColumnIndexOrThrow(COLUMN_ACCURACY);
        if (!cursor.isNull(column)) {
            location.setAccuracy(cursor.getFloat(column));
        }
        column = cursor.getColumnIndexOrThrow(COLUMN_ALTITUDE);
        if (!cursor.isNull(column)) {
            location.setAltitude(cursor.getDouble(column));
        }
        column = cursor.getColumnIndexOrThrow(COLUMN_SPEED);
        if (!cursor.isNull(column)) {
            location.setSpeed(cursor.getFloat(column));
        }
        column = cursor.getColumnIndexOrThrow(COLUMN_BEARING);
        if (!cursor.isNull(column)) {
            location.setBearing(cursor.getFloat(column));
        }
        column = cursor.getColumnIndexOrThrow(COLUMN_FIX_TIME);
        location.setTime(cursor.getLong(cursor.isNull(column) ? cursor.getColumnIndexOrThrow(COLUMN_TIME) : column));
        return location;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    static String decodeString(char key, int offset, int length) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }

    /** The group of the cursor's current row, held in its first column. */
    public static long getRowGroup(@NonNull Cursor cursor) {
        return cursor.getLong(0);
    }

    /** Reads the cursor's current row, laid out as time, latitude, longitude and provider, into the location. */
    public static void readLocation(@NonNull Location location, @NonNull Cursor cursor) {
        location.setTime(cursor.getLong(0));
        location.setLatitude(cursor.getDouble(1));
        location.setLongitude(cursor.getDouble(2));
        location.setProvider(cursor.getString(3));
    }
}
