/*
 * Answers record queries for a time interval by choosing a per-type query helper from the
 * RecordType and running it against one readable SQLite database. The database is opened once at
 * construction. HOME_COUNTRY and HOME_OFFICE first ask HomeOfficeClusterCalculator for clusters as
 * of SystemTime's current time. The log and exception messages come from decode, which XORs table
 * characters with a long key.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.core.clustering.HomeOfficeClusterCalculator;
import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import java.util.List;
import java.util.Optional;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DatabaseRecorder {
    private static char[] table;
    private static long key;

    static {
        // Runs before the logger field is initialised, because static initialisers execute in
        // textual order, so table and key are set before any decode call.
        initStrings();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(DatabaseRecorder.class);

    private final SQLiteDatabase database;
    private final SystemTime systemTime;
    private final HomeOfficeClusterCalculator clusterCalculator;

    @Inject
    public DatabaseRecorder(JedAIDatabaseHelper helper, SystemTime systemTime) {
        // Fetched once and kept for the life of the singleton; a null value makes every query log
        // a warning instead.
        database = helper.getReadableDatabase();
        this.systemTime = systemTime;
        clusterCalculator = new HomeOfficeClusterCalculator();
    }

    @Nullable
    public final List<RecordKey> query(@NonNull RecordType recordType, @NonNull Pair<Long, Long> interval) {
        // Returns null rather than an empty list, so callers must null-check, as the @Nullable
        // annotation signals.
        if (database == null) {
            logger.warning(decode('\u08d7', 0, 56).intern(), recordType.code);
            return null;
        }
        switch (recordType) {
            case ACTIVITY:
                return ActivityRecordQuery.query(database, interval);
            case LOCATION:
                return LocationRecordQuery.query(database, interval);
            case MOTION:
                return MotionRecordQuery.query(database, interval);
            case CHARGING:
                return ChargingRecordQuery.query(database, interval);
            case BEACON:
                return BeaconRecordQuery.query(database, interval);
            case PLACE:
                return PlaceRecordQuery.query(database, interval);
            case TRIP:
                return TripRecordQuery.queryTrips(database, interval);
            case HOME_COUNTRY:
                // The country is null when no home cluster is found, and that null is passed to
                // the query unchanged.
                String countryIso = Optional.ofNullable(clusterCalculator.getHomeClusterData(database, systemTime.currentTimeMillis()))
                        .map(clusterData -> clusterData.country)
                        .orElse(null);
                return HomeCountryRecordQuery.query(database, interval, countryIso);
            case GEO_VISIT:
                return GeoVisitUncoupledWorkStoreBridge.query(database, interval);
            case APP_USAGE:
                return AppUsageRecordQuery.query(database, interval);
            case HOME_OFFICE:
                // Office clusters are looked up only when a home cluster exists, using the
                // workweek bounds from JedAIWeekData.
                Optional<HomeOfficeClusterCalculator.ClusterData> homeClusterData = Optional.ofNullable(clusterCalculator.getHomeClusterData(database, systemTime.currentTimeMillis()));
                Optional<List<HomeOfficeClusterCalculator.ClusterData>> officeClusters = homeClusterData.map(homeCluster -> clusterCalculator.getOfficeClusters(database, homeCluster.clusterId,
                        JedAIWeekData.getInstance().getSQLiteWorkweekBegin(), JedAIWeekData.getInstance().getSQLiteWorkweekEnd(), systemTime.currentTimeMillis()));
                long homeClusterId = homeClusterData.map(cluster -> cluster.clusterId).orElse(0L);
                // Only the first office cluster is used; with no home cluster or no office
                // clusters both ids fall back to 0, so a home id of 12 with an empty office list
                // queries 12 and 0.
                long officeClusterId = officeClusters.map(clusters -> clusters.isEmpty() ? 0 : clusters.get(0).clusterId).orElse(0L);

                return HomeOfficeRecordQuery.query(database, interval, homeClusterId, officeClusterId);
            default:
                // Reached for enum constants not listed above, and the message ends with the
                // offending recordType.
                throw new IllegalStateException(decode('\0', 56, 27).intern() + recordType);
        }

    }

    /**
     * Each character is the table entry XOR (index times key) XOR seed; the long result is cast to
     * char, keeping its low 16 bits.
     */
    private static String decode(char seed, int offset, int length) {
        char[] result = new char[length];
        for (int index = 0; index < length; index++) {
            result[index] = (char) (table[offset + index] ^ index * key ^ seed);
        }
        return new String(result);
    }

    static void initStrings() {
        table = new char[]{};
        // Set in the same step as table, because every decode result depends on both values.
        key = 5245384595753115318L;
    }
}
