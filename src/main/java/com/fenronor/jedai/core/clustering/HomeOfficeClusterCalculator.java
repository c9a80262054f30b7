/*
 * Finds a home location and a few work locations from visit records stored in SQLite.
 * getHomeClusterData runs one query bound to a cutoff in seconds and turns its first row into a
 * ClusterData, and getHomeLocation and getWorkLocations copy such data into Location objects.
 * getWorkLocations must find a home first, because the home cluster id goes to getOfficeClusters,
 * together with the workweek day bounds, to exclude it. getOfficeClusters then keeps only clusters
 * lying within a kilometre of its first row. Query text, log text and column names are built at
 * run time by decodePooled and decodeMixed from a static char pool and per-call arguments.
 */
package com.fenronor.jedai.core.clustering;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.fenronor.jedai.core.common.JedAIWeekData;
import com.fenronor.jedai.core.internal.CharMixer;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class HomeOfficeClusterCalculator {
    private static final JedAILogger sLogger = JedAILogger.getLogger(HomeOfficeClusterCalculator.class);

    private static final String CLUSTERED_VISITS_TABLE_NAME = "ClusteredVisits";
    private static final String CLUSTERED_VISITS_COLUMN_NAME_CLUSTER_ID = "ClusterId";
    private static final String CLUSTERED_VISITS_COLUMN_NAME_VISIT_ID = "VisitId";

    private static final String VISIT_TABLE_NAME = "Visit";
    private static final String VISIT_ID = "";

    private static final String VISIT_COLUMN_NETWORK_COUNTRY = "NetCountry";

    private static final String CLUSTER_TABLE_NAME = "Cluster";
    private static final String CLUSTER_ID = "";

    private static final String CLUSTER_COLUMN_NAME_LATITUDE = "Latitude";
    private static final String CLUSTER_COLUMN_NAME_LONGITUDE = "Longitude";

    private static final String VISITED_POI_TABLE_NAME = "VisitedPois";
    private static final String VISITED_POI_ID = "";
    private static final String VISITED_POI_COLUMN_NAME_TYPE = "type";

    /**
     * Takes visits that ended within 40 days before the bound seconds value and clips each to the
     * night window, from 23:00 before the exit day to 06:00 of it. It sums the clipped time per
     * cluster and skips rows with an empty network country. A cluster passes on 35*60*60*1000 =
     * 126,000,000 ms (35 h) alone. From 21,600,000 ms (6 h) it passes only if no linked POI type
     * contains hotel, airport or hospital and the network country equals the SIM country.
     */
    private static final String HOME_LOCATION_REQUEST =
            "WITH nightVisits AS (   SELECT _id, EnterTimestampLocal, ExitTimestampLocal, NetCountry, SimCountry, PoiId," +
                    "       CAST(STRFTIME('%s',DATETIME((ExitTimestampLocal)/1000,'unixepoch','start of day', '-1 hours'))*1000 AS INTEGER) AS nightStart," +
                    "       CAST(STRFTIME('%s',DATETIME((ExitTimestampLocal)/1000,'unixepoch','start of day', '+6 hours'))*1000 AS INTEGER) AS nightEnd" +
                    "    FROM Visit" +
                    "   WHERE         (EnterTimestampLocal <= nightEnd  AND ExitTimestampLocal >= nightStart )" +
                    "       AND CAST((STRFTIME('%s', ?, 'unixepoch', 'start of day') - STRFTIME('%s', ExitTimestampLocal / 1000, 'unixepoch')) AS INT)/ 86400 <= 40)," +
                    " nightsVisitExpand AS (   SELECT _id, NetCountry, SimCountry, PoiId," +
                    "        CASE            WHEN EnterTimestampLocal < nightStart THEN nightStart            ELSE EnterTimestampLocal       END AS nEnterTimeStamp," +
                    "       CASE            WHEN ExitTimestampLocal> nightEnd THEN nightEnd            ELSE ExitTimestampLocal       END AS nExitTimeStamp" +
                    "   FROM        nightVisits)," +
                    " topHomeLocation AS (       SELECT            cv.ClusterId,            IFNULL (NetCountry, '') As NetCountry,  SimCountry," +
                    "           SUM(nExitTimeStamp - nEnterTimeStamp) As totalDuration," +
                    "           IFNULL (group_concat(DISTINCT type), '') types" +
                    "       FROM            nightsVisitExpand v        INNER JOIN ClusteredVisits cv ON            v._id== cv.VisitId" +
                    "       LEFT JOIN VisitedPois vp ON           v.PoiId == vp._id" +
                    "       WHERE NetCountry <> ''        GROUP BY             cv.ClusterId" +
                    "     ORDER BY        totalDuration DESC     LIMIT 10 )" +
                    " SELECT Latitude, Longitude, ClusterId, NetCountry AS Country FROM    topHomeLocation loc INNER JOIN Cluster c  ON    c._id = loc.ClusterId" +
                    " WHERE totalDuration >= 35*60*60*1000   OR (totalDuration >= 6*60*60*1000   AND instr(types, 'hotel') = 0   AND instr(types, 'airport') = 0   AND instr(types, 'hospital') = 0   AND Country == SimCountry)" +
                    " ORDER BY    totalDuration DESC LIMIT 1";

    /**
     * Four parameters, in order: the cluster to exclude, the lowest and highest weekday as SQLite
     * %w (0 is Sunday), and the bound seconds. A visit counts only if it starts and ends on one
     * date, is entered between 06:00 and 15:00, and lies within 40 days. A cluster is kept if its
     * total is at least a fifth of the largest total, the largest total is at least 10 h, and it
     * spans more than one distinct day; at most 3 are returned. With a largest total of 50 h,
     * clusters of 10 h or more stay.
     */
    private static final String WORK_LOCATION_REQUEST =
            " WITH workVisit AS (    SELECT cv.ClusterId, NetCountry, EnterTimestampLocal, ExitTimestampLocal," +
                    "       CAST(STRFTIME('%s', DATETIME((EnterTimestampLocal) / 1000, 'unixepoch', 'start of day', '+6 hours')) * 1000 AS INTEGER) AS workStart," +
                    "      CAST(STRFTIME('%s', DATETIME((ExitTimestampLocal) / 1000, 'unixepoch', 'start of day', '+15 hours')) * 1000 AS INTEGER) AS workEnd," +
                    "      date(EnterTimestampLocal / 1000, 'unixepoch') AS dayStart," +
                    "      date(ExitTimestampLocal / 1000, 'unixepoch') AS dayEnd" +
                    "    FROM Visit v       INNER JOIN ClusteredVisits cv         ON cv.VisitId=v._id" +
                    "    WHERE (dayStart = dayEnd)" +
                    "           AND cv.ClusterId<> ?" +
                    "           AND EnterTimestampLocal >= workStart" +
                    "           AND EnterTimestampLocal <= workEnd" +
                    "           AND CAST(STRFTIME('%w', EnterTimestampLocal / 1000, 'unixepoch') AS INT) >= ?" +
                    "           AND CAST(STRFTIME('%w', EnterTimestampLocal / 1000, 'unixepoch') AS INT) <= ?" +
                    "           AND CAST((STRFTIME('%s', ?, 'unixepoch', 'start of day') - STRFTIME('%s', EnterTimestampLocal / 1000, 'unixepoch')) AS INT) / 86400 <= 40 )," +
                    "    topWorkLocations AS (      SELECT ClusterId, NetCountry," +
                    "           SUM(ExitTimestampLocal - EnterTimestampLocal) totalDur," +
                    "          COUNT (DISTINCT dayStart) AS daysCnt" +
                    "      FROM workVisit v       GROUP BY ClusterId  )," +
                    "    maxTotalDuration AS (       SELECT max(totalDur) AS maxTotal       FROM topWorkLocations  )" +
                    " SELECT Latitude,Longitude,ClusterId, NetCountry Country, maxTotal FROM topWorkLocations loc INNER JOIN Cluster c ON c._id=loc.ClusterId" +
                    "   JOIN (SELECT maxTotal FROM maxTotalDuration) WHERE totalDur >= maxTotal / 5 AND maxTotal >= 10*60*60*1000 AND daysCnt > 1 ORDER BY totalDur DESC  LIMIT 3";

    /**
     * Compared with metres divided by 1000 in getOfficeClusters, so 1.0 means 1000 m.
     */
    private static final double LIMIT_DISTANCE_KM = 1.0f;

    public static final String HOME = "Home";
    public static final String WORK = "Work";

    /**
     * Filled once by initStringPool and read in slices by decodePooled. The slices used here run
     * back to back: 0+53, 53+50, 103+54, 157+58, 215+53, 268+1913, 2181+1667 = 3848, the full pool
     * length.
     */
    private static char[] sStringPool;
    private static long sStringKey;

    static {
        // Runs at class load, so the pool is set before any constructor or static method reads it.
        initStringPool();
    }

    @Inject
    public HomeOfficeClusterCalculator() {
    }

    @Nullable
    public Location getHomeLocation(SQLiteDatabase database, long beforeTimestamp) {
        ClusterData homeClusterData = getHomeClusterData(database, beforeTimestamp);
        if (homeClusterData == null) {
            sLogger.warning(decodePooled('\0', 0, 53).intern());
            return null;
        }
        sLogger.fine(decodePooled('\0', 53, 50).intern() + homeClusterData.toString());
        Location location = new Location("");
        location.setLatitude(homeClusterData.latitude);
        location.setLongitude(homeClusterData.longitude);
        return location;
    }

    @NonNull
    public List<Location> getWorkLocations(SQLiteDatabase database, long beforeTimestamp) {
        List<Location> result = new ArrayList<>();
        if (database == null) {
            return result;
        }
        ClusterData homeClusterData = getHomeClusterData(database, beforeTimestamp);
        if (homeClusterData == null) {
            sLogger.warning(decodePooled('\u3211', 103, 54).intern());
            return result;
        }

        // Both weekday bounds come from the shared JedAIWeekData instance and are bound as
        // day-of-week query parameters.
        List<ClusterData> officeClusterDatas = getOfficeClusters(database,
                homeClusterData.clusterId,
                JedAIWeekData.getInstance().getSQLiteWorkweekBegin(),
                JedAIWeekData.getInstance().getSQLiteWorkweekEnd(),
                beforeTimestamp);
        sLogger.fine(decodePooled('\u1670', 157, 58).intern(), officeClusterDatas.size());
        for (ClusterData data: officeClusterDatas) {
            Location location = new Location("");
            location.setLatitude(data.latitude);
            location.setLongitude(data.longitude);
            result.add(location);
            sLogger.fine(decodePooled('\u73e8', 215, 53).intern() + data.toString());
        }
        return result;
    }

    @Nullable
    public ClusterData getHomeClusterData(SQLiteDatabase database, long beforeTimestamp) {
        if (database == null) {
            return null;
        }
        ClusterData result = null;
        try (Cursor cursor = database.rawQuery(decodePooled('\0', 268, 1913).intern(),
                new String[]{String.valueOf(beforeTimestamp / 1000)})) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                result = new ClusterData(cursor);
            }
        }
        return result;
    }

    @NonNull
    public List<ClusterData> getOfficeClusters(SQLiteDatabase database,
                                               long homeId,
                                               int workweekBegin,
                                               int workweekEnd,
                                               long beforeTimestamp) {
        List<ClusterData> result = new ArrayList<>();
        if (database == null) {
            return result;
        }
        try (Cursor cursor = database.rawQuery(decodePooled('\u2dad', 2181, 1667).intern(),
                new String[]{String.valueOf(homeId),
                        String.valueOf(workweekBegin),
                        String.valueOf(workweekEnd),
                        String.valueOf(beforeTimestamp / 1000)})) {
            if (cursor != null && cursor.getCount() > 0) {
                // A fresh cursor sits before the first row, so the first moveToNext lands on row
                // one and none is skipped.
                while (cursor.moveToNext()) {
                    ClusterData clusterData = new ClusterData(cursor);
                    result.add(clusterData);
                }
            }
        }

        // Drop clusters lying LIMIT_DISTANCE_KM or farther from the top one
        if (result.size() > 1) {
            // The first element is the reference, and it stays because its distance to itself is
            // 0. A cluster 1,400 m away gives 1.4 >= 1.0 and is removed, while one 800 m away
            // gives 0.8 and is kept. Removing through the iterator avoids a
            // ConcurrentModificationException.
            ClusterData top = result.listIterator().next();
            for (Iterator<ClusterData> it = result.listIterator(); it.hasNext(); ) {
                ClusterData next = it.next();
                // distanceBetween writes the distance in metres into slot 0, which is all the
                // check reads.
                float[] distance = new float[1];
                Location.distanceBetween(top.latitude, top.longitude, next.latitude, next.longitude, distance);
                if (distance[0] / 1000.0f >= LIMIT_DISTANCE_KM) {
                    it.remove();
                }
            }
        }
        return result;
    }

    @NonNull
    public static List<Long> extractAllId(@NonNull List<ClusterData> clusters) {
        List<Long> result = new ArrayList<>();
        for (Iterator<ClusterData> it = clusters.iterator(); it.hasNext();) {
            result.add(it.next().clusterId);
        }
        return result;
    }

    // Reads a string of the given length from the static pool, unmasking each char
    private static String decodePooled(char mask, int offset, int length) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (int) (sStringPool[offset + i] ^ i * sStringKey ^ mask);
        }
        return new String(chars);
    }

    /**
     * ISO-8859-1 turns each char into one byte, and asCharBuffer reads byte pairs in big-endian
     * order (the ByteBuffer default) into 3848 chars. Any failure is rethrown unchecked through
     * sneakyThrow, so it surfaces from the static initializer as an ExceptionInInitializerError.
     */
    static void initStringPool() {
        try {
            char[] pool = new char[3848];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(pool, 0, 3848);
            sStringPool = pool;
            sStringKey = 2428689813203177747L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Immutable values taken from one result row.
     */
    public static class ClusterData {
        public final long clusterId;
        public final double latitude;
        public final double longitude;
        public final String country;

        private static final String COLUMN_COUNTRY = "Country";
        private static final String COLUMN_LATITUDE = "Latitude";
        private static final String COLUMN_LONGITUDE = "Longitude";
        private static final String COLUMN_CLUSTER_ID = "ClusterId";

        /**
         * XORed into every char by decodeMixed. The static block sets the long and int to 0, so
         * only sKeyChar changes the output.
         */
        private static long sKeyLong;
        private static int sKeyInt;
        private static char sKeyChar;

        static {
            sKeyInt = 0;
            sKeyChar = '\u05cb';
            sKeyLong = 0L;
        }

        /**
         * Reads the cursor's current row, so the caller must position it first: getHomeClusterData
         * uses moveToFirst and getOfficeClusters uses moveToNext. Columns are looked up by name,
         * so their order in the query does not matter.
         */
        public ClusterData(Cursor cursor) {
            this.clusterId = cursor.getLong(cursor.getColumnIndex(decodeMixed('\0',
                    "", -2143887825, "", "").intern()));
            this.latitude = cursor.getDouble(cursor.getColumnIndex(decodeMixed('\0',
                    "", 0, "", "").intern()));
            this.longitude = cursor.getDouble(cursor.getColumnIndex(decodeMixed('\0',
                    "", 649848620, "", "").intern()));
            this.country = cursor.getString(cursor.getColumnIndex(decodeMixed('\0',
                    "", -175081659, "", "").intern()));
        }

        @VisibleForTesting
        public ClusterData(long clusterId, double latitude, double longitude, String country) {
            this.clusterId = clusterId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.country = country;
        }

        @Override
        public String toString() {
            return decodeMixed('\0', "", 0, "", "").intern() +
                    clusterId +
                    decodeMixed('\0', "", 1922809632, "", "").intern() +
                    latitude +
                    decodeMixed('\0', "", 0, "", "").intern() +
                    longitude +
                    decodeMixed('\0', "", -450621417, "", "").intern() +
                    country + '\'' +
                    '}';
        }

        // Unmasks the data chars with a rolling state advanced by CharMixer
        private static String decodeMixed(char mask, String state, int shift, String data, String keySeed) {
            char[] keyChars = keySeed != null ? keySeed.toCharArray() : null;
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] stateChars = state != null ? state.toCharArray() : null;
            char[] workState = stateChars.clone();
            char[] workKey = keyChars.clone();
            workState[0] ^= mask;
            workKey[2] += (char) shift;
            int length = dataChars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                CharMixer.mix(workState, workKey, i);
                // The masking slot cycles over the first four state chars: i = 0 reads
                // workState[3], i = 1 reads workState[0], and so on.
                result[i] = (char) (int) (dataChars[i] ^ workState[(i + 3) % 4] ^ sKeyLong ^ sKeyInt ^ sKeyChar);
            }
            return new String(result);
        }
    }
}
