/*
 * Holds one stats row and moves it between database rows and ContentValues. readCursor fills the
 * fields from fixed column positions, and toContentValues writes them back under column-name keys
 * built by decrypt. equals and hashCode cover the same thirteen fields, so a row read back from
 * the database compares equal to the record that was stored.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;

import java.util.Objects;

public final class StatsRecord implements Stats, ContentValuesSource {

    private String name;
    private long timestamp;
    private long timestampLocal;
    private String indexOne;
    private String indexTwo;
    private TimeRange timeRange;
    /**
     * Start and end bounds of the time range; toContentValues reads their value fields, so both
     * must be non-null whenever timeRange is set.
     */
    public TimeBound valueOne;
    TimeBound valueTwo;
    private String stringValue;
    private Double decimalValue;
    private Integer integerValue;
    private DataType metricType;
    private int status;

    public StatsRecord(
            @NonNull String name, @NonNull TimeRange timeRange,
            TimeBound valueOne, TimeBound valueTwo,
            long timestamp, long timestampLocal,
            @Nullable String indexOne, @Nullable String indexTwo,
            @Nullable String stringValue, Double decimalValue, Integer integerValue,
            DataType metricType, int status
    ) {
        this.name = name;
        this.timestamp = timestamp;
        this.timestampLocal = timestampLocal;
        this.indexOne = indexOne;
        this.indexTwo = indexTwo;
        this.timeRange = timeRange;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.stringValue = stringValue;
        this.decimalValue = decimalValue;
        this.integerValue = integerValue;
        this.metricType = metricType;
        this.status = status;
    }

    /**
     * Leaves every field except metricType at null or zero; it is meant to be filled by readCursor
     * before use.
     */
    public StatsRecord(DataType metricType) {
        this.metricType = metricType;
    }

    @Override
    @NonNull
    public String getName() {
        return name;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getTimestampLocal() {
        return timestampLocal;
    }

    @Override
    @NonNull
    public TimeRange getTimeRange() {
        return timeRange;
    }

    @Override
    @Nullable
    public String getIndex1() {
        return indexOne;
    }

    @Override
    @Nullable
    public String getIndex2() {
        return indexTwo;
    }

    @Override
    @Nullable
    public String getStringValue() {
        return stringValue;
    }

    @Override
    @Nullable
    public Double getDecimalValue() {
        return decimalValue;
    }

    @Override
    @Nullable
    public Integer getIntegerValue() {
        return integerValue;
    }

    @Override
    @NonNull
    public DataType getMetricType() {
        return metricType;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Columns are read by position, so the query's projection must list name, the two indexes,
     * time range, both bounds, both timestamps, then string, decimal, integer and status, in that
     * order (positions 0 to 11).
     */
    public void readCursor(Cursor cursor) {
        name = cursor.getString(0);
        indexOne = cursor.getString(1);
        indexTwo = cursor.getString(2);
        timeRange = TimeRange.fromString(cursor.getString(3));
        // A NULL bound becomes TimeBound.of(0), so a missing bound and a bound of 0 read back the
        // same.
        if (cursor.isNull(4)) {
            valueOne = TimeBound.of(0);
        } else {
            valueOne = TimeBound.of(cursor.getInt(4));
        }
        // Same NULL-to-zero rule as the first bound: 1 selects the stored int, and 0 (NULL) yields
        // TimeBound.of(0).
        switch (cursor.isNull(5) ? 0 : 1) {
            case 1:
                valueTwo = TimeBound.of(cursor.getInt(5));
                break;
            default:
                valueTwo = TimeBound.of(0);
        }
        timestamp = cursor.getLong(6);
        timestampLocal = cursor.getLong(7);
        if (cursor.isNull(8)) {
            stringValue = null;
        } else {
            stringValue = cursor.getString(8);
        }
        // The ternary keeps SQL NULL as a null Double; without it getDouble would turn NULL into
        // 0.0. The integer column uses the same pattern.
        decimalValue = cursor.isNull(9) ? null : cursor.getDouble(9);
        integerValue = cursor.isNull(10) ? null : cursor.getInt(10);
        status = cursor.getInt(11);
    }

    @Override
    @NonNull
    public ContentValues toContentValues() {
        ContentValues entry = new ContentValues();
        // The name, both timestamps and both indexes are always written. The rest depends on
        // whether a time range is present.
        entry.put(decrypt('\u7eb2', 0, 4).intern(), name);
        entry.put(decrypt('\u04bc', 4, 9).intern(), timestamp);
        entry.put(decrypt('\ue543', 13, 14).intern(), timestampLocal);
        entry.put(decrypt('\uf88f', 27, 6).intern(), indexOne);
        entry.put(decrypt('\ubb18', 33, 6).intern(), indexTwo);
        // 0 means a time range exists, so it and both bounds are written. 1 (null range) writes
        // only the value columns and status, leaving the range and bound columns out of the row.
        switch (timeRange == null ? 1 : 0) {
            case 0:
                entry.put(decrypt('\0', 39, 9).intern(), timeRange.getValue());
                entry.put(decrypt('\ua5df', 48, 13).intern(), valueOne.value);
                entry.put(decrypt('\0', 61, 11).intern(), valueTwo.value);
                entry.put(decrypt('\ubfaa', 72, 11).intern(), stringValue);
                entry.put(decrypt('\0', 83, 12).intern(), decimalValue);
                entry.put(decrypt('\0', 95, 12).intern(), integerValue);
                entry.put(decrypt('\u08b2', 107, 6).intern(), status);
                break;
            // The fall-through into the empty default is harmless; nothing follows it.
            case 1:
                entry.put(decrypt('\ubfaa', 72, 11).intern(), stringValue);
                entry.put(decrypt('\0', 83, 12).intern(), decimalValue);
                entry.put(decrypt('\0', 95, 12).intern(), integerValue);
                entry.put(decrypt('\u08b2', 107, 6).intern(), status);
            default:
        }
        return entry;
    }

    @Override
    public boolean equals(Object o) {
        switch ((this == o) ? 1 : 0) {
            case 1:
                return true;
            default:
                // getClass rather than instanceof, so only another StatsRecord can match; this
                // class is final anyway.
                if ((o == null) || (getClass() != o.getClass())) return false;
                StatsRecord statsRecord = (StatsRecord) o;
                // Timestamps are compared as primitives, the rest through Objects.equals so two
                // nulls match. integerValue, metricType and status are checked in the nested
                // switch.
                if ((timestamp == statsRecord.timestamp) && (timestampLocal == statsRecord.timestampLocal) && Objects.equals(name, statsRecord.name) && Objects.equals(indexOne, statsRecord.indexOne) && Objects.equals(indexTwo, statsRecord.indexTwo) && Objects.equals(timeRange, statsRecord.timeRange) && Objects.equals(valueOne, statsRecord.valueOne) && Objects.equals(valueTwo, statsRecord.valueTwo) && Objects.equals(stringValue, statsRecord.stringValue) && Objects.equals(decimalValue, statsRecord.decimalValue)) {
                    switch (Objects.equals(integerValue, statsRecord.integerValue) ? 1 : 0) {
                        case 1:
                            return Objects.equals(metricType, statsRecord.metricType) && (status == statsRecord.status);
                        default:
                            return false;
                    }
                }
                return false;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal records get equal hashes. The long and
        // int fields are boxed by Objects.hash.
        return Objects.hash(
                name, indexOne, indexTwo, timeRange,
                valueOne, valueTwo,
                timestamp, timestampLocal, stringValue, decimalValue, integerValue, metricType, status
        );
    }

    private static char[] keyChars = new char[]{};
    private static long keySeed = -6510972638783553073L;

    // Decodes a string from the obfuscated character table.
    private static String decrypt(char c, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // Each output char is the table entry at offset+i XORed with i times the seed and with
            // c, keeping the low 16 bits. offset+length must stay within keyChars.
            char decryptedChar = (char) (keyChars[offset + i] ^ (i * keySeed) ^ c);
            chars[i] = decryptedChar;
        }
        return new String(chars);
    }

}
