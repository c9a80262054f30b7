/*
 * Sums per-row driving figures from a stats table into four totals for one time window. query
 * binds the two time bounds and the type's mapper key, runs a raw query on the table that
 * StatsTypeMapper names for the type, and splits one text column per row into duration, distance,
 * event and speed figures. The static block sets the decoder keys at class load, before decode
 * builds the query text, column name, separator and log messages.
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

public class DrivingStatsProvider implements StatsQuery {

    private static long xorKeyLong;
    private static int xorKeyInt;
    private static char xorKeyChar;

    static {
        initDecoderKeys();
    }

    private static final JedAILogger logger = JedAILogger.getLogger(DrivingStatsProvider.class);

    @Inject
    public DrivingStatsProvider() {
    }

    @Nullable
    @Override
    public final List<BrandStat> query(@NonNull SQLiteDatabase db, Stats.Type type, TimeBound range, TimeBound gapRange) {

        // Bind order must match the query's placeholders: range value, gap value, then the mapper
        // key.
        String[] args = new String[]{String.valueOf(range.value), String.valueOf(gapRange.value), StatsTypeMapper.forType(type).key};

        long duration = 0;
        double distance = 0;
        int events = 0;
        double speed = 0;

        // try-with-resources closes the cursor on every return path, including both early returns.
        try (Cursor cursor = db.rawQuery(decode('\0', "", 2089704451, "", "").intern() +
                StatsTypeMapper.forType(type).schema.table.name +
                decode('\0', "", 0, "", "").intern() +
                decode('\ud719', "", 0, "", "").intern() +
                decode('\u3716', "", 0, "", "").intern(),
                args)) {
            List<BrandStat> statsValues = new ArrayList<>();
            // A null cursor or one with no rows yields null rather than an empty list, so callers
            // must check for null.
            if (cursor == null) {
                logger.error(decode('\0', "", 0, "", "").intern());
                return null;
            }
            if (cursor.getCount() == 0) {
                logger.fine(decode('\ue1bc', "", 0, "", "").intern(), TextUtils.join(decode('\udf8f', "", 272890874, "", "").intern(), args));
                return null;
            }
            int count = cursor.getCount();
            while (cursor.moveToNext()) {
                // Each row's value holds four separated fields: duration, distance, event count
                // and speed. The separator is the same string that joins the arguments in the log
                // above. A missing or non-numeric field makes query throw.
                String value = cursor.getString(cursor.getColumnIndex(decode('\ucae5', "", -326790512, "", "").intern()));
                String[] split = value.split(decode('\udf8f', "", 272890874, "", "").intern());
                duration += Long.valueOf(split[0]);
                distance += Double.valueOf(split[1]);
                events += Long.valueOf(split[2]);
                speed += Double.valueOf(split[3]);
            }
            // The row count divides only the speed sum. For example, rows 100/2.5/3/40 and
            // 200/1.5/1/60 give time 300, distance 4.0, events 4 and average speed 50. Result
            // types are fixed whatever type was requested.
            StatsValue durationValue = new StatsValue(Stats.Type.DRIVING_TIME, null, 0, (int) duration);
            StatsValue distanceValue = new StatsValue(Stats.Type.DRIVING_DISTANCE, null, distance, 0);
            StatsValue eventsValue = new StatsValue(Stats.Type.DRIVING_EVENTS, null, 0, events);
            StatsValue speedValue = new StatsValue(Stats.Type.DRIVING_AVG_SPEED, null, speed / count, 0);

            // Order is fixed: time, distance, events, then average speed.
            statsValues.add(new BrandStat(null, durationValue));
            statsValues.add(new BrandStat(null, distanceValue));
            statsValues.add(new BrandStat(null, eventsValue));
            statsValues.add(new BrandStat(null, speedValue));

            return statsValues;
        }

    }

    // Decodes an obfuscated string literal.
    private static String decode(char seed, String keyText, int offset, String data, String stateText) {
        char[] encoded = data.toCharArray();
        char[] key = keyText.toCharArray();
        char[] state = stateText.toCharArray();
        key[0] ^= seed;
        state[2] += (char) offset;
        char[] result = new char[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            KeyMixer.mix(key, state, i);
            result[i] = (char) (int) (encoded[i] ^ key[(i + 3) % 4] ^ xorKeyLong ^ xorKeyInt ^ xorKeyChar);
        }
        return new String(result);
    }

    static void initDecoderKeys() {
        xorKeyInt = 0;
        xorKeyChar = '\0';
        xorKeyLong = -2854688439032023047L;
    }

}
