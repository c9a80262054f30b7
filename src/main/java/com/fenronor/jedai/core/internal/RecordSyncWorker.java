package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.visit.Visit;
import com.fenronor.jedai.core.common.SystemTime;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;
import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Builds records for the configured record types and writes the
 * day, week and month records of the stored time periods.
 */
@Singleton
public class RecordSyncWorker implements SyncTask {

    private static final JedAILogger LOG;

    // Encoded string table and key used by decode()
    private static char[] stringTable;
    private static long stringKey;

    static {
        loadStrings();
        LOG = JedAILogger.getLogger(RecordSyncWorker.class);
    }

    private final JedAIDatabaseHelper dbHelper;
    private final DatabaseRecorder recordStore;
    private final DeviceStatus deviceStatus;
    private final SystemTime clock;
    private final SharedPreferences prefs;

    @NonNull
    private Set<RecordType> types = new HashSet<>(Arrays.asList(RecordType.values()));

    @Inject
    public RecordSyncWorker(Context context,
                            ISharedPreferencesFactory prefsFactory,
                            JedAIDatabaseHelper dbHelper,
                            DatabaseRecorder recordStore,
                            SystemTime clock,
                            DeviceStatus deviceStatus) {
        this.dbHelper = dbHelper;
        this.recordStore = recordStore;
        this.deviceStatus = deviceStatus;
        prefs = prefsFactory.getPreferences(context, decode('\0', 0, 22).intern());
        this.clock = clock;
    }

    // ---- Public API (SyncTask) ----

    /**
     * Syncs all configured record types without limiting their ranges.
     */
    @Override
    public final void run() {
        syncTypes(types, false);
    }

    /**
     * Syncs the configured types that apply to the next processing time
     * and stores that time.
     */
    @Override
    public final void syncAll() {
        final long startTime = prefs.getLong(decode('\0', 22, 23).intern(), 0L) + 1L;
        final Set<RecordType> eligibleTypes = new HashSet<>();
        for (RecordType type : types) {
            if (type.appliesTo(startTime)) {
                eligibleTypes.add(type);
            }
        }
        LOG.info(decode('\ue194', 45, 55).intern(), startTime,
                TextUtils.join(decode('\uc9d1', 100, 1).intern(), eligibleTypes));
        syncTypes(eligibleTypes, startTime != 0);
        final SharedPreferences.Editor preferencesEditor = prefs.edit();
        preferencesEditor.putLong(decode('\0', 22, 23).intern(), startTime);
        preferencesEditor.apply();
    }

    /**
     * Writes the day, week and month records from the last run
     * up to the end of the current period.
     */
    @Override
    public final void syncWindows() {
        final SQLiteDatabase db = ((DatabaseHelper) dbHelper).getDatabase();
        LOG.info(decode('\0', 101, 40).intern());
        if (db == null) {
            LOG.error(decode('\0', 141, 63).intern());
            return;
        }

        final LastRunRecord lastRun = LastRunReader.read(db);
        final long lastRunTimestamp = lastRun == null ? 0 : lastRun.timestamp;
        // Start no earlier than one day after the stored record time, if there is one
        final long recordTime = DbHelper.count(db);
        final long startTime = Math.max(lastRunTimestamp,
                recordTime == 0 ? 0 : recordTime + TimeUnit.DAYS.toMillis(1));
        if (startTime == 0) {
            LOG.error(decode('\u7aa4', 204, 61).intern());
            return;
        }

        final long todayStart = WindowMath.startOfDay(startTime);
        final long todayEnd = WindowMath.endOf(clock.currentTimeMillis());

        writePeriod(db, WindowPeriod.DAY, todayStart, todayEnd);
        writePeriod(db, WindowPeriod.WEEK, todayStart, todayEnd);
        writePeriod(db, WindowPeriod.MONTH, todayStart, todayEnd);
    }

    /**
     * Clears the stored records (logs an error when that fails) and resets the last processed time to -1.
     */
    @Override
    public final void reset() {
        if (!DbHelper.clearAll(((DatabaseHelper) dbHelper).getDatabase())) {
            LOG.error(decode('\u3753', 265, 30).intern());
        }
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putLong(decode('\0', 22, 23).intern(), -1L);
        editor.apply();
    }

    /**
     * Set the types of record this worker will update when {@link #run()} is called.
     * @param types is the types to update.
     */
    @Override
    public final void setTypes(@NonNull Set<RecordType> types) {
        this.types = types;
    }

    // ---- Shared processing ----

    /**
     * Syncs each of the given record types.
     */
    private void syncTypes(@NonNull Set<RecordType> typesToUpdate,
                           boolean skipUnchanged) {
        for (RecordType type : typesToUpdate) {
            syncType(type, skipUnchanged);
        }
    }

    private void syncType(@NonNull RecordType type,
                          boolean skipUnchanged) {
        final SQLiteDatabase db = ((DatabaseHelper) dbHelper).getDatabase();
        if (db == null) {
            LOG.error(decode('\0', 295, 84).intern(), type.name());
            return;
        }

        long windowTime = clock.currentTimeMillis();
        if (type.isAnchored() && type.window.equals(WindowPeriod.DAY)) {
            windowTime = WindowMath.startOfDay(windowTime);
        } else if (type.isAnchored() && type.window.equals(WindowPeriod.WEEK)) {
            windowTime = WindowMath.startOfWeek(windowTime);
        } else if (type.isAnchored() && type.window.equals(WindowPeriod.MONTH)) {
            windowTime = WindowMath.startOfMonth(windowTime);
        }

        final Pair<Long, Long> timeRange =
                DbHelper.queryRange(db, windowTime, type);
        if (timeRange == null) {
            LOG.warning(decode('\0', 379, 72).intern(), type.name());
            return;
        }
        LOG.fine(decode('\ud365', 451, 63).intern(),
                type, timeRange.first, timeRange.second);

        Pair<Long, Long> effectiveRange =
                skipUnchanged ? windowFor(timeRange, type) : timeRange;
        effectiveRange = applyVisitStart(effectiveRange, type);
        if (effectiveRange == null) {
            LOG.info(decode('\u22a5', 514, 87).intern(), type.name());
            return;
        }

        final List<RecordKey> paramsList =
                recordStore.query(type, effectiveRange);
        try {
            db.beginTransaction();
            if (paramsList != null && insertAll(db, effectiveRange, type, paramsList)
                    && processRange(db, effectiveRange, type)
                    && allInserted(db, effectiveRange, type)) {
                db.setTransactionSuccessful();
            } else {
                LOG.error(decode('\uf426', 601, 46).intern(), type.name());
            }
        } finally {
            db.endTransaction();
        }
    }

    @Nullable
    private Pair<Long, Long> applyVisitStart(@NonNull Pair<Long, Long> range,
                                             @NonNull RecordType type) {
        if (type != RecordType.VISIT) {
            return range;
        }

        final Visit visit = deviceStatus.getCurrentVisit();
        if (visit == null) {
            return range;
        }

        /*
         * Donot show data for the on-going visit.
         */
        final long todayStart = WindowMath.startOfDay(visit.getEnterDateTime());
        if (range.first >= todayStart) {
            LOG.info(decode('\u0632', 647, 51).intern(),
                    range.first, range.second);
            return null;
        }
        return new Pair<>(range.first, todayStart);
    }

    // ---- Shared DB helpers ----

    /** Inserts the range of the type, then the params. */
    private static boolean insertAll(@NonNull SQLiteDatabase db,
                                     @NonNull Pair<Long, Long> timeRange,
                                     @NonNull RecordType type,
                                     @NonNull List<RecordKey> paramsList) {
        return DbHelper.insertPair(db, timeRange, type)
                && insertAllParams(db, paramsList);
    }

    /** Inserts each params entry; stops at the first failure. */
    private static boolean insertAllParams(@NonNull SQLiteDatabase db,
                                           @NonNull List<RecordKey> paramsList) {
        for (final RecordKey params : paramsList) {
            if (!DbHelper.insertRecord(db, params)) {
                return false;
            }
        }
        return true;
    }

    /** For anchored types, inserts the window of the current period, extended by the given range. */
    private boolean processRange(@NonNull SQLiteDatabase db,
                                 @NonNull Pair<Long, Long> timeRange,
                                 @NonNull RecordType type) {
        if (!type.isAnchored()) {
            return true;
        }

        final Pair<Long, Long> bounds = WindowMath.period(
                type.window, clock.currentTimeMillis());

        final long start = timeRange.first > bounds.first
                ? timeRange.first : bounds.first;
        final long end = timeRange.second > bounds.second
                ? timeRange.second : bounds.second;

        return DbHelper.insertPairWithSides(db,
                new Pair<>(start, end), type,
                QueryFlags.INCLUDE_START, QueryFlags.EXCLUSIVE);
    }

    /** Inserts the window for the whole range. */
    private static boolean allInserted(@NonNull SQLiteDatabase db,
                                       @NonNull Pair<Long, Long> timeRange,
                                       @NonNull RecordType type) {
        return DbHelper.insertPairWithSides(db,
                timeRange, type, QueryFlags.INCLUDE_START, QueryFlags.INCLUSIVE);
    }

    /** Limits the range to the type's number of weeks. */
    private static Pair<Long, Long> windowFor(@NonNull Pair<Long, Long> timeRange,
                                              @NonNull RecordType type) {
        return (int) ((timeRange.second - timeRange.first) / DateUtils.WEEK_IN_MILLIS) > type.weeks
                ? new Pair<>(timeRange.first, timeRange.first + type.weeks * DateUtils.WEEK_IN_MILLIS)
                : timeRange;
    }

    // ---- Window mode helpers (flush) ----

    /**
     * Writes the records of each type of the given period for
     * [tableFrom, tableTo] once, if a key of any week index in that
     * range is missing from the stored keys.
     */
    private void writePeriod(@NonNull SQLiteDatabase db,
                             @NonNull WindowPeriod period,
                             long tableFrom,
                             long tableTo) {
        LOG.fine(decode('\0', 698, 64).intern(), period, tableFrom, tableTo);

        final List<RecordType> periodTypes = typesFor(period);
        Set<String> existingKeys = DbHelper.queryColumn(db, period);
        if (existingKeys == null) {
            existingKeys = Collections.emptySet();
        }

        final int startWeek = WindowMath.weekIndex(tableFrom);
        final int endWeek = WindowMath.weekIndex(tableTo);

        for (final RecordType type : periodTypes) {
            for (int weekIndex = startWeek; weekIndex <= endWeek; weekIndex++) {
                final boolean isRecordMissing = !existingKeys.contains(type.keyPrefix + "" + weekIndex);
                if (isRecordMissing) {
                    try {
                        writeRange(db, type, tableFrom, tableTo);
                    } catch (IllegalStateException exception) {
                        LOG.error(exception, exception.getMessage());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Splits the range into steps of the type's window and, in one
     * transaction, inserts a query for every subtype of the type per step.
     * Throws if an insert fails.
     */
    private static void writeRange(@NonNull SQLiteDatabase db,
                                   @NonNull RecordType type,
                                   final long start,
                                   long to) throws IllegalStateException {
        long from = start;
        if (WindowPeriod.WEEK.equals(type.window)) {
            from = WindowMath.startOfWeek(from);
        }

        try {
            db.beginTransaction();
            while (from < to) {
                long subTo;
                switch (type.window) {
                    case DAY:   subTo = from + DateUtils.DAY_IN_MILLIS; break;
                    case WEEK:  subTo = from + DateUtils.WEEK_IN_MILLIS; break;
                    case MONTH: subTo = WindowMath.nextMonth(from); break;
                    default: throw new IllegalStateException(WindowPeriod.describe("").intern());
                }

                // write records for the step, for all subtypes of the given type
                for (final RecordSubtype subtype : subtypesOf(type)) {
                    final RecordQuery query;
                    switch (subtype.type.window) {
                        case DAY:   query = new DailyQuery(subtype, subtype.type, QueryFlags.INCLUDE_START, from, subTo); break;
                        case WEEK:  query = new WeeklyQuery(subtype, subtype.type, QueryFlags.INCLUDE_START, from, subTo); break;
                        case MONTH: query = new MonthlyQuery(subtype, subtype.type, QueryFlags.INCLUDE_START, from, subTo); break;
                        default:
                            throw new IllegalStateException(RecordSubtype.decode('\u7442', 0, 64).intern());
                    }
                    if (DbHelper.insert(db, type.window, query) == -1L) {
                        throw new IllegalStateException(String.format(Locale.ENGLISH,
                                decode('\ub26c', 762, 84).intern(),
                                subtype.name(), type.name(), from, subTo));
                    }
                }

                from = subTo;
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // ---- Window mode helpers (flush) ----

    /** Returns all RecordTypes with same window period. */
    @NonNull
    private static List<RecordType> typesFor(@NonNull WindowPeriod period) {
        final List<RecordType> result = new ArrayList<>();
        for (final RecordType type : RecordType.values()) {
            if (type.window.equals(period)) {
                result.add(type);
            }
        }
        return result;
    }

    // ---- Window mode helpers (flush) ----

    /** Returns all RecordSubtypes that belong to the given RecordType. */
    @NonNull
    private static List<RecordSubtype> subtypesOf(@NonNull RecordType type) {
        final List<RecordSubtype> result = new ArrayList<>();
        for (final RecordSubtype subtype : RecordSubtype.values()) {
            if (subtype.type.equals(type)) {
                result.add(subtype);
            }
        }
        return result;
    }

    // ---- Encoded strings ----

    /** Decodes {@code length} chars of the string table starting at {@code offset}. */
    private static String decode(char key, int offset, int length) {
        final char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (stringTable[offset + i] ^ i * stringKey ^ key);
        }
        return new String(chars);
    }

    static void loadStrings() {
        try {
            final char[] table = new char[846];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(table, 0, 846);
            stringTable = table;
            stringKey = -4873025659973989192L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
