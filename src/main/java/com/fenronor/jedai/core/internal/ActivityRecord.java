/*
 * Holds one detected activity span: start and stop times in two forms, activity type, start and
 * stop location ids, confidences, vehicle type, role, extended info, a changed flag, distance and
 * a canceled flag. A record is filled either by the full constructor or by restore, which reads a
 * database Cursor by column position. toContentValues writes it back out under column names built
 * by decryptString. equals and hashCode cover every field, and the static helpers map
 * DetectedActivity codes and mode/length pairs to small integer codes.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;
import com.google.android.gms.location.DetectedActivity;

import java.util.Arrays;

public class ActivityRecord implements Activity {

    static {
        chars = new char[]{};
        keySeed = -1356820020632733812L;
    }
    private static char[] chars;
    private static long keySeed;

    private int rideConfidence;
    private int inCarConfidence;
    private int vehicleType;
    private int role;
    /**
     * Package-private, so classes in this package can set the id directly without a setter.
     */
    long id;
    private long startTimestamp;
    private long stopTimestamp;
    private long startTimestampLocal;
    private long stopTimestampLocal;
    private int activityType;
    private long stopLocationId;
    private long startLocationId;
    private int changed;
    private double distance;
    private int extendedInfo;
    private boolean canceled;


    public ActivityRecord() {}

    /**
     * Parameters take the times in start, start-local, stop, stop-local order, matching the column
     * order restore reads, not the field declaration order.
     */
    public ActivityRecord(long id, long startTimestamp, long startTimestampLocal, long stopTimestamp, long stopTimestampLocal, int activityType, long startLocationId, long stopLocationId, int rideConfidence, int inCarConfidence, int vehicleType, int role, int extendedInfo, int changed, double distance, boolean canceled) {
        this.id = id;
        this.startTimestamp = startTimestamp;
        this.startTimestampLocal = startTimestampLocal;
        this.stopTimestamp = stopTimestamp;
        this.stopTimestampLocal = stopTimestampLocal;
        this.activityType = activityType;
        this.startLocationId = startLocationId;
        this.stopLocationId = stopLocationId;
        this.rideConfidence = rideConfidence;
        this.inCarConfidence = inCarConfidence;
        this.vehicleType = vehicleType;
        this.role = role;
        this.extendedInfo = extendedInfo;
        this.changed = changed;
        this.canceled = canceled;
        this.distance = distance;
    }

    @Override
    public long getId() {
        return id;
    }

    @Override
    public long getStartTimestamp() {
        return startTimestamp;
    }

    @Override
    public long getStartTimestampLocal() {
        return startTimestampLocal;
    }

    @Override
    public long getStopTimestamp() {
        return stopTimestamp;
    }

    @Override
    public long getStopTimestampLocal() {
        return stopTimestampLocal;
    }

    @Override
    public int getActivityType() {
        return activityType;
    }

    @Override
    public long getStartLocationId() {
        return startLocationId;
    }

    @Override
    public long getStopLocationId() {
        return stopLocationId;
    }

    @Override
    public int getRideConfidence() {
        return rideConfidence;
    }

    @Override
    public int getInCarConfidence() {
        return inCarConfidence;
    }

    @Override
    public int getVehicleType() {
        return vehicleType;
    }

    /**
     * Along with setExtendedInfo, this is one of only two setters. Both fields feed equals and
     * hashCode, so changing them on a record already held in a hash-based collection leaves it
     * under a stale hash.
     */
    @Override
    public void setVehicleType(int value) {
        this.vehicleType = value;
    }

    @Override
    public int getRole() {
        return role;
    }

    @Override
    public int getExtendedInfo() {
        return extendedInfo;
    }

    @Override
    public void setExtendedInfo(int value) {
        this.extendedInfo = value;
    }

    @Override
    public int getChanged() {
        return changed;
    }

    @Override
    public double getDistance() {
        return distance;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public void restore(Cursor cursor) {
        // Columns are read by fixed position 0 to 11, so the query must select them in exactly
        // this order. inCarConfidence and canceled are not read, so they keep their previous
        // values (0 and false on a new instance).
        this.id = cursor.getLong(0);
        this.startTimestamp = cursor.getLong(1);
        this.startTimestampLocal = cursor.getLong(2);
        this.stopTimestamp = cursor.getLong(3);
        this.stopTimestampLocal = cursor.getLong(4);
        this.activityType = cursor.getInt(5);
        this.startLocationId = cursor.getLong(6);
        this.stopLocationId = cursor.getLong(7);
        this.rideConfidence = cursor.getInt(8);
        this.vehicleType = cursor.getInt(9);
        this.role = cursor.getInt(10);
        this.extendedInfo = cursor.getInt(11);
        // Older rows may lack the distance and changed columns
        if (Arrays.asList(cursor.getColumnNames()).contains(decryptString(8, '\uf8f6', 0).intern())) {
            // The distance column's name is the same decryptString key used for the distance entry
            // in toContentValues, so reads and writes agree on the column.
            this.distance = cursor.getDouble(12);
        } else {
            this.distance = 0.0;
        }

        if (Arrays.asList(cursor.getColumnNames()).contains(decryptString(7, '\ub241', 8).intern())) {
            this.changed = cursor.getInt(13);
        } else {
            // When the column is absent, changed defaults to 1 rather than 0.
            this.changed = 1;
        }
    }

    public final ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        // An id of 0 or below produces no id entry, so a fresh record goes out without one.
        if (this.id > 0) {
            cv.put(decryptString(3, '\ufd27', 15).intern(), this.id);
        }
        cv.put(decryptString(14, '\ub075', 18).intern(), this.startTimestamp);
        cv.put(decryptString(19, '\u1cd5', 32).intern(), this.startTimestampLocal);
        cv.put(decryptString(13, '\0', 51).intern(), this.stopTimestamp);
        cv.put(decryptString(18, '\u2330', 64).intern(), this.stopTimestampLocal);
        cv.put(decryptString(12, '\0', 82).intern(), this.activityType);
        cv.put(decryptString(15, '\u5eae', 94).intern(), this.startLocationId);
        cv.put(decryptString(14, '\u4f91', 109).intern(), this.stopLocationId);
        cv.put(decryptString(10, '\0', 123).intern(), this.rideConfidence);
        cv.put(decryptString(11, '\u5ea6', 133).intern(), this.vehicleType);
        cv.put(decryptString(4, '\u8ad7', 144).intern(), this.role);
        cv.put(decryptString(12, '\u6011', 148).intern(), this.extendedInfo);
        // inCarConfidence and canceled are not written. A record round-tripped through
        // toContentValues and restore keeps them only if the same instance is reused.
        cv.put(decryptString(7, '\ub241', 8).intern(), this.changed);
        cv.put(decryptString(8, '\uf8f6', 0).intern(), this.distance);
        return cv;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null) {
            return false;
        }
        // The exact-class check means a subclass instance never equals an ActivityRecord, even
        // with identical fields, which keeps equals symmetric.
        if (getClass() != o.getClass()) return false;

        Activity activity = (Activity) o;

        if (this.id != activity.getId()) return false;
        if (this.startTimestamp != activity.getStartTimestamp()) return false;
        if (this.startTimestampLocal != activity.getStartTimestampLocal()) return false;
        if (this.stopTimestamp != activity.getStopTimestamp()) return false;
        if (this.stopTimestampLocal != activity.getStopTimestampLocal()) return false;
        if (this.activityType != activity.getActivityType()) return false;
        if (this.startLocationId != activity.getStartLocationId())
            return false;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // the doubleToLongBits hashing below.
        return this.stopLocationId == activity.getStopLocationId() && this.rideConfidence == activity.getRideConfidence() && this.inCarConfidence == activity.getInCarConfidence() && this.vehicleType == activity.getVehicleType() && this.role == activity.getRole() && this.extendedInfo == activity.getExtendedInfo() && this.changed == activity.getChanged() && Double.compare(activity.getDistance(), this.distance) == 0 && this.canceled == activity.isCanceled();
    }

    @Override
    public int hashCode() {
        int result = 17;
        // Each long is folded to an int by XORing its high and low 32 bits. For id = 1 this gives
        // 1; for id = 1L << 32 it also gives 1.
        result = 31 * result + (int) (this.id ^ (this.id >>> 32));
        result = 31 * result + (int) (this.startTimestamp ^ (this.startTimestamp >>> 32));
        result = 31 * result + (int) (this.startTimestampLocal ^ (this.startTimestampLocal >>> 32));
        result = 31 * result + (int) (this.stopTimestamp ^ (this.stopTimestamp >>> 32));
        result = 31 * result + (int) (this.stopTimestampLocal ^ (this.stopTimestampLocal >>> 32));
        result = 31 * result + this.activityType;
        result = 31 * result + (int) (this.startLocationId ^ (this.startLocationId >>> 32));
        result = 31 * result + (int) (this.stopLocationId ^ (this.stopLocationId >>> 32));
        result = 31 * result + this.rideConfidence;
        result = 31 * result + this.inCarConfidence;
        result = 31 * result + this.vehicleType;
        result = 31 * result + this.role;
        result = 31 * result + this.extendedInfo;
        result = 31 * result + this.changed;
        long distanceBits;
        distanceBits = Double.doubleToLongBits(distance);
        result = 31 * result + (int) (distanceBits ^ (distanceBits >>> 32));
        // Together with the next line, this is the usual 31 * result + value step with canceled
        // counted as 1 or 0.
        result = result * 31;
        result = result + (canceled ? 1 : 0);
        return result;
    }

    @NonNull
    @Override
    public String toString() {
        // Label strings from decryptString alternate with field values and end with a closing
        // brace. Unlike toContentValues, this includes inCarConfidence and canceled.
        return new StringBuilder().append(decryptString(13, '\0', 160).intern()).append(this.id).append(decryptString(18, '\0', 173).intern()).append(this.startTimestamp).append(decryptString(23, '\0', 191).intern()).append(this.startTimestampLocal).append(decryptString(17, '\ufc4c', 214).intern()).append(this.stopTimestamp).append(decryptString(22, '\ubd2d', 231).intern()).append(this.stopTimestampLocal).append(decryptString(16, '\ub6ca', 253).intern()).append(this.activityType).append(decryptString(19, '\0', 269).intern()).append(this.startLocationId).append(decryptString(18, '\u051b', 288).intern()).append(this.stopLocationId).append(decryptString(18, '\udf5c', 306).intern()).append(this.rideConfidence).append(decryptString(19, '\u9d36', 324).intern()).append(this.inCarConfidence).append(decryptString(15, '\0', 343).intern()).append(vehicleType).append(decryptString(8, '\0', 358).intern()).append(role).append(decryptString(16, '\u9701', 366).intern()).append(extendedInfo).append(decryptString(11, '\0', 382).intern()).append(changed).append(decryptString(14, '\0', 393).intern()).append(canceled).append(decryptString(12, '\0', 407).intern()).append(distance).append('}').toString();
    }


    /**
     * Returns non-zero only for mode 4: 2 when length is positive, 1 when length is zero or
     * negative. For example, computeMode(4, 3) is 2, computeMode(4, 0) is 1 and computeMode(3, 5)
     * is 0.
     */
    public static int computeMode(int mode, int length) {
        int ret = 0;
        if (mode == 4) {
            if (length > 0) {
                ret = 2;
            } else {
                ret = 1;
            }
        }
        return ret;
    }

    /**
     * Each recognised activity maps to a distinct power of two (2, 4, 8, 16 or 32), so codes can
     * be combined as bit flags.
     */
    public static int mapCode(int detectedActivity) {
        switch (detectedActivity) {
            case DetectedActivity.IN_VEHICLE:
                return 4;
            case DetectedActivity.ON_BICYCLE:
                return 8;
            case DetectedActivity.STILL:
                return 2;
            case DetectedActivity.WALKING:
                return 16;
            case DetectedActivity.RUNNING:
                return 32;
            default:
                // Every other DetectedActivity value, such as ON_FOOT, TILTING or UNKNOWN, returns
                // -1.
                return -1;
        }
    }

    // Decodes a string from the shared character table using the given key
    private static String decryptString(final int length, final char nameStart, final int offset) {
        // The result always has exactly length characters, read from chars[offset] through
        // chars[offset + length - 1].
        final char[] name = new char[length];
        for (int i = 0; i < length; i++) {
            // i * keySeed is a long, so the XOR is done in 64 bits and the char cast keeps only
            // the low 16. nameStart acts as a fixed mask, and the keySeed term varies with each
            // position.
            name[i] = (char) (chars[offset + i] ^ i * keySeed ^ nameStart);
        }
        return new String(name);
    }


}
