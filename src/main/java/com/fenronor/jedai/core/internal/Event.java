/*
 * Keeps statistics in a SQLite table, recomputes them when a stored record is stale, and tells
 * registered reporters when a value changes. Reads by type or by name settle on a time range, read
 * the stored record or map, ask needsUpdate whether refreshStats must rerun the type's query, and
 * read again after a successful refresh. Writes through addValue build a record with UTC and local
 * timestamps and time-range bounds, insert it, and compare it with the value read just before. The
 * shared state is set by callers at run time: enabledTypes through removeTypes, typesByName
 * through putTypes, and the reporters set.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.DataType;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.StatsStatus;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Injected as a single instance, so the enabled set, the name map and the reporters are shared by
 * every caller of the StatsStore3 methods.
 */
@Singleton
public class Event implements StatsStore3 {

    private static final JedAILogger logger;
    /**
     * Supplies the readable database and the ConfigSource whose queries refreshStats runs to
     * recompute values.
     */
    private final StatsStore statsStore;
    /**
     * Cast to DatabaseHelper at each use to reach the writable database; every read and write path
     * here checks that database for null before use.
     */
    private final JedAIDatabaseHelper databaseHelper;
    private final SystemTime systemTime;
    /**
     * Turns a TimeRange and a moment into a LegPair of start and end bounds; these are stored in
     * each record and compared again in needsUpdate.
     */
    private final StatsByTimeRange statsByTimeRange;
    /**
     * A HashSet, so adding the same reporter twice registers it once, and the order of
     * notification is not fixed.
     */
    private Set<StatsReporter2> reporters = new HashSet<>();

    /**
     * Starts empty, so the type-based getters return null for every type until removeTypes
     * supplies a set that contains it.
     */
    @NonNull
    private Set<Stats.Type> enabledTypes = new HashSet<>();

    // Counters stepped throughout the class; they never affect any result.
    private static int counterA;
    private static int counterB;

    /**
     * Holds the types for name-based lookups; an unknown name makes those lookups return null.
     */
    private Map<String, Stats.Type> typesByName = new HashMap<>();

    /**
     * Only stores the dependencies; no database is opened here.
     */
    @Inject
    public Event(StatsStore statsStore,
                 JedAIDatabaseHelper databaseHelper,
                 SystemTime systemTime,
                 StatsByTimeRange statsByTimeRange) {
        this.statsStore = statsStore;
        this.databaseHelper = databaseHelper;
        this.systemTime = systemTime;
        this.statsByTimeRange = statsByTimeRange;
    }

    /**
     * Uses the clock's current time as the moment against which staleness and bounds are judged.
     */
    @Override
    public final Stats getStats(@NonNull Stats.Type type, @Nullable String qualifier1, @Nullable String qualifier2, @Nullable TimeRange timeRange) {
        counterB = (counterA + 41) % 128;
        Stats stats = getStats(type, qualifier1, qualifier2, timeRange, this.systemTime.currentTimeMillis());
        counterA = (counterB + 77) % 128;
        return stats;
    }

    /**
     * The type's own value is the record name. A disabled type gives null plus a warning. A type
     * with a single time range ignores the caller's range, even a non-null one, and uses its
     * default.
     */
    @Nullable
    @Override
    public final Stats getStats(@NonNull Stats.Type type, @Nullable String qualifier1, @Nullable String qualifier2, @Nullable TimeRange timeRange, long currentTime) {
        if (!isEnabled(type)) {
            logger.warning(type.getValue() + decryptString("").intern());
            counterB = (counterA + 65) % 128;
            return null;
        }
        if (type.hasSingleTimeRange()) {
            counterA = (counterB + 47) % 128;
            timeRange = type.getDefaultTimeRange();
        }
        return queryStats(type.getValue(), type, qualifier1, qualifier2, timeRange, currentTime);
    }

    @Nullable
    @Override
    public final Map<String, Stats> getStatsMap(@NonNull Stats.Type type, @Nullable TimeRange timeRange) {
        counterA = (counterB + 21) % 128;
        Map<String, Stats> statsMap = getStatsMap(type, timeRange, this.systemTime.currentTimeMillis());
        counterA = (counterB + 27) % 128;
        return statsMap;
    }

    /**
     * Returns null only for a disabled type; otherwise queryStatsMap gives a map, possibly empty.
     */
    @Override
    public final Map<String, Stats> getStatsMap(@NonNull Stats.Type type, @Nullable TimeRange timeRange, long currentTime) {
        counterB = (counterA + 29) % 128;
        if (!isEnabled(type)) {
            logger.warning(type.getValue() + decryptString("").intern());
            return null;
        }
        Map<String, Stats> queryStatsMap = queryStatsMap(type.getValue(), type, timeRange, currentTime);
        counterB = (counterA + 13) % 128;
        return queryStatsMap;
    }

    @Nullable
    @Override
    public final Stats getStats(@NonNull String name, @Nullable String qualifier1, @Nullable String qualifier2, @Nullable TimeRange timeRange) {
        counterA = (counterB + 31) % 128;
        this.systemTime.currentTimeMillis();
        Stats lookupStats = findStats(name, qualifier1, qualifier2, timeRange);
        counterA = (counterB + 7) % 128;
        return lookupStats;
    }

    /**
     * Unlike the type-based getters, this neither checks enabledTypes nor forces a single-range
     * type onto its default range; a null range is still replaced with the default inside
     * queryStats.
     */
    @Override
    public final Stats findStats(@NonNull String name, @Nullable String qualifier1, @Nullable String qualifier2, @Nullable TimeRange timeRange) {
        counterA = (counterB + 95) % 128;
        Stats.Type type = this.typesByName.get(name);
        if (type == null) {
            return null;
        }
        Stats queryStats = queryStats(name, type, qualifier1, qualifier2, timeRange, this.systemTime.currentTimeMillis());
        counterB = (counterA + 23) % 128;
        return queryStats;
    }

    /**
     * Gives null when the name is not in typesByName, as opposed to an empty map.
     */
    @Nullable
    @Override
    public final Map<String, Stats> getStatsMap(@NonNull String name, @Nullable TimeRange timeRange) {
        long currentTime = this.systemTime.currentTimeMillis();
        Stats.Type type = this.typesByName.get(name);
        if (type != null) {
            return queryStatsMap(name, type, timeRange, currentTime);
        }
        counterB = (counterA + 113) % 128;
        counterB = (counterA + 79) % 128;
        return null;
    }

    @Override
    public final Map<String, Stats> getStatsMap(@NonNull String name, @Nullable TimeRange timeRange, long currentTime) {
        counterB = (counterA + 55) % 128;
        Stats.Type type = this.typesByName.get(name);
        if (type != null) {
            Map<String, Stats> statsMap = queryStatsMap(name, type, timeRange, currentTime);
            counterA = (counterB + 35) % 128;
            return statsMap;
        }
        counterA = (counterB + 83) % 128;
        return null;
    }

    /**
     * Reads first and recomputes only when needsUpdate says so. If the refresh fails, the earlier
     * stored record, which may be stale or null, is returned instead of nothing.
     */
    @Nullable
    private Stats queryStats(@NonNull String name, @NonNull Stats.Type type, @Nullable String qualifier1, @Nullable String qualifier2, @Nullable TimeRange timeRange, long currentTime) {
        counterB = (counterA + 73) % 128;
        SQLiteDatabase database = ((DatabaseHelper) this.databaseHelper).getDatabase();
        if (database == null) {
            logger.warning(decryptString("").intern());
            counterA = (counterB + 65) % 128;
            return null;
        }
        // A null range means the type's default range, so the query and the bounds in needsUpdate
        // both use a concrete range.
        if (timeRange == null) {
            timeRange = type.getDefaultTimeRange();
            counterA = (counterB + 113) % 128;
        }
        StatsRecord stored = StatsDatabase.query(database, type.getDataType(), name, qualifier1, qualifier2, timeRange);
        if (needsUpdate(stored, type, timeRange, currentTime)) {
            counterB = (counterA + 111) % 128;
            if (refreshStats(database, type, timeRange, currentTime)) {
                // Read again because refreshStats writes new rows rather than returning a value.
                return StatsDatabase.query(database, type.getDataType(), name, qualifier1, qualifier2, timeRange);
            }
        }
        return stored;
    }

    /**
     * Returns a map of name to stats, never null. A missing database gives an immutable empty map
     * and a warning.
     */
    @NonNull
    private Map<String, Stats> queryStatsMap(String name, @NonNull Stats.Type type, @Nullable TimeRange timeRange, long currentTime) {
        counterB = (counterA + 37) % 128;
        // Null falls back to the default range. A non-null range is kept unless the type allows
        // only its single default range.
        if (timeRange != null) {
            counterB = (counterA + 111) % 128;
            if (type.hasSingleTimeRange()) {
                timeRange = type.getDefaultTimeRange();
            }
        } else {
            timeRange = type.getDefaultTimeRange();
        }
        SQLiteDatabase database = ((DatabaseHelper) this.databaseHelper).getDatabase();
        if (database != null) {
            Map<String, ? extends Stats> stored = StatsDatabase.queryMap(database, type.getDataType(), name, timeRange);
            // Seeds staleness as if nothing were stored. For example, with an interval of 3600000
            // and a current time of 5000000, the elapsed time since zero is at least the interval,
            // so an empty stored map still triggers a refresh. A non-empty map overwrites this
            // seed with each entry's own result.
            boolean needsUpdate = needsUpdate(null, type, timeRange, currentTime);
            if (stored != null) {
                // Stops at the first stored entry that is out of date.
                Iterator<? extends Map.Entry<String, ? extends Stats>> it = stored.entrySet().iterator();
                while (it.hasNext()) {
                    needsUpdate = needsUpdate((StatsRecord) it.next().getValue(), type, timeRange, currentTime);
                    if (needsUpdate) {
                        break;
                    }
                }
            }
            // A failed refresh, or a null re-read, falls through to the earlier stored entries.
            if (needsUpdate) {
                boolean refreshStats = refreshStats(database, type, timeRange, currentTime);
                if (refreshStats) {
                    counterA = (counterB + 117) % 128;
                    Map<String, ? extends Stats> refreshed = StatsDatabase.queryMap(database, type.getDataType(), name, timeRange);
                    if (refreshed != null) {
                        return new HashMap<String, Stats>(refreshed);
                    }
                }
            }
            if (stored == null) {
                // Collections.emptyMap is immutable, so callers must not add to the map returned
                // on this path.
                Map<String, Stats> empty = Collections.emptyMap();
                counterB = (counterA + 87) % 128;
                return empty;
            }
            // Copied into a HashMap so the caller gets a mutable map apart from the query result.
            return new HashMap<String, Stats>(stored);
        }
        logger.warning(decryptString("").intern());
        return Collections.emptyMap();
    }

    /**
     * Both null means no change. One null and the other not means a change, because the final
     * return true covers both of those cases. When both are present, the values are compared by
     * updated's metric type. For example, INTEGER 5 against 5 gives false, null against 7 gives
     * true, and null against null gives false.
     */
    private static boolean hasChanged(@Nullable Stats previous, @Nullable Stats updated) {
        if (previous == null && updated == null) {
            return false;
        }
        if (previous != null) {
            counterB = (counterA + 3) % 128;
            if (updated != null) {
                switch (updated.getMetricType()) {
                    case STRING:
                        // TextUtils.equals treats two nulls as equal and compares the strings by
                        // content otherwise.
                        return !TextUtils.equals(previous.getStringValue(), updated.getStringValue());
                    case INTEGER:
                        if (previous.getIntegerValue() != null) {
                            if (!previous.getIntegerValue().equals(updated.getIntegerValue())) {
                                counterA = (counterB + 77) % 128;
                                return true;
                            }
                            return false;
                        }
                        if (updated.getIntegerValue() != null) {
                            counterA = (counterB + 103) % 128;
                            return true;
                        }
                        return false;
                    case DECIMAL:
                        if (previous.getDecimalValue() != null) {
                            // Compares with Double.equals, which counts NaN as equal to NaN and
                            // counts 0.0 and -0.0 as different.
                            return !previous.getDecimalValue().equals(updated.getDecimalValue());
                        }
                        if (updated.getDecimalValue() != null) {
                            counterA = (counterB + 53) % 128;
                            return true;
                        }
                        return false;
                    default:
                        // Any metric type other than STRING, INTEGER or DECIMAL stops the
                        // comparison with an exception.
                        throw new IllegalStateException(decryptString("").intern());
                }
            }
        }
        return true;
    }

    private boolean isEnabled(@NonNull Stats.Type type) {
        counterB = (counterA + 109) % 128;
        return this.enabledTypes.contains(type);
    }

    /**
     * Removes only the stored rows. Reporters, enabledTypes and typesByName stay as they are.
     */
    @Override
    public final void clear() {
        counterB = (counterA + 27) % 128;
        if (!StatsDatabase.deleteAll(((DatabaseHelper) this.databaseHelper).getDatabase())) {
            logger.warning(decryptString("").intern());
            counterB = (counterA + 91) % 128;
        }
    }

    /**
     * The map is kept as given, not copied, so later changes by the caller show up in lookups. A
     * null map is replaced with an empty one, so lookups return null instead of failing.
     */
    @Override
    public final void putTypes(Map<String, Stats.Type> types) {
        counterB = (counterA + 13) % 128;
        if (types != null) {
            this.typesByName = types;
        } else {
            this.typesByName = new HashMap<>();
            counterA = (counterB + 47) % 128;
        }
    }

    @Override
    public final Map<String, Stats.Type> getTypes() {
        counterA = (counterB + 29) % 128;
        Map<String, Stats.Type> map = this.typesByName;
        counterB = (counterA + 111) % 128;
        return map;
    }

    @Override
    public final void addValue(@NonNull String name, StatsValue statsValue, @Nullable String qualifier1, @Nullable String qualifier2) {
        counterB = (counterA + 21) % 128;
        // Names of built-in types are rejected here.
        if (isKnownType(name)) {
            logger.warning(decryptString("").intern() + name + decryptString("").intern());
            counterB = (counterA + 5) % 128;
        } else {
            // The record is stored under the caller's name. The previous value comes from
            // findStats, which gives null unless the name is in typesByName, and then hasChanged
            // reports a change on every call.
            updateStats(name, statsValue.type, statsValue, qualifier1, qualifier2);
        }
    }

    @Override
    public final void addValue(@NonNull Stats.Type type, StatsValue statsValue, @Nullable String qualifier1, @Nullable String qualifier2) {
        counterA = (counterB + 93) % 128;
        updateStats(null, type, statsValue, qualifier1, qualifier2);
        counterB = (counterA + 117) % 128;
    }

    /**
     * Reads the clock, gets the bounds of the type's default range, reads the previous value, then
     * builds and inserts a COMPLETE record. The previous value is read before the insert so that
     * hasChanged compares old against new. That lookup may itself call refreshStats, which writes
     * rows and notifies reporters.
     */
    private void updateStats(@Nullable String name, @NonNull Stats.Type type, StatsValue value, @Nullable String qualifier1, @Nullable String qualifier2) {
        long currentTime = this.systemTime.currentTimeMillis();
        // Local time is UTC plus the zone offset. For example, currentTime 1000 with offset
        // 3600000 gives localTime 3601000.
        long localTime = currentTime + this.systemTime.getCurrentTimezoneOffset();
        SQLiteDatabase database = ((DatabaseHelper) this.databaseHelper).getDatabase();
        if (database == null) {
            counterA = (counterB + 95) % 128;
            logger.warning(decryptString("").intern());
            return;
        }
        TimeRange defaultTimeRange = type.getDefaultTimeRange();
        LegPair bounds = this.statsByTimeRange.getBounds(defaultTimeRange, currentTime);
        Stats lookupStats;
        if (name == null) {
            counterA = (counterB + 19) % 128;
            lookupStats = getStats(type, qualifier1, qualifier2, defaultTimeRange, this.systemTime.currentTimeMillis());
        } else {
            this.systemTime.currentTimeMillis();
            lookupStats = findStats(name, qualifier1, qualifier2, defaultTimeRange);
        }
        StatsRecord buildRecord = buildRecord(name, qualifier1, qualifier2, value, currentTime, localTime, StatsStatus.COMPLETE, defaultTimeRange, bounds);
        insertRecord(database, buildRecord);
        // Compares against the record that was built, not against a row read back from the
        // database.
        if (hasChanged(lookupStats, buildRecord)) {
            counterA = (counterB + 25) % 128;
            notifyReporters(buildRecord);
        }
    }

    @Override
    public final void addReporter(StatsReporter2 statsReporter) {
        counterA = (counterB + 79) % 128;
        this.reporters.add(statsReporter);
        counterA = (counterB + 105) % 128;
    }

    @Override
    public final void removeReporter(StatsReporter2 statsReporter) {
        counterA = (counterB + 27) % 128;
        this.reporters.remove(statsReporter);
        counterA = (counterB + 89) % 128;
    }

    @Override
    public final void removeTypes(@NonNull Set<Stats.Type> enabledTypes) {
        counterA = (counterB + 97) % 128;
        this.enabledTypes = enabledTypes;
        counterB = (counterA + 121) % 128;
    }

    /**
     * Runs the query picked for the type over the bounds of the range and writes one record for
     * each result. It returns false when no query result is available. Otherwise it returns true
     * only if every insert succeeded, and an empty result list gives true.
     */
    private boolean refreshStats(@NonNull SQLiteDatabase database, @NonNull Stats.Type type, @NonNull TimeRange timeRange, long currentTime) {
        List<BrandStat> results;
        boolean inserted;
        counterA = (counterB + 55) % 128;
        LegPair bounds = this.statsByTimeRange.getBounds(timeRange, currentTime);
        StatsStore statsStore = this.statsStore;
        TimeBound startBound = bounds.start;
        TimeBound endBound = bounds.end;
        // The query runs on the store's readable database, while the records are written to the
        // database that was passed in.
        SQLiteDatabase readableDatabase = ((SQLiteOpenHelper) statsStore.database).getReadableDatabase();
        if (readableDatabase != null) {
            ConfigSource queries = statsStore.configSource;
            StatsQuery statsQuery;
            // Groups the types by the query that computes them; any type not listed stops the
            // refresh with an exception.
            switch (type) {
                case DRIVING_DISTANCE:
                case DRIVING_EVENTS:
                case DRIVING_TIME:
                case DRIVING_AVG_SPEED:
                    statsQuery = queries.drivingStats;
                    break;
                case RIDE_EVENTS:
                case RIDE_DISTANCE:
                case RIDE_DURATION:
                case RIDE_TYPICAL_DISTANCE:
                case RIDE_TYPICAL_DURATION:
                case RIDE_TYPICAL_FREQUENCY:
                case RIDE_DAYS_TYPICAL_FREQUENCY:
                    statsQuery = queries.rideQuery;
                    break;
                case STEPS_AVG_PER_WEEKDAY:
                    statsQuery = queries.avgStore;
                    break;
                case FLIGHTS_INTERNATIONAL:
                case FLIGHTS_DOMESTIC:
                case DAYS_ABROAD:
                case MALL_VISITS:
                    statsQuery = queries.sumQuery;
                    break;
                case HIGHER_EDUCATION_VISIT_DAYS:
                case HIGHER_EDUCATION_VISIT_DURATION:
                    statsQuery = queries.statsQuery;
                    break;
                case PHYSICAL_ACTIVITIES:
                case PHYSICAL_ACTIVITY_DURATION:
                    statsQuery = queries.cursorReader;
                    break;
                case BRAND_VISITS:
                case BRAND_VISIT_DURATION:
                case BRAND_VISIT_TYPICAL_DURATION:
                case BRAND_VISIT_TYPICAL_FREQUENCY:
                case BRAND_FIRST_VISIT_DATE:
                case BRAND_LAST_VISIT_DATE:
                    statsQuery = queries.brandCollector;
                    break;
                case POI_VISITS:
                case POI_VISIT_DURATION:
                case POI_FIRST_VISIT_DATE:
                case POI_LAST_VISIT_DATE:
                case POI_VISIT_TYPICAL_DURATION:
                case POI_VISIT_TYPICAL_FREQUENCY:
                    statsQuery = queries.visitStats;
                    break;
                case SOCIAL_ACTIVITY_AVG_DAYS_PER_CALENDAR_WEEK:
                    statsQuery = queries.avgQuery;
                    break;
                case USUALLY_LEAVE_HOME_TO_WORK:
                case USUALLY_ENTER_WORK:
                case HOME_TO_WORK_COMMUTE_TIME:
                case USUALLY_LEAVE_WORK:
                case USUALLY_ENTER_HOME_AFTER_WORK:
                case WORK_TO_HOME_COMMUTE_TIME:
                    statsQuery = queries.visitRepository;
                    counterB = (counterA + 23) % 128;
                    break;
                case COMMUTE_DISTANCE:
                    statsQuery = queries.featureAccessor;
                    break;
                default:
                    throw new IllegalStateException(ConfigSource.decode("", new int[]{}, true).intern() + type.name());
            }
            results = statsQuery.query(readableDatabase, type, startBound, endBound);
            counterA = (counterB + 51) % 128;
        } else {
            StatsStore.LOG.warning(StatsStore.decryptString("").intern(), type.getValue());
            results = null;
        }
        // Covers both a missing readable database and a query that returned null.
        if (results == null) {
            logger.fine(decryptString("").intern(), type);
            return false;
        }
        long localTime = currentTime + this.systemTime.getCurrentTimezoneOffset();
        boolean allInserted = true;
        // Caches the status of each result type so the existence check runs once per type, not
        // once per result.
        Map<Stats.Type, StatsStatus> statuses = new HashMap<>();
        for (BrandStat result : results) {
            counterB = (counterA + 9) % 128;
            Stats.Type resultType = result.value.type;
            String value = result.value.type.getValue();
            String qualifier1 = result.name;
            String qualifier2 = result.label;
            StatsStatus statsStatus = statuses.get(resultType);
            if (statsStatus == null) {
                // A result is COMPLETE when DbHelper.exists finds data of the mapped type within
                // the bounds, and PARTIAL otherwise. needsUpdate treats PARTIAL records as stale.
                statsStatus = DbHelper.exists(database, StatsTypeMapper.forType(resultType), bounds) ? StatsStatus.COMPLETE : StatsStatus.PARTIAL;
                statuses.put(resultType, statsStatus);
            }
            // Read before the insert so hasChanged can see the old value.
            StatsRecord previous = StatsDatabase.query(database, resultType.getDataType(), value, qualifier1, qualifier2, timeRange);
            StatsRecord record = buildRecord(null, qualifier1, qualifier2, result.value, currentTime, localTime, statsStatus, timeRange, bounds);
            // After the first failed insert, later records are not written.
            if (allInserted) {
                counterA = (counterB + 7) % 128;
                inserted = insertRecord(database, record);
                if (inserted) {
                    counterA = (counterB + 29) % 128;
                }
            } else {
                // Carries the earlier false forward, so allInserted stays false for the rest of
                // the loop.
                inserted = allInserted;
            }
            allInserted = inserted;
            // Reporters hear of a changed value whether or not this record was written.
            if (hasChanged(previous, record)) {
                notifyReporters(record);
            }
            counterA = (counterB + 83) % 128;
        }
        return allInserted;
    }

    /**
     * The name and data type come from statsValue.type, not from any type the caller passes, and a
     * null key means the type's value is the name. Only the field that matches the data type is
     * set. For example, INTEGER with intValue 42 gives integerValue 42 with the string and decimal
     * fields null, and any other data type leaves all three null.
     */
    private static StatsRecord buildRecord(String key, String qualifier1, String qualifier2, StatsValue statsValue, long currentTime, long localTime, StatsStatus status, TimeRange range, LegPair time) {
        counterB = (counterA + 13) % 128;
        Stats.Type type = statsValue.type;
        DataType dataType = type.getDataType();
        String name;
        if (key == null) {
            name = type.getValue();
        } else {
            name = key;
            counterB = (counterA + 3) % 128;
        }
        String stringValue = null;
        Double decimalValue = null;
        Integer integerValue = null;
        switch (dataType) {
            case STRING:
                stringValue = statsValue.stringValue;
                counterA = (counterB + 71) % 128;
                break;
            case INTEGER:
                integerValue = statsValue.intValue;
                break;
            case DECIMAL:
                decimalValue = statsValue.doubleValue;
                break;
            default:
                break;
        }
        // The status is stored as its integer value, which needsUpdate compares against COMPLETE.
        return new StatsRecord(name, range, time.start, time.end, currentTime, localTime, qualifier1, qualifier2, stringValue, decimalValue, integerValue, dataType, status.getValue());
    }

    private static boolean insertRecord(@NonNull SQLiteDatabase database, StatsRecord statsRecord) {
        counterA = (counterB + 63) % 128;
        long rowId = StatsDatabase.insert(database, statsRecord);
        // A row id of -1 is how a SQLite insert reports failure.
        if (rowId == -1L) {
            return false;
        }
        counterB = (counterA + 49) % 128;
        counterA = (counterB + 37) % 128;
        return true;
    }

    /**
     * A record younger than the type's interval counts as fresh, even a missing one, which is
     * timed from zero. Past the interval, it is stale if missing, not COMPLETE, or if its stored
     * bounds differ from the current ones. For example, with an interval of 3600000, a record
     * stamped 1000000 checked at 2000000 is fresh. Checked at 5000000, it moves on to the status
     * and bounds tests.
     */
    private boolean needsUpdate(@Nullable StatsRecord statsRecord, @NonNull Stats.Type type, TimeRange timeRange, long timestamp) {
        long lastTimestamp;
        long timeInterval = type.getMicrosegmentGroup().getTimeInterval();
        if (statsRecord == null) {
            lastTimestamp = 0;
            counterA = (counterB + 73) % 128;
        } else {
            lastTimestamp = statsRecord.getTimestamp();
            counterB = (counterA + 35) % 128;
        }
        if (timestamp - lastTimestamp < timeInterval) {
            return false;
        } else if (statsRecord == null) {
            return true;
        } else if (statsRecord.getStatus() != StatsStatus.COMPLETE.getValue()) {
            counterA = (counterB + 73) % 128;
            return true;
        } else {
            LegPair bounds = this.statsByTimeRange.getBounds(timeRange, timestamp);
            // Matching bounds mean the range still covers the same period, so a COMPLETE record
            // there needs no recompute.
            if (statsRecord.valueOne.equals(bounds.start) && statsRecord.valueTwo.equals(bounds.end)) {
                counterA = (counterB + 35) % 128;
                return false;
            }
            return true;
        }
    }

    /**
     * Scans every built-in type, ignoring case; a null name matches nothing and gives false.
     */
    private static boolean isKnownType(String name) {
        counterB = (counterA + 111) % 128;
        counterB = (counterA + 119) % 128;
        for (Stats.Type type : Stats.Type.values()) {
            if (type.getValue().equalsIgnoreCase(name)) {
                return true;
            }
        }
        counterB = (counterA + 97) % 128;
        return false;
    }

    /**
     * The set is iterated directly and HashSet iterators fail fast, so a reporter must not add or
     * remove reporters inside onStatsUpdated. Null stats are skipped.
     */
    private void notifyReporters(Stats stats) {
        counterA = (counterB + 23) % 128;
        Iterator<StatsReporter2> it = this.reporters.iterator();
        counterB = (counterA + 25) % 128;
        while (it.hasNext()) {
            StatsReporter2 reporter = it.next();
            if (stats != null) {
                reporter.onStatsUpdated(stats);
            }
        }
    }

    /**
     * Works on chars two at a time, passing each pair through TeaCipher.decrypt with the four
     * static keys. The input must therefore have an even length, and the keys must be set before
     * the first call.
     */
    private static String decryptString(String encoded) {
        Object source = encoded;
        counterA = (counterB + 99) % 128;
        if (source != null) {
            source = ((String) source).toCharArray();
        }
        char[] chars = (char[]) source;
        char[] decoded = new char[chars.length];
        char[] pair = new char[2];
        for (int i = 0; i < chars.length; i += 2) {
            counterB = (counterA + 55) % 128;
            pair[0] = chars[i];
            pair[1] = chars[i + 1];
            TeaCipher.decrypt(pair, key1, key2, key3, key4);
            decoded[i] = pair[0];
            decoded[i + 1] = pair[1];
        }
        // The first decoded char holds the string length.
        int length = decoded[0];
        return new String(decoded, 1, length);
    }

    static {
        // initKeys runs before the logger is created and before any decryptString call, since both
        // of those depend on the keys.
        counterA = 0;
        counterB = 1;
        initKeys();
        logger = JedAILogger.getLogger(Event.class);
        counterA = (counterB + 89) % 128;
    }

    /**
     * These fields have no initializers of their own, so values set by initKeys from the earlier
     * static block are not reset when class initialization reaches these declarations.
     */
    private static char key1;
    private static char key2;
    private static char key3;
    private static char key4;

    /**
     * Called from the static initializer; calling it again writes the same values.
     */
    static void initKeys() {
        key3 = (char) 18781;
        key4 = (char) 60135;
        key1 = (char) 39712;
        key2 = (char) 17905;
    }
}
