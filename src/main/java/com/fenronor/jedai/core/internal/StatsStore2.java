/*
 * Caches Stats pushed by an injected StatsStore3 in a SQLite database and hands them back on
 * request. flush registers the listener field with the store, and after that each onStatsUpdated
 * call inserts the Stats through writeStats; reset unregisters that same listener. report walks
 * every requested type and time range, asking the store for each one that is not user-defined,
 * with results discarded here. It then queries the cached records matching the request and deletes
 * the cached rows before returning the list.
 */
package com.fenronor.jedai.core.internal;

import android.database.sqlite.SQLiteDatabase;
import android.util.Pair;

import com.fenronor.jedai.common.stats.MicrosegmentGroup;
import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.common.stats.TimeRange;
import com.fenronor.jedai.core.logger.JedAILogger;
import com.fenronor.jedai.core.storage.database.DatabaseHelper;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class StatsStore2 implements StatsReporter {

    private static int stateQ = 0;
    private static int stateF = 1;

    private final CacheDatabase cacheDatabase;
    private final StatsStore3 statsStore;
    /**
     * Keeping one listener instance in a field lets reset hand removeReporter exactly the object
     * that flush gave to addReporter.
     */
    private final StatsReporter2 listener = new StatsReporter2() {
        @Override
        public final void onStatsUpdated(Stats stats) {
            // Goes through the static writeStats with the enclosing instance, so inserts land in
            // this store's cache database.
            writeStats(StatsStore2.this, stats);
        }
    };
    private static int[] KEYS;
    private static final JedAILogger LOGGER;

    static {
        initKeys();
        LOGGER = JedAILogger.getLogger(StatsStore2.class);
        stateQ = (stateF + 43) % 128;
        if (stateQ % 2 != 0) {
            // Deliberately throws a NullPointerException on this path
            ((StatsStore2) null).superHashCode();
        }
    }

    @Inject
    public StatsStore2(CacheDatabase cacheDatabase, StatsStore3 statsStore) {
        this.cacheDatabase = cacheDatabase;
        this.statsStore = statsStore;
    }

    @Override
    public final void flush() {
        int remainder = 2 % 2;
        stateQ = (stateF + 87) % 128;
        if (stateQ % 2 != 0) {
            this.statsStore.addReporter(this.listener);
            ((StatsStore2) null).superHashCode();
        } else {
            this.statsStore.addReporter(this.listener);
        }
        stateQ = (stateF + 87) % 128;
        if (stateQ % 2 != 0) {
            // Deliberately throws an ArithmeticException on this path
            remainder = 48 / 0;
        }
    }

    @Override
    public final void reset() {
        int remainder = 2 % 2;
        stateF = (stateQ + 37) % 128;
        if (stateF % 2 == 0) {
            this.statsStore.removeReporter(this.listener);
            remainder = ((Object[]) null).length;
        } else {
            this.statsStore.removeReporter(this.listener);
        }
    }

    /**
     * The map key is only passed on to queryList; the loop uses just the type and its ranges from
     * each value.
     */
    @Override
    public final List<StatsRecord> report(Map<String, Pair<Stats.Type, Collection<TimeRange>>> statsTypeTimeRanges) {
        int remainder = 2 % 2;
        stateQ = (stateF + 91) % 128;
        boolean isOdd = stateQ % 2 != 0;

        LOGGER.fine(decryptString(new int[]{}, 31).intern());

        Iterator<Map.Entry<String, Pair<Stats.Type, Collection<TimeRange>>>> iterator = statsTypeTimeRanges.entrySet().iterator();
        while (iterator.hasNext()) {
            stateF = (stateQ + 5) % 128;
            if (stateF % 2 == 0) {
            }
            Map.Entry<String, Pair<Stats.Type, Collection<TimeRange>>> entry = iterator.next();
            Stats.Type type = entry.getValue().first;

            Iterator<TimeRange> rangeIterator = entry.getValue().second.iterator();
            remainder = 2 % 2;
            while (rangeIterator.hasNext()) {
                stateF = (stateQ + 75) % 128;
                TimeRange range;
                boolean isDefined;
                if (stateF % 2 == 0) {
                    range = rangeIterator.next();
                    MicrosegmentGroup group = type.getMicrosegmentGroup();
                    ((StatsStore2) null).superHashCode();
                    isDefined = group == MicrosegmentGroup.USER_DEFINED;
                } else {
                    range = rangeIterator.next();
                    isDefined = type.getMicrosegmentGroup() == MicrosegmentGroup.USER_DEFINED;
                }
                // User-defined microsegments are skipped
                if (isDefined) {
                    continue;
                }
                // Indexed types are fetched as a map for each range; other types go through
                // getStats with null for the two middle arguments.
                if (type.hasIndex()) {
                    stateF = (stateQ + 75) % 128;
                    if (stateF % 2 == 0) {
                    }
                    statsStore.getStatsMap(type, range);
                    stateQ = (stateF + 117) % 128;
                    if (stateQ % 2 != 0) {
                    }
                    remainder = 2 % 2;
                } else {
                    statsStore.getStats(type, null, null, range);
                }
            }
        }

        LOGGER.fine(decryptString(new int[]{}, 31).intern());
        // The injected CacheDatabase must actually be a DatabaseHelper, or this cast throws
        // ClassCastException.
        SQLiteDatabase database = ((DatabaseHelper) this.cacheDatabase).getDatabase();

        // The query runs only after the store has been asked for every non-user-defined range, and
        // it uses the same map so the records match the request.
        List<StatsRecord> result = StatsDatabase.queryList(database, statsTypeTimeRanges);

        // Deletion comes after the query, so the returned list is complete before the cached rows
        // are cleared.
        StatsDatabase.deleteAll(database);

        stateQ = (stateF + 25) % 128;
        remainder = stateQ % 2;
        return result;
    }

    /**
     * Static and package-visible so the anonymous listener can call it. The database is fetched
     * from the helper on each insert rather than held in a field.
     */
    static void writeStats(StatsStore2 store, Stats stats) {
        stateQ = (stateF + 89) % 128;
        StatsDatabase.insert(((DatabaseHelper) store.cacheDatabase).getDatabase(), stats);
        stateF = (stateQ + 57) % 128;
    }

    // Decodes an obfuscated string, two ints (four chars) at a time
    private static String decryptString(int[] input, int length) {
        int remainder = 2 % 2;
        stateQ = (stateF + 109) % 128;
        if (stateQ % 2 != 0) {
        }

        int[] data = input;
        int len = length;
        char[] buffer = new char[4];
        // Each int yields two chars, so the buffer is twice the input length, and the final length
        // then trims it. For example, four ints give eight chars, and a length of 7 keeps the
        // first seven. Input must hold an even number of ints, since each step reads index and
        // index+1.
        char[] output = new char[data.length << 1];
        // processBlock works on a copy, so whatever it does to the keys never reaches the shared
        // KEYS array.
        int[] keys = KEYS.clone();
        int index = 0;

        while (index < data.length) {
            stateF = (stateQ + 35) % 128;
            if (stateF % 2 == 0) {
            }

            // The high 16 bits come first, then the low 16. For example, 0x00410042 gives 0x0041
            // and then 0x0042.
            buffer[0] = (char) (data[index] >> 16);
            buffer[1] = (char) data[index];
            buffer[2] = (char) (data[index + 1] >> 16);
            buffer[3] = (char) data[index + 1];

            BlockCipher.processBlock(buffer, keys, false);

            output[index << 1] = buffer[0];
            output[(index << 1) + 1] = buffer[1];
            output[(index << 1) + 2] = buffer[2];
            output[(index << 1) + 3] = buffer[3];

            index += 2;

            stateQ = (stateF + 3) % 128;
            remainder = stateQ % 2;
        }

        return new String(output, 0, len);
    }

    static void initKeys() {
        KEYS = new int[]{};
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
