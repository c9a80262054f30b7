/*
 * Reads the GeoJSON file named by the configuration and parses it into a feature collection. Each
 * usable feature becomes a place paired with a 9-character geohash of its centre. Each place is
 * then serialized to JSON and written as its own file under the places directory, in nested
 * folders cut from that geohash. loadPlaces returns false and writes nothing when the file content
 * is empty, cannot be parsed, or has no features. Log messages, geometry type names, the path
 * separator and the file suffix all come from decodeString.
 */
package com.fenronor.jedai.core.internal;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.GeofencePoint;
import com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider.GeoJsonPlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.Polygon;
import com.fenronor.jedai.core.common.FileUtils;
import com.fenronor.jedai.core.geohash.GeoHash;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * This class loads places from a file (GeoJSON) and writes them to places dir to be used later
 */
public class PlaceFileLoader extends AbstractPlaceFileLoader {

    private static final JedAILogger logger;
    private static char[] encodedChars;
    private static long decodeKey;

    static {
        // The decode table is set before anything else in static setup, so decodeString can run
        // for every log message and type name used later.
        initDecodeTable();
        logger = JedAILogger.getLogger(PlaceFileLoader.class);
    }

    public PlaceFileLoader(@NonNull GeoJsonPlaceProviderConfig configuration, @NonNull String placesDirPath) {
        super(configuration, placesDirPath);
    }

    @Override
    protected final boolean loadPlaces() {
        File file = new File(config.getPlacesFilePath());
        String content = FileUtils.fileToString(file);
        // Empty or unreadable content stops loading before parsing is attempted.
        if (TextUtils.isEmpty(content)) {
            logger.warning(decodeString('\u4b69', 0, 40).intern(), file.getAbsolutePath());
            return false;
        }
        new GeoJsonParser();
        FeatureCollection document = GeoJsonParser.parse(content);
        if (document == null) {
            logger.warning(decodeString('\u7e22', 40, 28).intern(), content);
            return false;
        }
        if (document.features == null || document.features.isEmpty()) {
            logger.warning(decodeString('\0', 68, 23).intern(), content);
            return false;
        }
        // Places are written only after the whole feature list has been converted, so a skipped
        // feature never blocks the others.
        writePlaces(buildPlaces(document.features));
        return true;
    }

    /**
     * Builds the geohash and place pairs in feature order, skipping any feature that lacks
     * geometry, properties or coordinates, or has an unmatched type.
     */
    private static List<Pair<String, GeofencePlace>> buildPlaces(@NonNull List<FeatureCollection.Feature> sources) {
        List<Pair<String, GeofencePlace>> places = new ArrayList<>();
        for (FeatureCollection.Feature feature : sources) {
            FeatureCollection.Feature.Geometry geometry = feature.geometry;
            FeatureCollection.Feature.Properties properties = feature.properties;
            if (geometry == null) {
                logger.warning(decodeString('\0', 91, 23).intern(), feature.toString());
                continue;
            }
            if (properties == null) {
                logger.warning(decodeString('\0', 114, 25).intern(), feature.toString());
                continue;
            }
            List<Point> points = geometry.coordinates;
            if (points == null || points.isEmpty()) {
                logger.warning(decodeString('\0', 139, 26).intern(), feature.toString());
                continue;
            }
            String placeType = geometry.type;
            // A random id is created on every load, so the same feature gets a different id and
            // file name each time the file is loaded.
            String poiId = UUID.randomUUID().toString();
            String poiName = properties.name == null ? "" : properties.name;
            // This branch makes a circular geofence and needs exactly one coordinate to serve as
            // the centre.
            if (decodeString('\0', 165, 5).intern().equals(placeType)) {
                if (points.size() != 1) {
                    logger.warning(decodeString('\0', 170, 42).intern(), feature.toString());
                    continue;
                }
                Point center = points.get(0);
                // A missing radius becomes 0, so the circle is just its centre point.
                int radius = properties.radius == null ? 0 : properties.radius.intValue();
                String geohash = GeoHash.encodeHash(center.getLatitude(), center.getLongitude(), 9);
                GeofencePlace place = new GeofencePlace(poiId, poiName, new GeofencePoint(center, radius),
                        null, null, null, null);
                places.add(new Pair<>(geohash, place));
                continue;
            }
            // This branch keeps every coordinate as a polygon vertex, and the geohash comes from
            // the centre of the polygon's bounding circle.
            if (decodeString('\u7f93', 212, 7).intern().equals(placeType)) {
                Polygon polygon = new Polygon.Builder().addVerticesArray(points).build();
                Point center = LocationCluster.boundingCircle(polygon).getCenter();
                String geohash = GeoHash.encodeHash(center.getLatitude(), center.getLongitude(), 9);
                GeofencePlace place = new GeofencePlace(poiId, poiName, null, polygon, null, null, null);
                places.add(new Pair<>(geohash, place));
                continue;
            }
            // Reached only when the geometry type matched neither branch, and the feature is
            // dropped.
            logger.warning(decodeString('\u0c01', 219, 26).intern(), placeType);
        }
        return places;
    }

    /**
     * Each place goes to a directory named from its geohash. A directory that cannot be created,
     * or a place that serializes to empty JSON, is skipped and the loop continues.
     */
    private void writePlaces(@NonNull List<Pair<String, GeofencePlace>> geofencePlaceList) {
        for (Pair<String, GeofencePlace> entry : geofencePlaceList) {
            String geohash = entry.first;
            GeofencePlace geofencePlace = entry.second;
            // With a 9-character geohash such as "u4pruydqq", the parts are "u4pr", "yd" and
            // "qqq", giving three directory levels joined by the one-character decoded separator.
            String geohash0 = geohash.substring(0, 4);
            String geohash1 = geohash.substring(4, 6);
            String geohash2 = geohash.substring(6);
            File dir = new File(getPlacesDir(), geohash0 + decodeString('\0', 245, 1).intern() + geohash1
                    + decodeString('\0', 245, 1).intern() + geohash2);
            // An existing directory is reused. mkdirs creates any missing parent levels.
            if (!dir.exists() && !dir.mkdirs()) {
                logger.warning(decodeString('\0', 246, 51).intern(), dir.getAbsolutePath());
                continue;
            }
            String json = ClusteringAlgorithmModule.serialize(geofencePlace);
            if (TextUtils.isEmpty(json)) {
                logger.warning(decodeString('\0', 297, 34).intern(), geofencePlace);
                continue;
            }
            // The file name is the place id followed by the decoded 7-character suffix, so each
            // place gets its own file.
            FileUtils.stringToFile(new File(dir, new StringBuilder().append(geofencePlace.getId())
                    .append(decodeString('\u8fe2', 331, 7).intern()).toString()), json);
        }
    }

    // Decodes a string stored in the encoded char table, starting at offset, with the given key
    private static String decodeString(char key, int offset, int length) {
        // Each output character is the table character at offset plus i, XORed with i times
        // decodeKey and with key. At i equal to 0 only key affects it. The cast keeps the low 16
        // bits.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (encodedChars[offset + i] ^ i * decodeKey ^ key);
        }
        return new String(chars);
    }

    static void initDecodeTable() {
        encodedChars = new char[]{};
        decodeKey = 6675189191684926275L;
    }
}
