/*
 * Reads per-group statistics for one stats type and time range from SQLite and reduces each group
 * to an outlier-filtered median. query runs an encoded SQL statement with the two time bounds and
 * the type's key. It splits column 0 of each row into delimited fields, picks the field that
 * matches the type, and groups it by the integer in column 1. Each group, and then all values
 * together, go through filteredMedian, which drops values far from the mean before taking the
 * median. String literals are stored as int arrays and turned back into text by decrypt, using a
 * key set up once in the static initializer.
 */
package com.fenronor.jedai.core.internal;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.stats.Stats;
import com.fenronor.jedai.core.logger.JedAILogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class VisitRepository implements StatsQuery {

    private static final JedAILogger LOGGER;
    /**
     * decrypt clones this key on each call, so it must be assigned before any query runs, and
     * changes that transform may make to its copy never reach this array.
     */
    private static int[] cipherKey;

    static {
        initCipherKey();
        LOGGER = JedAILogger.getLogger(VisitRepository.class);
    }

    @Inject
    public VisitRepository() {
        super();
    }

    @Override
    @Nullable
    public final List<BrandStat> query(@NonNull final SQLiteDatabase database, Stats.Type type, TimeBound start, TimeBound end) {
        // These arguments are bound in order to the statement's placeholders: start bound, end
        // bound, then the key that StatsTypeMapper gives for the type.
        String[] args = new String[]{String.valueOf(start.value), String.valueOf(end.value), StatsTypeMapper.forType(type).key};
        // try-with-resources closes the cursor on every return and also when the switch below
        // throws.
        try (Cursor cursor = database.rawQuery(decrypt(new int[]{}, 160).intern(), args)) {
            List<BrandStat> stats = new ArrayList<>();
            // A null cursor and an empty result both return null rather than an empty list, so
            // callers must handle null.
            if (cursor == null) {
                LOGGER.error(decrypt(new int[]{}, 42).intern());
                return null;
            }
            if (cursor.getCount() == 0) {
                LOGGER.fine(decrypt(new int[]{}, 46).intern(), TextUtils.join(decrypt(new int[]{}, 1).intern(), args));
                return null;
            }
            Map<Integer, List<Integer>> valuesByBrand = new HashMap<>();
            while (cursor.moveToNext()) {
                // Column 0 holds the delimited per-type values, column 1 the day of the week.
                String[] parts = cursor.getString(0).split(decrypt(new int[]{}, 1).intern());
                int brandId = cursor.getInt(1);
                List<Integer> values = valuesByBrand.get(brandId);
                if (values == null) {
                    values = new ArrayList<>();
                    valuesByBrand.put(brandId, values);
                }
                // Each type reads a fixed field index from 0 to 5. A row with fewer fields throws
                // ArrayIndexOutOfBoundsException and a non-numeric field throws
                // NumberFormatException, and both escape query.
                switch (type) {
                    case USUALLY_ENTER_HOME_AFTER_WORK:
                        values.add(Integer.valueOf(parts[0]));
                        break;
                    case USUALLY_LEAVE_HOME_TO_WORK:
                        values.add(Integer.valueOf(parts[1]));
                        break;
                    case USUALLY_ENTER_WORK:
                        values.add(Integer.valueOf(parts[2]));
                        break;
                    case USUALLY_LEAVE_WORK:
                        values.add(Integer.valueOf(parts[3]));
                        break;
                    case HOME_TO_WORK_COMMUTE_TIME:
                        values.add(Integer.valueOf(parts[4]));
                        break;
                    case WORK_TO_HOME_COMMUTE_TIME:
                        values.add(Integer.valueOf(parts[5]));
                        break;
                    default:
                        throw new IllegalStateException(decrypt(new int[]{}, 23).intern() + type);
                }
            }
            List<Integer> allValues = new ArrayList<>();
            for (Map.Entry<Integer, List<Integer>> entry : valuesByBrand.entrySet()) {
                int brandId = entry.getKey().intValue();
                List<Integer> values = entry.getValue();
                allValues.addAll(values);
                StatsValue value = createStatValue(type, values);
                // HashMap iteration order is unspecified, so the per-group entries come out in no
                // set order; only the entry added after this loop is certain to be last.
                stats.add(new BrandStat(DateUtils.getLabel(brandId), value));
            }
            // One extra entry aggregating the values of all brands.
            StatsValue total = createStatValue(type, allValues);
            stats.add(new BrandStat(decrypt(new int[]{}, 3).intern(), total));
            return stats;
        }
    }

    private static StatsValue createStatValue(Stats.Type type, @NonNull List<Integer> list) {
        // The filtered median is truncated to int, so 12.5 becomes 12; the null and 0.0 arguments
        // are the same for every value.
        return new StatsValue(type, null, 0.0, (int) filteredMedian(list));
    }

    // Median of the values lying within 2.8 mean absolute deviations of the mean.
    private static double filteredMedian(@NonNull List<Integer> list) {
        // Example: for 10, 12, 14, 100 the mean is 34 and the deviations 24, 22, 20 and 66 sum to
        // 132. The threshold is 132 / 4 * 2.8 = 92.4, so the range is -58.4 to 126.4, all four
        // values stay, and the median is (12 + 14) / 2 = 13.
        if (list.size() == 0) {
            return 0.0;
        }
        double average = mean(list);
        List filtered = new ArrayList();
        Iterator it = list.iterator();
        double deviationSum = 0.0;
        while (it.hasNext()) {
            deviationSum += Math.abs(((Integer) it.next()).intValue() - average);
        }
        double threshold = deviationSum / list.size() * 2.8d;
        for (Integer number : list) {
            int value = number.intValue();
            if (value >= average - threshold && value <= average + threshold) {
                filtered.add(Integer.valueOf(value));
            }
        }
        return median(filtered);
    }

    private static double median(@NonNull List<Integer> list) {
        if (list.size() == 0) {
            return 0.0;
        }
        // This sorts in place, but the only caller passes the fresh filtered list, so the group
        // lists keep their order.
        Collections.sort(list);
        int size = list.size();
        if (size % 2 != 0) {
            return (double) (list.get(size / 2)).intValue();
        }
        // For an even size the two middle elements are averaged; size 4 uses indexes 1 and 2.
        return ((double) (list.get((size - 1) / 2).intValue() + list.get(size / 2).intValue())) / 2.0d;
    }

    private static double mean(@NonNull List<Integer> list) {
        if (list.size() == 0) {
            return 0.0;
        }
        // The sum is an int, so a total beyond Integer.MAX_VALUE overflows before the division.
        int sum = 0;
        for (Integer value : list) {
            sum += value.intValue();
        }
        return ((double) sum) / ((double) list.size());
    }

    /**
     * Each pair of ints unpacks into four chars, the high and low 16 bits of each, which
     * BlockCipher.transform processes with the key copy before they are written to the output. The
     * array length must be even because each step reads two ints, and the result is cut to length
     * chars.
     */
    private static String decrypt(int[] array, int length) {
        char[] chars = new char[4];
        char[] result = new char[(array.length * 2)];
        int[] key = cipherKey.clone();
        int i = 0;
        while (i < array.length) {
            chars[0] = (char) (array[i] >> 16);
            chars[1] = (char) array[i];
            chars[2] = (char) (array[i + 1] >> 16);
            chars[3] = (char) array[i + 1];
            BlockCipher.transform(chars, key, false);
            result[i << 1] = chars[0];
            result[(i << 1) + 1] = chars[1];
            result[(i << 1) + 2] = chars[2];
            result[(i << 1) + 3] = chars[3];
            i += 2;
        }
        return new String(result, 0, length);
    }

    /**
     * Called once from the static initializer, before any decrypt call can run.
     */
    static void initCipherKey() {
        cipherKey = new int[]{};
    }
}
