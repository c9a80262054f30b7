/*
 * Manages a user's personal points of interest kept in SQLite. It builds Poi objects, saves them
 * by inserting or updating through PoiStore2 with type 3, and reads them back either by id or
 * through a selection query that restores each cursor row into a Poi. Home and work lookups share
 * queryPersonalPois, which passes a match value plus the id of SmartPoiAlgorithmType.Algorithm_4
 * as selection arguments. Proximity checks turn the stored coordinates into Location objects and
 * compare distances in meters against a radius, and the home country comes from the cluster
 * calculator's home cluster at the current time.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.contracts.PersonalPoiContract;
import com.fenronor.jedai.common.poi.PersonalPoiManager;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType;
import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PersonalPoiManagerImpl implements PersonalPoiManager {
    /**
     * Table and key read by decode; each output character mixes one table character with its index
     * times this key and a per-call key.
     */
    private static char[] cipherChars;
    private static long cipherKey;

    static {
        initCipher();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(PersonalPoiManagerImpl.class);

    private final EventDispatcher eventDispatcher;
    private final JedAIDatabaseHelper databaseHelper;
    private final HomeOfficeClusterCalculator homeOfficeClusterCalculator;
    private final SystemTime systemTime;

    /**
     * Injected as a singleton; the constructor only stores its four dependencies and does no
     * database work.
     */
    @Inject
    public PersonalPoiManagerImpl(JedAIDatabaseHelper databaseHelper, EventDispatcher eventDispatcher,
                                  HomeOfficeClusterCalculator homeOfficeClusterCalculator, SystemTime systemTime) {
        this.eventDispatcher = eventDispatcher;
        this.databaseHelper = databaseHelper;
        this.homeOfficeClusterCalculator = homeOfficeClusterCalculator;
        this.systemTime = systemTime;
    }

    @NonNull
    public Poi buildPersonalPoiWithName(@Nullable Poi existingPoi, @NonNull String name, @NonNull String address, @NonNull Point location) {
        // Reuses the existing id when it is non-empty, so a later save updates that row instead of
        // adding a new one; with a null existingPoi a fresh random UUID is used.
        String poiId = existingPoi != null && !TextUtils.isEmpty(existingPoi.getPoiId()) ? existingPoi.getPoiId() : UUID.randomUUID().toString();
        // The address fills two positions, and 3 is the same type value the PoiStore2 calls below
        // use for lookup, update and delete.
        return new Poi(poiId, name, address, "", address, decode('\0', 0, 8).intern(), "", location.getLatitude(), location.getLongitude(), null, 3, null, null);
    }

    public boolean savePersonalPoiWithPoi(@NonNull Poi poi) {
        boolean saved;

        SQLiteDatabase database = databaseHelper.getWritableDatabaseSafe();
        // Chooses insert or update by looking the id up under type 3; an insert counts as saved
        // only when the returned value is greater than zero.
        if (PoiStore2.findPoi(database, poi.getPoiId(), 3) == null) {
            saved = PoiStore2.insertPoi(database, poi) > 0L;
            logger.fine(decode('\ud38c', 8, 45).intern(), decode('\u2354', 53, 11).intern(), saved);
        } else {
            saved = PoiStore2.updatePoi(database, poi.getPoiId(), 3, poi) != null;
            logger.fine(decode('\uc043', 64, 45).intern(), decode('\u2354', 53, 11).intern(), saved);
            // The compound assignment does not short-circuit, so the update event is dispatched
            // even when the row update failed, and saved is true only if both steps succeeded.
            saved &= eventDispatcher.dispatchPoiUpdate(poi);
            logger.fine(decode('\uc043', 64, 45).intern(), decode('\0', 109, 11).intern(), saved);
        }
        return saved;
    }

    @Nullable
    public Poi getPersonalPoiWithId(@NonNull String poiId) {
        return PoiStore2.findPoi(databaseHelper.getReadableDatabaseSafe(), poiId, 3);
    }

    @Override
    public List<Poi> getPersonalPoiList(@NonNull String selection, @NonNull String[] selectionArgs, @Nullable String sortOrder, @Nullable String limit) {
        SQLiteDatabase database = databaseHelper.getReadableDatabaseSafe();
        // A missing database yields null rather than an empty list, so callers must check for
        // null.
        if (database == null) {
            logger.warning(decode('\0', 120, 27).intern());
            return null;
        }

        try (Cursor cursor = database.query(decode('\u2354', 53, 11).intern(), PersonalPoiContract.PROJECTION_ALL, selection, selectionArgs, null, null, sortOrder, limit)) {
            // No matching rows also yields null, after logging the selection, its joined arguments
            // and the sort order.
            if (cursor != null && cursor.moveToFirst()) {
                List<Poi> results = new ArrayList<>();
                do {
                    // A fresh Poi is filled from the current row for each step of the cursor.
                    Poi result = new Poi();
                    result.restore(cursor);
                    results.add(result);
                } while (cursor.moveToNext());
                return results;
            } else {
                logger.warning(decode('\ud32c', 147, 68).intern(), selection, TextUtils.join(decode('\0', 215, 1).intern(), selectionArgs), sortOrder);
            }
        }
        return null;
    }

    public boolean deletePersonalPoiWithId(@NonNull String id) {
        return PoiStore2.deletePoi(databaseHelper.getWritableDatabaseSafe(), id, 3);
    }

    @Nullable
    @Override
    public List<Poi> getHomePois() {
        return queryPersonalPois(decode('\u8934', 216, 4).intern());
    }

    @Nullable
    @Override
    public Poi getHome() {
        List<Poi> homes = getHomePois();
        // The first row wins, so which home is returned depends on the sort order passed in
        // queryPersonalPois.
        if (homes == null || homes.size() <= 0) {
            return null;
        }

        return homes.get(0);
    }

    @Nullable
    @Override
    public List<Poi> getWorkPois() {
        return queryPersonalPois(decode('\u54e1', 220, 4).intern());
    }

    @Nullable
    @Override
    public List<Location> getWorkLocations() {
        List<Poi> workPois = queryPersonalPois(decode('\u54e1', 220, 4).intern());
        if (workPois != null) {
            List<Location> locations = new ArrayList<>(workPois.size());
            for (Poi poi : workPois) {
                // Only latitude and longitude are set; the provider string is empty.
                Location location = new Location("");
                location.setLatitude(poi.getLatitude());
                location.setLongitude(poi.getLongitude());
                locations.add(location);
            }
            return locations;
        }
        return null;
    }

    @Nullable
    @Override
    public Poi getPrimaryWorkPoi() {
        List<Poi> workPois = getWorkPois();
        if (workPois != null && workPois.size() > 0) {
            return workPois.get(0);
        }
        return null;
    }

    @Override
    public boolean isNearHome(int radius, @NonNull Location location) {
        Poi home = getHome();
        if (home == null) {
            return false;
        }

        Location homeLocation = new Location("");
        homeLocation.setLatitude(home.getLatitude());
        homeLocation.setLongitude(home.getLongitude());

        // Distance is in meters and the bound is inclusive: with radius 100, a point exactly 100 m
        // away counts as near.
        return location.distanceTo(homeLocation) <= radius;
    }

    @Override
    public boolean isNearAnyOffice(int radius, @NonNull Location location) {
        List<Location> workLocations = getWorkLocations();
        if (workLocations == null || workLocations.isEmpty()) {
            return false;
        }

        // Stops at the first office within the radius, so list order does not change the result.
        for (Location workLocation : workLocations) {
            if (location.distanceTo(workLocation) <= radius) {
                return true;
            }
        }

        return false;
    }

    @Override
    public String getHomeCountry() {
        // The home cluster is computed for the current time from SystemTime; a null result makes
        // the country null.
        HomeOfficeClusterCalculator.ClusterData centroid = homeOfficeClusterCalculator
                .getHomeClusterData(databaseHelper.getReadableDatabase(), systemTime.currentTimeMillis());

        return centroid != null ? centroid.country : null;
    }

    @Nullable
    private List<Poi> queryPersonalPois(String matchValue) {
        // The selection's placeholders are filled in order by the match value and then the
        // algorithm id, and the null limit returns every matching row.
        return getPersonalPoiList(
                decode('\0', 224, 28).intern(),
                new String[]{matchValue, String.valueOf(SmartPoiAlgorithmType.Algorithm_4.getAlgorithmTypeId())},
                decode('\0', 252, 3).intern(), null);
    }

    // Decodes an obfuscated string from the shared character table.
    private static String decode(char key, int offset, int length) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // Reads length characters starting at offset; for example offset 8 with length 45
            // reads table indexes 8 to 52. The cast keeps only the low 16 bits of each result.
            result[i] = (char) (int) (cipherChars[offset + i] ^ i * cipherKey ^ key);
        }
        return new String(result);
    }

    static void initCipher() {
        cipherChars = new char[]{};
        cipherKey = 7788191598691146521L;
    }
}
