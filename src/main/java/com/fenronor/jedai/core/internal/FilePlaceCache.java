package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.geofence.placeprovider.fileplaceprovider.BaseFilePlaceProviderConfig;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.core.geohash.GeoHash;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages a geohash-based file cache for place data. Each place set is stored as a
 * serialized file under a directory path derived from its geolocated geohash,
 * enabling fast spatial lookups by reading only the relevant cache files.
 */
public abstract class FilePlaceCache extends AbstractPlaceCache<BaseFilePlaceProviderConfig> {

    private static final JedAILogger logger = JedAILogger.getLogger(FilePlaceCache.class);

    private final String directory;

    public FilePlaceCache(@NonNull BaseFilePlaceProviderConfig configuration, @NonNull String directory) {
        super(configuration);
        this.directory = directory + decode('\ud7cf', 0, 1).intern() +
                configuration.getIdentifier();
    }

    /**
     * Writes the place files of the current configuration into the cache directory.
     *
     * @return false if the files could not be created.
     */
    protected abstract boolean writeCacheFiles();

    @Override
    @CallSuper
    public final void updateCache() {
        File currentDir = new File(directory);
        if (!currentDir.exists() && !currentDir.mkdirs()) {
            logger.warning(decode('\ubadb', 59, 51).intern(), currentDir.getAbsolutePath());
            return;
        }

        String placesFilePath = config.getPlacesFilePath();
        String absolutePlacesFileName = directory + decode('\ud7cf', 0, 1).intern() +
                com.fenronor.jedai.core.common.FileUtils.getFileName(placesFilePath);
        String configFilePath = absolutePlacesFileName + decode('\u6a55', 110, 4).intern();
        File configFile = new File(configFilePath);

        String placesFileContent = com.fenronor.jedai.core.common.FileUtils.fileToString(new File(placesFilePath));

        String newConfig = TextUtils.isEmpty(placesFileContent)
                ? null
                : ContentHash.of(placesFileContent);

        String currentConfig = com.fenronor.jedai.core.common.FileUtils.fileToString(configFile);
        if (newConfig != null) {
            if (!newConfig.equals(currentConfig)) {
                if (!com.fenronor.jedai.core.common.FileUtils.deleteRecursive(currentDir) ||
                        !currentDir.mkdirs()) {
                    logger.warning(decode('\u30ac', 146, 31).intern(), currentDir.getAbsolutePath());
                    return;
                }

                if (!writeCacheFiles()) {
                    logger.warning(decode('\u271f', 177, 45).intern(), directory);
                    return;
                }
                if (!com.fenronor.jedai.core.common.FileUtils.stringToFile(configFile, newConfig)) {
                    logger.warning(decode('\0', 222, 37).intern(), newConfig, configFile.getAbsolutePath());
                }
            }
        } else {
            logger.warning(decode('\u4ea7', 114, 32).intern(), placesFilePath);
        }
    }

    @Override
    @CallSuper
    public final void clearCache() {
        File dirToClear = new File(directory);
        if (dirToClear.exists() && dirToClear.isDirectory()) {
            final File[] files = dirToClear.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    com.fenronor.jedai.core.common.FileUtils.deleteRecursive(file);
                }
            }
            dirToClear.delete();
        }
    }

    /**
     * Load a {@link List} of {@link GeofencePlace}. The places will be searched
     * in all caches directories that are near the provided location.
     *
     * @param location The {@link Location} that will be used to find associated caches.
     * @return List of places found in the proper directories.
     */
    @NonNull
    @Override
    public final List<GeofencePlace> getPlacesNear(@NonNull Location location) {
        final String geohash = GeoHash.encodeHash(location.getLatitude(), location.getLongitude(), 6);
        final List<String> geohashes = GeoHash.neighbours(geohash);
        geohashes.add(geohash);
        final List<GeofencePlace> geofencePlaces = loadPlaces(cacheFilesFor(geohashes));

        StringBuilder sb = new StringBuilder();
        for (GeofencePlace geofencePlace : geofencePlaces) {
            if (sb.length() != 0) {
                sb.append(decode('\0', 1, 2).intern());
            }
            sb.append(geofencePlace);
        }
        String locationStr = sb.length() == 0 ? decode('\ufbf7', 3, 1).intern() : sb.toString();
        logger.fine(decode('\udeed', 4, 48).intern(), location, geofencePlaces.size(), locationStr);
        return geofencePlaces;
    }

    /**
     * Load a {@link List} of {@link GeofencePlace}. The places will be searched
     * based on the area between the borders.
     *
     * @param topLeft     {@link Point} with the latitude and longitude of the top left border.
     * @param bottomRight {@link Point} with the latitude and longitude of the bottom right border.
     * @return List of places found in the proper directories.
     */
    @NonNull
    @Override
    public final List<GeofencePlace> getPlacesInArea(@NonNull Point topLeft, @NonNull Point bottomRight) {
        Coordinates middle = new Coordinates(
                (topLeft.getLatitude() + bottomRight.getLatitude()) / 2.0d,
                (topLeft.getLongitude() + bottomRight.getLongitude()) / 2.0d);
        int precision = GeoHash.precisionFor(topLeft.getLatitude(), topLeft.getLongitude(),
                bottomRight.getLatitude(), bottomRight.getLongitude());
        String code;
        if (precision < 4) {
            code = "";
        } else if (precision < 6) {
            code = GeoHash.encode(middle, 4);
        } else if (precision < 9) {
            code = GeoHash.encode(middle, 6);
        } else {
            code = GeoHash.encode(middle, 9);
        }

        return loadPlaces(cacheFilesFor(Collections.singletonList(code)));
    }

    /**
     * Returns the paths of the place files stored under the directories of the given geohashes.
     */
    @NonNull
    private Set<String> cacheFilesFor(@NonNull List<String> geohashes) {
        Set<String> directories = new HashSet<>();
        for (String geohash : geohashes) {
            StringBuilder builder = new StringBuilder();
            if (geohash.length() >= 4) {
                builder.append(geohash.substring(0, 4));
            }
            if (geohash.length() >= 6) {
                builder.append(decode('\ud7cf', 0, 1).intern());
                builder.append(geohash.substring(4, 6));
            }
            if (geohash.length() >= 9) {
                builder.append(decode('\ud7cf', 0, 1).intern());
                builder.append(geohash.substring(6, 9));
            }
            File currentFile = new File(directory, builder.toString());
            collectPlaceFiles(currentFile, directories);
        }
        return directories;
    }

    /**
     * Get the directory of the file for the cache
     *
     * @return The directory of the file for the cache
     */
    @NonNull
    protected final String getDirectory() {
        return directory;
    }

    /**
     * Find place files in a directory.
     *
     * @param currentFile {@link File} that represents the folder to search.
     * @param files       Found files will be stored in this {@link Set}.
     */
    private void collectPlaceFiles(@NonNull File currentFile, @NonNull Set<String> files) {
        File[] fileArray = currentFile.listFiles();
        if (fileArray == null) return;
        for (File file : fileArray) {
            if (file.isDirectory()) {
                collectPlaceFiles(file, files);
                continue;
            }
            if (file.getName().endsWith(decode('\0', 52, 7).intern())) {
                files.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Load all {@link GeofencePlace} from a list of files.
     *
     * @param files Files from where to read places. They must contain serialized {@link GeofencePlace}.
     * @return List of places found.
     */
    private static List<GeofencePlace> loadPlaces(@NonNull Set<String> files) {
        List<GeofencePlace> geofencePlaces = new ArrayList<>();
        for (String fileName : files) {
            GeofencePlace geofencePlace = (GeofencePlace) ClusteringAlgorithmModule.deserialize(com.fenronor.jedai.core.common.FileUtils.fileToString(new File(fileName)));
            if (geofencePlace != null) {
                geofencePlaces.add(geofencePlace);
            }
        }
        return geofencePlaces;
    }

    private static char[] keyChars;
    private static long keyMask;

    static {
        initKeys();
    }

    private static String decode(char k, int o, int l) {
        char[] c = new char[l];
        for (int i = 0; i < l; i++) {
            c[i] = (char)(keyChars[o + i] ^ (i * keyMask) ^ k);
        }
        return new String(c);
    }

    static void initKeys() {
        keyChars = new char[]{};
        keyMask = 6249638311099941596L;
    }
}
