/*
 * Totals the rows of the table and date column that StatsTypeMapper picks for a Stats.Type into
 * two BrandStat results. Each row's text value is split into a count and a duration, and both are
 * summed. The SQL text, column name, separator and log messages are built at run time by decrypt.
 * decrypt reads static state that initialize sets in the static initializer, so it is ready before
 * any query runs.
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
import java.util.List;

import javax.inject.Inject;

public class StatsQueryImpl implements StatsQuery {

    private static final JedAILogger logger = JedAILogger.getLogger(StatsQueryImpl.class);

    @Inject
    public StatsQueryImpl() {

    }

    @Override
    @Nullable
    public final List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type, TimeBound startDate, TimeBound endDate) {
        String tableName = StatsTypeMapper.forType(type).schema.table.name;
        String dateColumn = StatsTypeMapper.forType(type).key;
        // The bind args carry both TimeBound values as strings plus the date column name. The
        // table name, by contrast, is appended directly into the statement text.
        String[] args = new String[] {String.valueOf(startDate.value), String.valueOf(endDate.value), dateColumn};
        String condition = decrypt((short) -42, 27, (byte) 78, 422936596, 756781409).intern();
        StringBuilder where = new StringBuilder();
        where.append(decrypt((short) -23, 58, (byte) -25, 422936623, 756781452).intern()).append(tableName)
                .append(decrypt((short) -82, 61, (byte) -17, 422936681, 756781401).intern()).append(condition)
                .append(decrypt((short) 2, 27, (byte) 73, 422936742, 756781401).intern());
        String selection = where.toString();
        // try-with-resources closes a non-null cursor on every return path below.
        try (Cursor c = db.rawQuery(selection, args)) {
            if (c == null) {
                logger.error(decrypt((short) 33, 58, (byte) -105, 422936769, 756781436).intern());
                return null;
            }
            // No matching rows yields null, as a null cursor does, never an empty list. The args
            // are logged joined by the same separator later used to split row values, since both
            // decrypt calls take identical arguments.
            if (c.getCount() == 0) {
                logger.fine(decrypt((short) 92, 64, (byte) 78, 422936827, 756781436).intern(),
                        TextUtils.join(decrypt((short) 50, 0, (byte) 85, 422936891, 756781413).intern(), args));
                return null;
            } else {
                List<BrandStat> result = new ArrayList<>();
                // The duration sum is narrowed to int once, after the last row.
                int rSum = 0;
                double dSum = 0;
                while (c.moveToNext()) {
                    // values[0] is parsed as a long count and values[1] as a double duration. A
                    // row with fewer than two parts, or non-numeric text, throws.
                    String rawValue = c.getString(c.getColumnIndex(decrypt((short) -56, 4, (byte) -43, 422936891, 756781455).intern()));
                    String[] values = rawValue.split(decrypt((short) 50, 0, (byte) 85, 422936891, 756781413).intern());
                    long r = Long.valueOf(values[0]);
                    double d = Double.valueOf(values[1]);
                    // The compound assignment implicitly narrows each long into the int sum. For
                    // example, rows parsed as (3, 1.5) and (2, 0.75) give rSum 5 and dSum 2.25,
                    // which the cast below turns into 2.
                    rSum += r;
                    dSum += d;
                }
                // Both totals are tagged with fixed HIGHER_EDUCATION types whatever type was
                // queried. The list then holds exactly two entries, days first and duration
                // second.
                StatsValue rStatsValue = new StatsValue(Stats.Type.HIGHER_EDUCATION_VISIT_DAYS, null, 0.0, rSum);
                StatsValue dStatsValue = new StatsValue(Stats.Type.HIGHER_EDUCATION_VISIT_DURATION, null, 0.0, (int) dSum);
                BrandStat rStats = new BrandStat(null, rStatsValue);
                BrandStat dStats = new BrandStat(null, dStatsValue);
                result.add(rStats);
                result.add(dStats);
                return result;
            }
        }
    }

    /**
     * offset is added to every position argument and base to every start argument of decrypt. A
     * non-null byteData selects the byte branch there.
     */
    static void initialize() {
        step = 1;
        byteData = new byte[]{};
        base = -756781369;
        offset = -422936596;
    }

    static {
        initialize();
    }

    private static byte[] byteData;

    private static short[] shortData;

    private static int base;

    private static int offset;

    private static int step;

    // Decodes an obfuscated string constant from the lookup tables.
    private static String decrypt(short key, int lengthOffset, byte mask, int position, int start) {
        StringBuilder sb = new StringBuilder();

        int varLen;
        // When lengthOffset + step equals -1, the length is read from the table slot at the
        // position itself. The chars then start one slot later, which is the +1 in src.
        boolean lengthFromTable = (varLen = lengthOffset + step) == -1;
        if (lengthFromTable) {
            if (byteData != null) {
                varLen = (byte) (byteData[position + offset] + step);
            } else {
                varLen = (short) (shortData[position + offset] + step);
            }
        }
        // A length of zero or less yields an empty string.
        if (varLen > 0) {
            // Chars are built as running deltas. The first is start + base, and each later one
            // adds a table entry shifted by key and xored with mask, while src walks the table
            // backwards.
            int src = position + varLen - 2 + offset + (lengthFromTable ? 1 : 0);
            char ch = (char) (start + base);
            sb.append(ch);
            for (int k = 1; k < varLen; k++) {
                if (byteData != null) {
                    ch += (byte) (byteData[src--] + key) ^ mask;
                } else {
                    ch += (short) (shortData[src--] + key) ^ mask;
                }
                sb.append(ch);
            }
        }
        return sb.toString();
    }
}
