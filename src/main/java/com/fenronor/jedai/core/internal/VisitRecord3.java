/*
 * Keeps one visit (entry and exit times in two forms, a position with altitude and accuracy, an
 * optional Poi, and network and SIM country strings) and moves it to and from a database row. An
 * instance is filled either by the full constructor or by restore from a Cursor whose columns sit
 * at fixed positions 0 to 12. Both paths end in resolvePoiId, which derives poiId from the
 * attached Poi. toContentValues builds the row for writing, using keys that decryptString rebuilds
 * from the shared keyChars table and keyMask, while equals and hashCode cover every field, id
 * included.
 */
package com.fenronor.jedai.core.internal;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Objects;

public class VisitRecord3 implements Visit {

    /**
     * Stays -1 until setId or restore assigns one; toContentValues never writes it.
     */
    private long id = -1;
    private long enterDateTime;
    private long exitDateTime;
    private long enterDateTimeLocal;
    private long exitDateTimeLocal;

    private double latitude;
    private double longitude;
    private double altitude;
    /**
     * The constructor always sets 100; only restore brings in another value, from column 10.
     */
    private int accuracy;

    private Poi poiModel;
    /**
     * Never assigned from outside; resolvePoiId derives it from poiModel after each constructor or
     * restore run.
     */
    private long poiId;
    /**
     * Set to -1 when the constructor gets no Poi; restore takes the stored value from column 2 as
     * is.
     */
    private int poiAlgorithmType;

    private String netCountry;
    private String simCountry;

    /**
     * Leaves id at -1 and the other fields at their defaults so that restore can fill them.
     */
    public VisitRecord3() {

    }

    public VisitRecord3(long enterDateTime, long exitDateTime,
                        long enterDateTimeLocal, long exitDateTimeLocal,
                        double latitude, double longitude, double altitude, @Nullable Poi poi, String netCountry, String simCountry) {
        this.enterDateTime = enterDateTime;
        this.exitDateTime = exitDateTime;
        this.enterDateTimeLocal = enterDateTimeLocal;
        this.exitDateTimeLocal = exitDateTimeLocal;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = 100;
        this.poiModel = poi;
        this.netCountry = netCountry;
        this.simCountry = simCountry;
        // Must follow the poiModel assignment, since both this line and resolvePoiId read that
        // field.
        this.poiAlgorithmType = this.poiModel == null ? -1 : this.poiModel.getAlgorithmType();
        resolvePoiId();
    }

    @Override
    public long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    @Override
    public int getPoiAlgorithmType() {
        return poiAlgorithmType;
    }

    @Override
    public long getEnterDateTime() {
        return enterDateTime;
    }

    @Override
    public long getExitDateTime() {
        return exitDateTime;
    }

    @Override
    public long getEnterDateTimeLocal() {
        return enterDateTimeLocal;
    }

    @Override
    public long getExitDateTimeLocal() {
        return exitDateTimeLocal;
    }

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public int getAccuracy() {
        return accuracy;
    }

    @Nullable
    @Override
    public Poi getPoiModel() {
        return poiModel;
    }

    @Override
    public long getPoiId() {
        return poiId;
    }

    @Override
    public String getNetCountry() {
        return netCountry;
    }

    @Override
    public String getSimCountry() {
        return simCountry;
    }

    @Override
    public void restore(Cursor cursor, Poi poi) {
        // Reads by position, so the query must select its columns in exactly this order: id, poi
        // id, algorithm type, four times, latitude, longitude, altitude, accuracy, net country,
        // sim country.
        id = cursor.getLong(0);
        poiId = cursor.getLong(1);
        poiAlgorithmType = cursor.getInt(2);
        enterDateTime = cursor.getLong(3);
        exitDateTime = cursor.getLong(4);
        enterDateTimeLocal = cursor.getLong(5);
        exitDateTimeLocal = cursor.getLong(6);
        latitude = cursor.getDouble(7);
        longitude = cursor.getDouble(8);
        altitude = cursor.getDouble(9);
        accuracy = cursor.getInt(10);
        netCountry = cursor.getString(11);
        simCountry = cursor.getString(12);
        this.poiModel = poi;
        // Runs last, so the poi id read from column 1 is replaced by one derived from the passed
        // poi; with a null poi it becomes -1 whatever the row held.
        resolvePoiId();
    }

    public final ContentValues toContentValues() {

        ContentValues values = new ContentValues();

        // Poi columns are put only when a Poi is attached. They take poiModel.getId() directly, so
        // a Poi with id 0 is written as 0 even though getPoiId reports -1.
        if (poiModel != null) {
            values.put(decryptString((char) 0, 0, 5).intern(), poiModel.getId());
            values.put(decryptString((char) 52650, 5, 16).intern(), poiModel.getAlgorithmType());
        }

        // The remaining ten fields are always put, and null country strings go in as null values.
        values.put(decryptString((char) 1396, 21, 14).intern(), enterDateTime);
        values.put(decryptString((char) 0, 35, 13).intern(), exitDateTime);
        values.put(decryptString((char) 27908, 48, 19).intern(), enterDateTimeLocal);
        values.put(decryptString((char) 0, 67, 18).intern(), exitDateTimeLocal);
        values.put(decryptString((char) 0, 85, 8).intern(), latitude);
        values.put(decryptString((char) 59767, 93, 9).intern(), longitude);
        values.put(decryptString((char) 0, 102, 8).intern(), altitude);
        values.put(decryptString((char) 0, 110, 8).intern(), accuracy);
        values.put(decryptString((char) 0, 118, 10).intern(), netCountry);
        values.put(decryptString((char) 0, 128, 10).intern(), simCountry);
        return values;
    }

    @NonNull
    @Override
    public String toString() {
        // Each decoded label precedes its value. Both country values get a trailing quote, and the
        // whole string closes with a brace.
        return new StringBuilder()
                .append(decryptString((char) 17325, 138, 15).intern()).append(id)
                .append(decryptString((char) 0, 153, 17).intern()).append(enterDateTime)
                .append(decryptString((char) 11312, 170, 16).intern()).append(exitDateTime)
                .append(decryptString((char) 0, 186, 22).intern()).append(enterDateTimeLocal)
                .append(decryptString((char) 22704, 208, 21).intern()).append(exitDateTimeLocal)
                .append(decryptString((char) 2267, 229, 12).intern()).append(latitude)
                .append(decryptString((char) 2547, 241, 13).intern()).append(longitude)
                .append(decryptString((char) 0, 254, 12).intern()).append(altitude)
                .append(decryptString((char) 5678, 266, 12).intern()).append(accuracy)
                .append(decryptString((char) 0, 278, 7).intern()).append(poiModel)
                .append(decryptString((char) 0, 285, 9).intern()).append(poiId)
                .append(decryptString((char) 0, 294, 20).intern()).append(poiAlgorithmType)
                .append(decryptString((char) 42555, 314, 15).intern()).append(netCountry).append('\'')
                .append(decryptString((char) 30142, 329, 15).intern()).append(simCountry).append('\'')
                .append('}')
                .toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        // The getClass check above means this cast cannot fail.
        Visit that = (VisitRecord3) o;
        // A different id ends in false at once. Doubles go through Double.compare, so two NaN
        // values count as equal while 0.0 and -0.0 do not.
        if (id == that.getId()) {
            if (getEnterDateTime() != that.getEnterDateTime()) return false;
            if (getExitDateTime() != that.getExitDateTime()) return false;
            if (getEnterDateTimeLocal() != that.getEnterDateTimeLocal()) return false;
            if (getExitDateTimeLocal() != that.getExitDateTimeLocal()) return false;
            if (Double.compare(that.getLatitude(), getLatitude()) != 0) return false;
            if (Double.compare(that.getLongitude(), getLongitude()) != 0) return false;
            if (Double.compare(that.getAltitude(), getAltitude()) != 0) return false;
            if (getAccuracy() != that.getAccuracy()) return false;
            if (getPoiId() != that.getPoiId()) return false;
            if (getPoiAlgorithmType() != that.getPoiAlgorithmType()) return false;
            // Poi and country fields are compared null-aware: two nulls match, and null against a
            // value does not.
            if (poiModel != null) {
                if (!poiModel.equals(that.getPoiModel())) {
                    return false;
                }
            } else {
                if (that.getPoiModel() != null) {
                    return false;
                }
            }
            if (getNetCountry() != null) {
                if (!getNetCountry().equals(that.getNetCountry())) {
                    return false;
                }
            } else {
                if (that.getNetCountry() != null) {
                    return false;
                }
            }
            if (getSimCountry() != null) {
                return getSimCountry().equals(that.getSimCountry());
            } else {
                return that.getSimCountry() == null;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields equals compares, so equal visits give equal hashes.
        return Objects.hash(id, enterDateTime, exitDateTime, enterDateTimeLocal, exitDateTimeLocal, latitude, longitude,
                altitude, accuracy, poiId, poiAlgorithmType, poiModel, netCountry, simCountry);
    }

    // A missing POI or one with id 0 is stored as -1.
    private void resolvePoiId() {
        // For example, a Poi with id 42 gives poiId 42.
        if (poiModel != null) {
            poiId = poiModel.getId() != 0 ? poiModel.getId() : -1;
        } else {
            poiId = -1;
        }
    }

    /**
     * A shared table of encoded chars, and each decryptString call reads the slice from offset up
     * to offset plus length.
     */
    private static char keyChars[] = new char[]{};
    /**
     * Multiplied by the char index inside decryptString, so each position within a string gets a
     * different mask.
     */
    private static long keyMask = -890347313954199373L;

    // Decodes the obfuscated string of the given length stored at offset in keyChars.
    private static String decryptString(char key, int offset, int length) {
        char[] chars = new char[length];
        int index = 0;
        while (index < length) {
            // Multiplication binds before XOR, so each char becomes stored ^ (index * keyMask) ^
            // key, cut to 16 bits by the cast. At index 0 the mask term is 0, so the first char is
            // just stored ^ key, and a key of 0 leaves only the mask term.
            chars[index] = (char) (keyChars[offset + index] ^ index * keyMask ^ key);
            index++;
        }
        String decryptedString = new String(chars);
        return decryptedString;
    }
}
