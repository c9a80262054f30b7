/*
 * Models one POI and moves it between database rows and Java objects. restore fills a POI from a
 * Cursor by column index, and toContentValues writes the same columns by name, looked up with
 * those same indexes in PersonalPoiContract.PROJECTION_ALL. The two directions therefore agree
 * only while that projection's order matches the COLUMN_ constants. The polygon is stored as a
 * JSON text of coordinate pairs, through formatPolygon and parsePolygon. Unlike the geofence
 * types, Poi is mutable: restore overwrites every stored field, and setters change id and
 * poiSizeIndex.
 */
package com.fenronor.jedai.common.poi;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.PersonalPoiContract;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A point of interest. Rows of the POI tables are read and written in the column order of
 * {@code PROJECTION_ALL}: row id, POI id, name, raw type, subtype, type, category, extra, latitude, longitude,
 * polygon, algorithm type, brand id, brand name.
 */
public class Poi implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * These indexes are positions in PROJECTION_ALL. Reordering that projection without updating
     * them shifts every column that restore reads and that toContentValues writes.
     */
    static final int COLUMN_ID = 0;
    static final int COLUMN_POI_ID = 1;
    static final int COLUMN_NAME = 2;
    static final int COLUMN_RAW_TYPE = 3;
    static final int COLUMN_SUBTYPE = 4;
    static final int COLUMN_TYPE = 5;
    static final int COLUMN_CATEGORY = 6;
    static final int COLUMN_EXTRA = 7;
    static final int COLUMN_LATITUDE = 8;
    static final int COLUMN_LONGITUDE = 9;
    static final int COLUMN_POLYGON = 10;
    static final int COLUMN_ALGORITHM_TYPE = 11;
    static final int COLUMN_BRAND_ID = 12;
    static final int COLUMN_BRAND_NAME = 13;

    /**
     * The database row id, distinct from poiId. It is never written by toContentValues and is left
     * out of equals.
     */
    private long id;
    private String poiId;
    private String name;
    private String rawType;
    private String subtype;
    private String type;
    private String category;
    private String extra;
    private double latitude;
    private double longitude;
    @Nullable
    private Polygon polygon;
    /**
     * Holds the id of a SmartPoiAlgorithmType, for example 11 for Algorithm_11.
     */
    private int algorithmType;
    @Nullable
    private String brandId;
    @Nullable
    private String brandName;
    /**
     * Kept only in memory: it has no column, so restore and toContentValues ignore it, and equals
     * and hashCode leave it out.
     */
    private int poiSizeIndex;

    /**
     * Creates an empty POI for restore to fill from a row.
     */
    public Poi() {
    }

    public Poi(String poiId, String name, String rawType, String subtype, String type, String category, String extra,
               double latitude, double longitude, @Nullable Polygon polygon, int algorithmType,
               @Nullable String brandId, @Nullable String brandName) {
        this.poiId = poiId;
        this.name = name;
        this.rawType = rawType;
        this.subtype = subtype;
        this.type = type;
        this.category = category;
        this.extra = extra;
        this.latitude = latitude;
        this.longitude = longitude;
        this.polygon = polygon;
        this.algorithmType = algorithmType;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    /**
     * Fills this POI from a row read with the POI table's {@code PROJECTION_ALL}.
     */
    public void restore(@NonNull Cursor cursor) {
        id = cursor.getLong(COLUMN_ID);
        poiId = cursor.getString(COLUMN_POI_ID);
        name = cursor.getString(COLUMN_NAME);
        rawType = cursor.getString(COLUMN_RAW_TYPE);
        subtype = cursor.getString(COLUMN_SUBTYPE);
        type = cursor.getString(COLUMN_TYPE);
        category = cursor.getString(COLUMN_CATEGORY);
        extra = cursor.getString(COLUMN_EXTRA);
        latitude = cursor.getDouble(COLUMN_LATITUDE);
        longitude = cursor.getDouble(COLUMN_LONGITUDE);
        // A SQL NULL polygon column becomes a null polygon. An empty or malformed text also
        // becomes null, through parsePolygon.
        polygon = cursor.isNull(COLUMN_POLYGON) ? null : parsePolygon(cursor.getString(COLUMN_POLYGON));
        algorithmType = cursor.getInt(COLUMN_ALGORITHM_TYPE);
        // Brand columns are checked with isNull first so that a missing brand is kept as a Java
        // null.
        brandId = cursor.isNull(COLUMN_BRAND_ID) ? null : cursor.getString(COLUMN_BRAND_ID);
        brandName = cursor.isNull(COLUMN_BRAND_NAME) ? null : cursor.getString(COLUMN_BRAND_NAME);
    }

    /**
     * The columns that {@link #restore(Cursor)} reads, apart from the row id, which the database assigns.
     */
    @NonNull
    public ContentValues toContentValues() {
        // Column names come from the projection at the same indexes that restore reads, so a row
        // written here reads back into the same fields.
        String[] columns = PersonalPoiContract.PROJECTION_ALL;
        ContentValues values = new ContentValues();
        values.put(columns[COLUMN_POI_ID], poiId);
        values.put(columns[COLUMN_NAME], name);
        values.put(columns[COLUMN_RAW_TYPE], rawType);
        values.put(columns[COLUMN_SUBTYPE], subtype);
        values.put(columns[COLUMN_TYPE], type);
        values.put(columns[COLUMN_CATEGORY], category);
        values.put(columns[COLUMN_EXTRA], extra);
        values.put(columns[COLUMN_LATITUDE], latitude);
        values.put(columns[COLUMN_LONGITUDE], longitude);
        // A null polygon is written as a SQL NULL, which restore turns back into null.
        values.put(columns[COLUMN_POLYGON], polygon == null ? null : formatPolygon(polygon));
        values.put(columns[COLUMN_ALGORITHM_TYPE], algorithmType);
        values.put(columns[COLUMN_BRAND_ID], brandId);
        values.put(columns[COLUMN_BRAND_NAME], brandName);
        return values;
    }

    /**
     * Vertices as a JSON array of {@code [longitude, latitude]} pairs, the order of GeoJSON coordinates.
     */
    static String formatPolygon(@NonNull Polygon polygon) {
        // Each vertex is written as [longitude, latitude]; for example, latitude 48.1 and
        // longitude 11.5 gives [[11.5,48.1]].
        JSONArray array = new JSONArray();
        try {
            for (Point point : polygon.getVertexes()) {
                array.put(new JSONArray().put(point.getLongitude()).put(point.getLatitude()));
            }
        } catch (JSONException e) {
            // JSONArray.put(double) throws for NaN or infinite coordinates; the checked exception
            // is rethrown unchecked so callers need no try block.
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    @Nullable
    static Polygon parsePolygon(@Nullable String text) {
        // Null and empty text both mean no polygon.
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(text);
            List<Point> points = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                JSONArray pair = array.getJSONArray(i);
                // Index 1 is the latitude and index 0 the longitude, which reverses the order that
                // formatPolygon writes.
                points.add(new Point(pair.getDouble(1), pair.getDouble(0)));
            }
            // The ring is not closed here, so the vertices read back exactly as they were written
            // and the polygon equals the one that was formatted.
            return new Polygon.Builder().addVerticesArray(points).build();
        } catch (JSONException e) {
            // Malformed JSON gives null rather than an exception, so one bad row does not stop a
            // whole cursor from being read.
            return null;
        }
    }

    public long getId() {
        return id;
    }

    /**
     * Sets the row id, for example after an insert.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getPoiId() {
        return poiId;
    }

    public String getName() {
        return name;
    }

    public String getRawType() {
        return rawType;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getType() {
        return type;
    }

    public String getCategory() {
        return category;
    }

    public String getExtra() {
        return extra;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    @Nullable
    public Polygon getPolygon() {
        return polygon;
    }

    public int getAlgorithmType() {
        return algorithmType;
    }

    @Nullable
    public String getBrandId() {
        return brandId;
    }

    @Nullable
    public String getBrandName() {
        return brandName;
    }

    public int getPoiSizeIndex() {
        return poiSizeIndex;
    }

    public void setPoiSizeIndex(int poiSizeIndex) {
        this.poiSizeIndex = poiSizeIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Poi)) {
            return false;
        }
        Poi other = (Poi) o;
        // Compares every stored field except the row id and poiSizeIndex, so the same POI read
        // from two different rows counts as equal.
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && algorithmType == other.algorithmType
                && Objects.equals(poiId, other.poiId)
                && Objects.equals(name, other.name)
                && Objects.equals(rawType, other.rawType)
                && Objects.equals(subtype, other.subtype)
                && Objects.equals(type, other.type)
                && Objects.equals(category, other.category)
                && Objects.equals(extra, other.extra)
                && Objects.equals(polygon, other.polygon)
                && Objects.equals(brandId, other.brandId)
                && Objects.equals(brandName, other.brandName);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, which keeps the two consistent.
        return Objects.hash(poiId, name, rawType, subtype, type, category, extra, latitude, longitude, polygon,
                algorithmType, brandId, brandName);
    }

    @NonNull
    @Override
    public String toString() {
        // Includes id and poiSizeIndex, which equals ignores, so two equal POIs can print
        // differently.
        return "Poi{id=" + id + ", poiId=" + poiId + ", name=" + name + ", rawType=" + rawType
                + ", subtype=" + subtype + ", type=" + type + ", category=" + category + ", extra=" + extra
                + ", latitude=" + latitude + ", longitude=" + longitude + ", polygon=" + polygon
                + ", algorithmType=" + algorithmType + ", brandId=" + brandId + ", brandName=" + brandName
                + ", poiSizeIndex=" + poiSizeIndex + '}';
    }
}
