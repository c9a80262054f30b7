/*
 * Reads stored trips for a time window and groups them into recurring routes by clustering start
 * and stop coordinates separately. Trips that share both a start cluster and a stop cluster form
 * one ClusteredTrip, provided the group has at least minClusterSize members. getLocations returns
 * a cursor of location rows for a window, with optional synthetic start and end rows around them
 * and with rows that jump implausibly filtered out; distanceBetween walks that cursor to sum the
 * path length. countFlights counts matching rows over a span of days. Log messages, SQL text and
 * column names come from decrypt, which reads a static table that the class initializer fills
 * before any method can run.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.LongSparseArray;

import com.fenronor.jedai.common.activity.FlightType;
import com.fenronor.jedai.common.poi.Point;
import com.fenronor.jedai.common.trip.ClusteredTrip;
import com.fenronor.jedai.common.trip.Trip;
import com.fenronor.jedai.common.trip.TripModel;
import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;
import com.fenronor.jedai.core.clustering.algorithm.ClusteringAlgorithm;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance is injected. Its only instance state is the three final collaborators, so
 * calls do not depend on each other's results.
 */
@Singleton
public class TripProcessor implements TripDataProvider {

    /**
     * Held as the injected type, but every database method casts it to DatabaseHelper, so the
     * injected object must be a DatabaseHelper or those casts throw ClassCastException.
     */
    private final JedAIDatabaseHelper databaseHelper;
    /**
     * Used twice per getClusteredTrips call, once for start points and once for stop points, with
     * the same radius argument.
     */
    private final ClusteringAlgorithm clusteringAlgorithm;
    /**
     * Supplies the current time and the start of the current day for the countFlights window.
     */
    private final SystemTime systemTime;

    private static final JedAILogger logger = JedAILogger.getLogger(TripProcessor.class);
    @Inject
    public TripProcessor(JedAIDatabaseHelper databaseHelper, ClusteringAlgorithm clusteringAlgorithm,
                  SystemTime systemTime) {
        this.databaseHelper = databaseHelper;
        this.clusteringAlgorithm = clusteringAlgorithm;
        this.systemTime = systemTime;
    }

    /**
     * Returns the trips stored for the supplied time interval.
     *
     * @param fromTimeInclusive Start of the time interval.
     * @param toTimeExclusive   End of the time interval.
     * @return A list of trips, or null if the database is unavailable or no trips were found.
     */
    @Nullable
    @Override
    public final List<TripModel> getTrips(final long fromTimeInclusive, final long toTimeExclusive) {
        final DatabaseHelper databaseHelper = (DatabaseHelper) this.databaseHelper;
        // This getter may return null; the switch below maps null to 0 and non-null to 1, so the
        // default branch handles a missing database by logging and returning null.
        final SQLiteDatabase database = databaseHelper.getReadableDatabaseSafe();
        switch (database == null ? 0 : 1) {
            case 1:
                final List<TripModel> trips = new ArrayList<>();

                // Try-with-resources closes the cursor on every exit, including the return of the
                // filled list. A null cursor is allowed here and is simply not closed.
                try (Cursor c = TripQueries.queryTrips(database, fromTimeInclusive, toTimeExclusive)) {

                    // A null cursor and an empty result both end in a warning and a null return
                    // rather than an empty list, so callers see null for "no trips".
                    if (c != null && c.getCount() != 0) {
                        while (c.moveToNext()) {
                            final TripModel trip = new TripModel();
                            // restore copies the current row into a fresh model, so each row gets
                            // its own instance.
                            trip.restore(c);
                            trips.add(trip);
                        }

                        return trips;
                    }

                    // intern returns the canonical instance of each decoded text, although decrypt
                    // builds a new String on every call.
                    logger.warning(decrypt('\uddb0', 32, 49).intern(), fromTimeInclusive, toTimeExclusive);

                    return null;
                }
            default:
                logger.warning(decrypt('\u881c', 0, 32).intern());
                return null;
        }
    }

    @Nullable
    @Override
    public final List<ClusteredTrip> getClusteredTrips(final long fromTimeInclusive, final long toTimeExclusive,
                                                       final int minClusterSize) {
        final List<TripModel> trips;
        // The constants only split the null and non-null cases; a null from getTrips is passed on
        // as null.
        switch ((trips = getTrips(fromTimeInclusive, toTimeExclusive)) != null ? 20 : 72) {
            case 20:
                break;
            default:
                logger.warning(decrypt('\0', 81, 47).intern());
                return null;
        }

        // Exits before clustering because no group could reach the minimum. For example, 3 trips
        // with minClusterSize 5 return null.
        if (trips.size() < minClusterSize) {
            logger.warning(decrypt('\0', 81, 47).intern());
            return null;
        }

        List<Entity> startEntities = new ArrayList<>();
        List<Entity> stopEntities = new ArrayList<>();

        // Each trip adds one entity to each list under its own id, so the index built later can
        // look up both its start cluster and its stop cluster by trip id.
        for (TripModel trip : trips) {

            startEntities.add(new Entity(trip.getId(), trip.getStartLatitude(), trip.getStartLongitude()));
            stopEntities.add(new Entity(trip.getId(), trip.getStopLatitude(), trip.getStopLongitude()));
        }

        // 10d / 10000 evaluates to 0.001 and is passed as the algorithm's second argument. The
        // same value is used for both passes.
        final Clusters startClusters = clusteringAlgorithm.cluster(startEntities, 10d / 10000);
        if (startClusters == null || startClusters.isEmpty()) {
            logger.warning(decrypt('\uce31', 128, 48).intern());
            return null;
        }

        final Clusters stopClusters = clusteringAlgorithm.cluster(stopEntities, 10d / 10000);
        if (stopClusters == null || stopClusters.isEmpty()) {
            logger.warning(decrypt('\u677e', 176, 47).intern());
            return null;
        }

        // Maps each trip id to a pair of (cluster ordinal, cluster), built separately for starts
        // and for stops.
        final LongSparseArray<Pair<Long, Cluster>> clusteredStartEntities = indexClusters(startClusters);
        final LongSparseArray<Pair<Long, Cluster>> clusteredStopEntities = indexClusters(stopClusters);

        final Map<Pair<Long, Long>, List<TripModel>> startAndStopClustersToTripMap =
                groupTripsByClusters(trips, clusteredStartEntities, clusteredStopEntities);
        return buildClusteredTrips(startAndStopClustersToTripMap, clusteredStartEntities,
                clusteredStopEntities,
                minClusterSize);
    }

    @Nullable
    @Override
    public Cursor getLocations(final long fromTimeInclusive, final long toTimeExclusive,
                               @Nullable final Point startLocation, @Nullable final Point endLocation, float speed) {
        // Rejects empty or inverted windows. For example, from equal to to returns null without
        // touching the database.
        if (fromTimeInclusive >= toTimeExclusive) {
            logger.warning(decrypt('\u5c2d', 223, 65).intern(), fromTimeInclusive,
                    toTimeExclusive);
            return null;
        }

        final DatabaseHelper databaseHelper = (DatabaseHelper) this.databaseHelper;
        final SQLiteDatabase database = databaseHelper.getReadableDatabaseSafe();
        switch (database == null ? 0 : 1) {
            case 1:

                // The arguments bind positionally as from, to and speed, so the selection must
                // contain exactly these three placeholders in that order.
                final String selection = decrypt('\0', 288, 54).intern();
                final String[] selectionArgs = new String[]{String.valueOf(fromTimeInclusive),
                        String.valueOf(toTimeExclusive), String.valueOf(speed)};


                // Projects LOCATION_COLUMNS, the same column set the synthetic point cursors use,
                // so every cursor merged below exposes the same columns.
                final Cursor locations =
                        database.query(decrypt('\0', 342, 8).intern(), LOCATION_COLUMNS, selection, selectionArgs, null, null,
                                decrypt('\u6f9c', 350, 12).intern());

                // Synthetic endpoint rows take the window bounds as their timestamps: the start
                // point at from and the end point at to.
                final Cursor startPoint = createPointCursor(fromTimeInclusive, startLocation);
                final Cursor endPoint = createPointCursor(toTimeExclusive, endLocation);

                // The order start, stored rows, end makes the merged cursor read as a path from
                // startLocation to endLocation.
                List<Cursor> cursors = new ArrayList<>();

                if (startPoint != null) cursors.add(startPoint);
                switch (locations != null ? 17 : 74) {
                    case 17:
                        cursors.add(locations);
                        break;
                    default:
                }

                if (endPoint != null) cursors.add(endPoint);

                // The list is empty only when both points are null and the query returned null.
                // filterLocations then logs and returns null.
                final MergeCursor mergeCursor = cursors.isEmpty() ? null
                        : new MergeCursor(cursors.toArray(new Cursor[0]));

                return filterLocations(mergeCursor);
            default:
                logger.warning(decrypt('\u881c', 0, 32).intern());
                return null;
        }
    }

    @Override
    public final double distanceBetween(long fromTimeInclusive, long toTimeExclusive,
                                    @NonNull Point startLocation, @NonNull Point endLocation) {
        double distance = 0;

        // 120.0F is bound to the third selection placeholder through the speed parameter.
        try (Cursor cursor = getLocations(fromTimeInclusive, toTimeExclusive, startLocation, endLocation,
                120.0F)) {

            if (cursor != null) {

                Location previousLocation = null;
                // One Location is refilled for each row. previousLocation holds a copy made by
                // set, so changing currentLocation does not change it.
                Location currentLocation = new Location("");

                while (cursor.moveToNext()) {
                    float lat = cursor.getFloat(cursor.getColumnIndex(decrypt('\uae6a', 436, 8).intern()));
                    float lon = cursor.getFloat(cursor.getColumnIndex(decrypt('\ubda1', 444, 9).intern()));

                    currentLocation.setLatitude(lat);
                    currentLocation.setLongitude(lon);

                    // The first row only allocates previousLocation; distances accumulate from the
                    // second row on. For rows A, B and C the result is d(A,B) + d(B,C) in metres.
                    if (previousLocation != null)
                        distance = (distance + previousLocation.distanceTo(currentLocation));
                    else
                        previousLocation = new Location("");

                    previousLocation.set(currentLocation);
                }

            } else {

                // A null cursor yields 0, the same value as a window with no movement.
                logger.warning(decrypt('\ubcb3', 362, 74).intern(), fromTimeInclusive,
                        toTimeExclusive);
                return 0;
            }
        }

        return distance;
    }

    @Nullable
    private static MatrixCursor createPointCursor(long timestamp, @Nullable Point point) {
        // Builds a one-row cursor with an empty source. A null point yields null, so no row is
        // merged for it.
        return point != null ? addRow(new MatrixCursor(LOCATION_COLUMNS),
                timestamp, point.getLatitude(), point.getLongitude(), "") : null;
    }

    private static MatrixCursor addRow(final MatrixCursor cursor, final long timestamp, final double latitude,
                                       final double longitude,
                                       @NonNull final String source) {
        // RowBuilder.add fills columns in order, so these values must follow LOCATION_COLUMNS:
        // timestamp, latitude, longitude, source.
        cursor.newRow()
                .add(timestamp)
                .add(latitude)
                .add(longitude)
                .add(source);

        return cursor;
    }




    @Nullable
    private static Cursor filterLocations(@Nullable final Cursor locations) {
        // Null input is logged and passed through as null.
        if (locations == null) {
            logger.info(decrypt('\u8bac', 630, 72).intern());
            return null;
        }
        // With fewer than two rows there is no pair to compare, so the input is returned
        // unfiltered and stays open for the caller.
        switch (locations.getCount() < 2 ? 52 : 51) {
            case 52:
                logger.info(decrypt('\u8bac', 630, 72).intern());
                return locations;
            default:
                // Accepted rows are copied into this new cursor; the input is closed once the loop
                // ends.
                final MatrixCursor result = new MatrixCursor(LOCATION_COLUMNS);
                String publishedProvider = "";

                Location previousLocationItem = null;
                Location currentLocationItem = new Location("");

                while (locations.moveToNext()) {
                    final String provider;
                    final boolean isTransition;

                    LocationDao.readLocation(currentLocationItem, locations);
                    provider = currentLocationItem.getProvider();
                    // The first row is accepted unconditionally and becomes the first comparison
                    // baseline.
                    switch (previousLocationItem != null ? 69 : 61) {
                        case 61:
                            isTransition = false;
                            previousLocationItem = new Location("");
                            break;
                        default:
                            isTransition =
                                    isTransition(currentLocationItem, previousLocationItem, publishedProvider,
                                            provider, locations, result);
                    }

                    // Only accepted rows replace the baseline. After a rejected row, the next row
                    // is still compared against the last accepted one.
                    if (!isTransition) {
                        addRow(result, currentLocationItem.getTime(), currentLocationItem.getLatitude(),
                                currentLocationItem.getLongitude(), currentLocationItem.getProvider());
                        previousLocationItem.set(currentLocationItem);
                        // The published provider is taken from the first published row that has one
                        if (TextUtils.isEmpty(publishedProvider) && !TextUtils.isEmpty(provider)) {
                            publishedProvider = provider;
                        }
                    }
                }
                // Closing a MergeCursor also closes each cursor it wraps.
                locations.close();
                return result;
        }
    }

    /**
     * Returns true to drop a row. The first input row is kept. The last row is kept when exactly
     * one row has been published, so a window whose middle rows were all dropped still ends with
     * two points. Other rows are dropped on a provider change or on excessive speed.
     */
    private static boolean isTransition(
            final Location newLocation,
            final Location previousLocation,
            final String publishedProvider,
            final String provider,
            final Cursor locations, final Cursor locationsToPublish) {
        final boolean isLastRow = locations.isLast();
        final boolean isFirstRow = locations.isFirst();
        if (isFirstRow) {
            return false;
        } else {
            switch (isLastRow ? 0 : 1) {
                case 0:
                    switch (locationsToPublish.getCount() == 1 ? 25 : 89) {
                        case 25:
                            return false;
                    }
            }
        }

        final boolean isProviderChange;
            // The last row skips the provider comparison and faces only the speed test.
            switch (isLastRow ? 0 : 1) {
                case 1:
                    switch (TextUtils.isEmpty(publishedProvider) ? 88 : 42) {
                        case 42:
                            // A null provider does not equal a non-empty published provider, so it
                            // counts as a change.
                            isProviderChange = !publishedProvider.equals(provider);
                            break;
                        default:
                            isProviderChange = false;
                    }
                    break;
                default:
                    isProviderChange = false;
            }

        switch (isProviderChange ? 99 : 19) {
            case 99:
                return true;
            default:
                // distanceTo gives metres; getTime differences give milliseconds.
                final float dist = newLocation.distanceTo(previousLocation);
                long elapsed;
                    elapsed = newLocation.getTime() - previousLocation.getTime();
                // Replaces a zero interval with 1 ms so the division below never divides by zero.
                switch (elapsed == 0L ? 82 : 74) {
                    case 82:
                        elapsed = 1;
                        break;
                    default:
                }

                final float diffTime = elapsed;
                // Metres times 3600 over milliseconds gives km/h. For example, 100 m in 1000 ms
                // gives 360, which is above 250, so the row is dropped. abs covers rows whose
                // timestamps run backwards.
                final double speedBetweenPoints = Math.abs(dist * 3600 / diffTime);
                return speedBetweenPoints > 250;
        }
    }

    /**
     * Buckets trips by the key (start cluster ordinal, stop cluster ordinal). Every trip id must
     * be present in both indexes, because get returns null for a missing id and .first would then
     * throw.
     */
    private static Map<Pair<Long, Long>, List<TripModel>> groupTripsByClusters(List<TripModel> trips,
                                                                               LongSparseArray<Pair<Long, Cluster>> clusteredStartEntities,
                                                                               LongSparseArray<Pair<Long, Cluster>> clusteredStopEntities) {
        final Map<Pair<Long, Long>, List<TripModel>> startAndStopClustersToTripMap = new HashMap<>();

        for (TripModel trip : trips) {
            final long tripId = trip.getId();

            final long startClusterId = clusteredStartEntities.get(tripId).first;
            final long stopClusterId = clusteredStopEntities.get(tripId).first;
            final Pair<Long, Long> key = new Pair<>(startClusterId, stopClusterId);

            // Creates each bucket when its key is first seen, so every stored bucket holds at
            // least one trip.
            List<TripModel> bucket = startAndStopClustersToTripMap.get(key);
            if (bucket == null) {
                bucket = new ArrayList<>();
                startAndStopClustersToTripMap.put(key, bucket);
            }

            bucket.add(trip);
        }
        return startAndStopClustersToTripMap;
    }

    /**
     * Ordinals follow iteration order from 0. For clusters [{1,2},{3}], ids 1 and 2 map to ordinal
     * 0 and id 3 maps to ordinal 1. If an id appears in two clusters, the later cluster replaces
     * the earlier entry.
     */
    private static LongSparseArray<Pair<Long, Cluster>> indexClusters(Clusters clusters) {
        final LongSparseArray<Pair<Long, Cluster>> result = new LongSparseArray<>();
        long clusterId = 0;
        for (Cluster c : clusters) {
            for (Long id : c.getEntities()) {
                result.put(id, new Pair<>(clusterId, c));
            }
            // Advances once per cluster, even for a cluster with no entities, so ordinals stay
            // aligned with iteration position.
            clusterId++;
        }
        return result;
    }

    /**
     * Every trip in a bucket shares both ordinals, so the first trip's clusters stand for the
     * whole group, and the cluster centres become the route endpoints. Buckets below
     * minClusterSize are skipped.
     */
    @NonNull
    private List<ClusteredTrip> buildClusteredTrips(Map<Pair<Long, Long>, List<TripModel>> clusterToTrips,
                                                    LongSparseArray<Pair<Long, Cluster>> startClusters,
                                                    LongSparseArray<Pair<Long, Cluster>> stopClusters,
                                                    int minClusterSize) {
        List<ClusteredTrip> clusters = new ArrayList<>();
        for (List<TripModel> trips : clusterToTrips.values()) {
            switch (trips.isEmpty() ? 95 : 108) {
                case 95:
                    continue;
                default:
                    if (trips.size() < minClusterSize) {
                        continue;
                    }
            }

            long tmpTripId = trips.get(0).getId();
            Cluster startCluster = startClusters.get(tmpTripId).second;
            Cluster stopCluster = stopClusters.get(tmpTripId).second;
            Point startPoint = new Point(startCluster.getCenterLatitude(), startCluster.getCenterLongitude());
            Point stopPoint = new Point(stopCluster.getCenterLatitude(), stopCluster.getCenterLongitude());

            List<Trip> clusterTrips = new ArrayList<>();
            for (TripModel t : trips)
                clusterTrips.add(new Trip(t, this));

            clusters.add(new ClusteredTrip(startPoint, stopPoint, clusterTrips));
        }
        return clusters;
    }

    @Override
    public final int countFlights(final int days, final FlightType flightType) {
        final DatabaseHelper databaseHelper = (DatabaseHelper) this.databaseHelper;
        final SQLiteDatabase db = databaseHelper.getDatabaseSafe();
        // A missing database returns -1, which keeps it distinct from a real count of 0.
        switch (db == null ? 37 : 2) {
            case 37:
                logger.error(decrypt('\0', 453, 44).intern());
                return -1;
            default:

                final String[] columns = new String[]{decrypt('\0', 497, 3).intern()};

                String selection =
                        decrypt('\u1169', 500, 63).intern();

                // Only the domestic and international types append a clause; other types count all
                // flights.
                switch (flightType) {
                    case FLIGHT_TYPE_DOMESTIC:
                        selection += decrypt('\ub90c', 563, 31).intern();
                        break;
                    case FLIGHT_TYPE_INTERNATIONAL:
                        selection += decrypt('\0', 594, 32).intern();
                        break;
                    default:
                        break;
                }

                final long now = systemTime.currentTimeMillis();
                // The window starts whole days before today's start. For example, days = 7 starts
                // 7 × 86400000 ms before the current day began.
                final long from = systemTime.currentDayStart() -
                        days * 86400000L;

                // There are three arguments for every flight type, so the appended clauses must
                // add no placeholders.
                String[] selectionArgs = {
                        "32",
                        String.valueOf(now),
                        String.valueOf(from)};

                final Cursor cursor = db.query(decrypt('\0', 626, 4).intern(),
                        columns, selection, selectionArgs, null, null, null);

                if (cursor == null)
                    return 0;
                else {
                    try {
                        // The count is read inside try so that finally closes the cursor after the
                        // value is taken.
                        return cursor.getCount();
                    } finally {
                        if (cursor != null) cursor.close();
                    }
                }
        }
    }

    /**
     * The highest offset used above, 630 with length 72, ends at 702, exactly the table length.
     */
    private static final int DECODE_TABLE_LEN = 702;
    private static final long DECODE_KEY = 7426123496091288561L;

    /**
     * Static and set once by the class initializer, before any decrypt call can run.
     */
    private static char[] decodeTable;
    private static long decodeKey;

    static {
        initDecodeTable();
    }

    private static void initDecodeTable() {
        String encoded = "";
        char[] table = new char[DECODE_TABLE_LEN];
        try {
            // Each pair of bytes becomes one char in big-endian order, which is the ByteBuffer
            // default.
            ByteBuffer byteBuffer = ByteBuffer.wrap(
                    encoded.getBytes("ISO-8859-1"));
            CharBuffer charBuffer = byteBuffer.asCharBuffer();
            charBuffer.get(table, 0, DECODE_TABLE_LEN);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        decodeTable = table;
        decodeKey = DECODE_KEY;
    }

    // Decodes a string stored in the static table at the given offset.
    private static String decrypt(char partialCode, int offset, int length) {
        // Each output char is table[offset + i] XOR (i × key) XOR partialCode, cut to 16 bits by
        // the char cast, so only the low 16 bits of the long product matter. For i = 0 the key
        // term is 0, so with partialCode '\0' the first char equals table[offset].
        char[] cipherText = new char[length];
        int idx = 0;
        while (idx < length) {
            cipherText[idx] = (char) (decodeTable[offset + idx] ^ idx * decodeKey ^ partialCode);
            idx++;
        }
        return new String(cipherText);
    }
}
