/*
 * Reads GeoJSON text with org.json into a FeatureCollection. parse reads the top-level type and
 * features array. Each object element goes to parseFeature, which reads the geometry (type, plus
 * coordinates through parseCoordinates) and the properties (name, radius). Absent fields are left
 * unset rather than failing. A JSONException anywhere in the document is logged and makes parse
 * return null. Every key is fetched through key(index).
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.logger.JedAILogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a GeoJSON feature collection (the form {@link FeatureCollection#toJson()} writes) into a {@link FeatureCollection}.
 * A point geometry holds one {@code [longitude, latitude]} pair, a polygon geometry one ring of such pairs.
 */
public final class GeoJsonParser {

    /**
     * Logs the JSONException that makes parse give up.
     */
    private static final JedAILogger logger = JedAILogger.getLogger(GeoJsonParser.class);

    // Keys of the document, in the order of the hidden key table.
    private static final int KEY_TYPE = 0;
    private static final int KEY_FEATURES = 1;
    private static final int KEY_GEOMETRY = 2;
    private static final int KEY_PROPERTIES = 3;
    private static final int KEY_COORDINATES = 4;
    private static final int KEY_NAME = 5;
    private static final int KEY_RADIUS = 6;

    /**
     * @return the document, or null if the text is no GeoJSON object
     */
    @Nullable
    public static FeatureCollection parse(@NonNull String json) {
        try {
            JSONObject object = new JSONObject(json);
            FeatureCollection document = new FeatureCollection();
            // The null fallback leaves type null when the key is absent.
            document.type = object.optString(key(KEY_TYPE), null);
            JSONArray features = object.optJSONArray(key(KEY_FEATURES));
            // Without a features array, document.features stays null rather than becoming an empty
            // list.
            if (features != null) {
                document.features = new ArrayList<>();
                for (int i = 0; i < features.length(); i++) {
                    JSONObject feature = features.optJSONObject(i);
                    // Elements that are not objects are dropped, so the list can be shorter than
                    // the array.
                    if (feature != null) {
                        document.features.add(parseFeature(feature));
                    }
                }
            }
            return document;
        } catch (JSONException e) {
            logger.warning(e.toString());
            return null;
        }
    }

    @NonNull
    private static FeatureCollection.Feature parseFeature(@NonNull JSONObject object) throws JSONException {
        FeatureCollection.Feature feature = new FeatureCollection.Feature();
        feature.type = object.optString(key(KEY_TYPE), null);
        JSONObject geometry = object.optJSONObject(key(KEY_GEOMETRY));
        if (geometry != null) {
            feature.geometry = new FeatureCollection.Feature.Geometry();
            feature.geometry.type = geometry.optString(key(KEY_TYPE), null);
            JSONArray coordinates = geometry.optJSONArray(key(KEY_COORDINATES));
            if (coordinates != null) {
                feature.geometry.coordinates = parseCoordinates(coordinates);
            }
        }
        JSONObject properties = object.optJSONObject(key(KEY_PROPERTIES));
        if (properties != null) {
            feature.properties = new FeatureCollection.Feature.Properties();
            feature.properties.name = properties.optString(key(KEY_NAME), null);
            // Radius is set only when present; a value getInt cannot turn into an int throws
            // JSONException, and parse then returns null for the whole document.
            if (properties.has(key(KEY_RADIUS))) {
                feature.properties.radius = properties.getInt(key(KEY_RADIUS));
            }
        }
        return feature;
    }

    @NonNull
    private static List<Point> parseCoordinates(@NonNull JSONArray coordinates) throws JSONException {
        List<Point> points = new ArrayList<>();
        // Empty coordinates give an empty list, not an error.
        if (coordinates.length() == 0) {
            return points;
        }
        // A first element that is no array means the coordinates are a single pair; [13.4, 52.5]
        // yields one Point.
        if (coordinates.optJSONArray(0) == null) {
            points.add(toPoint(coordinates));
            return points;
        }
        // A polygon's first ring is its only ring read; rings at index 1 and later are ignored.
        JSONArray ring = coordinates.getJSONArray(0);
        for (int i = 0; i < ring.length(); i++) {
            // Each ring element must be an array, or getJSONArray throws JSONException.
            points.add(toPoint(ring.getJSONArray(i)));
        }
        return points;
    }

    @NonNull
    private static Point toPoint(@NonNull JSONArray pair) throws JSONException {
        // Swaps the order: index 1 (latitude) comes first and index 0 (longitude) second, so
        // [13.4, 52.5] becomes new Point(52.5, 13.4).
        return new Point(pair.getDouble(1), pair.getDouble(0));
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    private static String key(int index) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
