/*
 * Turns visit rows from one SQLite query into per-label BrandStat entries: typical frequency per
 * key slot and per seq, total visits, total and typical duration, and first and last visit dates.
 * query calls queryEvents, which runs the raw SQL, parses each row's label string into EventSample
 * objects through parseEvents, and writes window bounds into instance fields. query then reads
 * those fields, so it relies on queryEvents having run earlier in the same call. Samples are
 * grouped by label, and both the samples and the bucket totals are trimmed with a median-based
 * outlier filter before summing.
 */
package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import android.text.TextUtils
import com.fenronor.jedai.common.stats.Stats
import com.fenronor.jedai.core.logger.JedAILogger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.math.abs

/**
 * The class has a single injected instance, so every call to query shares the window fields below.
 */
@Singleton
internal class VisitStatsProvider @Inject constructor() : StatsQuery {
    private val logger = JedAILogger.getLogger(VisitStatsProvider::class.java)

    // Window bounds collected by the last query.
    private var firstSeq = 0
    /**
     * seqLimit, maxKey, endSeq and keyAtFull are overwritten by later rows and keep the last row's
     * value. firstSeq, minKey, startSeq and keyAtOne keep the first value, with zero meaning not
     * yet set.
     */
    private var seqLimit = 0
    private var minKey = 0
    private var maxKey = 0
    private var startSeq = 0
    private var endSeq = 0
    private var keyAtOne = 0
    private var keyAtFull = 0

    override fun query(database: SQLiteDatabase, type: Stats.Type, from: TimeBound, to: TimeBound): List<BrandStat>? {
        val result = mutableListOf<BrandStat>()
        // The date pattern and time zone come from the encoded table, and both date stats below
        // use this formatter.
        val sdf = SimpleDateFormat(decode('\u0000', 12, 10).intern(), Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone(decode('\ub8b7', 22, 3).intern())
        }
        val events = queryEvents(database, type, from, to)
        if (events == null) {
            logger.fine { decodePaired("").intern() }
            // A null cursor or an empty result gives an empty list, not null.
            return result
        }
        val byLabel = events.groupByLabel()

        // Inclusive count of seqs from the first type-1 row to the last type-7 row, so startSeq 3
        // and endSeq 9 give 7. It is zero when either bound was never seen.
        val windowSeqs = if (endSeq > 0 && startSeq > 0) endSeq - startSeq + 1 else 0
        // Counts periods from the first rangeCode-1 key to the last MAX_RANGE_CODE key, plus one.
        // It is zero when either key was never seen.
        val windowKeys = if (keyAtFull > 0 && keyAtOne > 0) PeriodIndex.periodsBetween(keyAtFull, keyAtOne) + 1 else 0

        for ((label, labelEvents) in byLabel) {
            // Drops samples whose duration lies outside 2.873 mean absolute deviations of the
            // median. Each label group has at least one sample, and the closest sample deviates no
            // more than the mean, so main is never empty.
            val main = labelEvents.filterNearMedian(MEDIAN_OUTLIER_SIGMA)

            val typicalFrequency = if (windowKeys > 0)
                // Keys are hour * 100 + dayOfWeek, so hour 14 on day 3 gives 1403. Only keys
                // strictly between minKey and maxKey count; the per-key totals are then trimmed,
                // summed and divided by windowKeys.
                main.filter { it.hour * 100 + it.dayOfWeek in minKey + 1 until maxKey }
                    .groupByKey()
                    .sumCountsPerGroup()
                    .filterNearMedian(MEDIAN_OUTLIER_SIGMA)
                    .sum() / windowKeys
            else 0.0
            result.add(
                BrandStat(
                    label,
                    decode('\u0000', 25, 7).intern(),
                    StatsValue(Stats.Type.POI_VISIT_TYPICAL_FREQUENCY, null, typicalFrequency, 0),
                ),
            )

            val typicalFrequencyPerDay = if (windowSeqs > 0)
                // Works as above but buckets by seq and keeps seqs strictly between firstSeq and
                // seqLimit. A bound of Int.MIN_VALUE or Int.MAX_VALUE leaves that side open.
                main.filter { it.seq in firstSeq + 1 until seqLimit }
                    .groupBySeq()
                    .sumCountsPerGroup()
                    .filterNearMedian(MEDIAN_OUTLIER_SIGMA)
                    .sum() / windowSeqs
            else 0.0
            result.add(
                BrandStat(
                    label,
                    decode('\u6fc5', 32, 6).intern(),
                    StatsValue(Stats.Type.POI_VISIT_TYPICAL_FREQUENCY, null, typicalFrequencyPerDay, 0),
                ),
            )

            val totalVisits = main.sumBy { it.count }
            // Each duration is truncated to Int before it is summed.
            val totalDuration = main.sumBy { it.duration.toInt() }
            result.add(
                BrandStat(
                    label,
                    StatsValue(Stats.Type.POI_VISITS, null, 0.0, totalVisits),
                ),
            )
            result.add(
                BrandStat(
                    label,
                    StatsValue(Stats.Type.POI_VISIT_DURATION, null, 0.0, totalDuration),
                ),
            )
            // Uses integer division, so 250 over 3 visits gives 83.
            val typicalDuration = if (totalVisits > 0) totalDuration / totalVisits else 0
            result.add(
                BrandStat(
                    label,
                    StatsValue(Stats.Type.POI_VISIT_TYPICAL_DURATION, null, 0.0, typicalDuration),
                ),
            )
            // main is non-empty here, so minRank returns a real rank and not Int.MAX_VALUE.
            result.add(
                BrandStat(
                    label,
                    StatsValue(Stats.Type.POI_FIRST_VISIT_DATE, sdf.format(TimeBound.of(main.minRank()).time), 0.0, 0),
                ),
            )
            // One second is taken off the converted largest span, so the date reported is just
            // before that bound.
            result.add(
                BrandStat(
                    label,
                    StatsValue(Stats.Type.POI_LAST_VISIT_DATE, sdf.format(TimeBound.of(main.maxSpan()).time - 1000L), 0.0, 0),
                ),
            )
        }
        return result
    }

    private fun queryEvents(database: SQLiteDatabase, type: Stats.Type, from: TimeBound, to: TimeBound): List<EventSample>? {
        val filterType = StatsTypeMapper.forType(type)

        val sql = decode('\u298d', 155, 188).intern()

        // These are the bind arguments in order: the from value, the to value, then the mapped
        // filter key.
        val args = arrayOf(from.value.toString(), to.value.toString(), filterType.key)
        val cursor = database.rawQuery(sql, args)
        if (cursor == null) {
            logger.error(decode('\udd20', 343, 42).intern())
            return null
        }
        // use closes the cursor on every path, including the early return from inside the lambda.
        return cursor.use {
            if (it.count == 0) {
                // Logs the bind arguments joined with the same separator that parseEvents uses
                // inside a rank part.
                logger.fine(decode('\u0000', 385, 46).intern(), TextUtils.join(decode('\u7cff', 431, 1).intern(), args))
                return null
            }
            // The fields are reset only once rows exist; after an empty result query returns
            // early, so it never reads stale bounds.
            firstSeq = 0
            seqLimit = 0
            minKey = 0
            maxKey = 0
            startSeq = 0
            endSeq = 0
            keyAtOne = 0
            keyAtFull = 0
            val samples = mutableListOf<EventSample>()
            while (it.moveToNext()) {
                val count = it.getInt(it.getColumnIndex(decode('\ub952', 432, 9).intern()))
                val span = it.getInt(it.getColumnIndex(decode('\ue009', 441, 7).intern()))
                val seq = it.getInt(it.getColumnIndex(decode('\udc71', 448, 4).intern()))
                val hour = it.getInt(it.getColumnIndex(decode('\u32d6', 452, 4).intern()))
                val dayOfWeek = it.getInt(it.getColumnIndex(decode('\u93de', 456, 5).intern()))
                val eventType = it.getInt(it.getColumnIndex(decode('\ucc87', 461, 7).intern()))
                val rangeCode = it.getInt(it.getColumnIndex(decode('\u0000', 468, 3).intern()))

                val key = hour * 100 + dayOfWeek
                // Set from the first row only. A first row with eventType 1 or less opens the
                // lower bound with Int.MIN_VALUE.
                if (firstSeq == 0) firstSeq = if (eventType <= 1) Int.MIN_VALUE else seq
                // Rewritten on each row, so the last row decides: its seq when eventType is below
                // 7, otherwise an open upper bound.
                seqLimit = when {
                    eventType < 7 -> seq
                    else -> Int.MAX_VALUE
                }
                if (startSeq == 0 && eventType == 1) startSeq = seq
                if (eventType == 7) endSeq = seq
                // The key bounds mirror the seq bounds but use rangeCode. The first row sets
                // minKey, open when rangeCode is 1 or less; the last row sets maxKey, open when
                // rangeCode reaches MAX_RANGE_CODE.
                if (minKey == 0) minKey = if (rangeCode > 1) key else Int.MIN_VALUE
                maxKey = if (rangeCode < MAX_RANGE_CODE) key else Int.MAX_VALUE
                if (keyAtOne == 0 && rangeCode == 1) keyAtOne = key
                if (rangeCode == MAX_RANGE_CODE) keyAtFull = key

                val labelsRaw = it.getString(it.getColumnIndex(decode('\u0000', 471, 11).intern()))
                // Rows with a null or empty label string still shape the bounds but add no
                // samples.
                if (!labelsRaw.isNullOrEmpty()) {
                    samples.addAll(parseEvents(labelsRaw, hour, dayOfWeek, seq, count, span))
                }
            }
            samples
        }
    }

    private fun parseEvents(labelsRaw: String, hour: Int, dayOfWeek: Int, seq: Int, count: Int, span: Int): List<EventSample> {
        val out = mutableListOf<EventSample>()
        // Each entry is a name and a rank part with two fields. The second field is parsed as a
        // Long and the first as an Int, and both are passed positionally to EventSample.
        for (entry in labelsRaw.split(decode('\u0000', 482, 1).intern())) {
            val pair = entry.split(decode('\u0000', 483, 1).intern())
            // Entries missing a separator are skipped and extra fields are ignored. A non-numeric
            // field throws NumberFormatException.
            if (pair.size < 2) continue
            val name = pair[0]
            val rankParts = pair[1].split(decode('\u7cff', 431, 1).intern())
            if (rankParts.size < 2) continue
            out.add(EventSample(hour, dayOfWeek, seq, count, span, rankParts[1].toLong(), name, rankParts[0].toInt()))
        }
        return out
    }

    /**
     * Uses a HashMap, so the order of labels in query's result is unspecified.
     */
    private fun List<EventSample>.groupByLabel(): Map<String, List<EventSample>> {
        val m = HashMap<String, MutableList<EventSample>>()
        for (e in this) m.getOrPut(e.label) { mutableListOf() }.add(e)
        return m
    }

    private fun List<EventSample>.groupByKey(): Map<Int, List<EventSample>> {
        val m = HashMap<Int, MutableList<EventSample>>()
        for (e in this) m.getOrPut(e.hour * 100 + e.dayOfWeek) { mutableListOf() }.add(e)
        return m
    }

    private fun List<EventSample>.groupBySeq(): Map<Int, List<EventSample>> {
        val m = HashMap<Int, MutableList<EventSample>>()
        for (e in this) m.getOrPut(e.seq) { mutableListOf() }.add(e)
        return m
    }

    /**
     * Turns each bucket into the sum of its counts, which filterNearMedian then trims.
     */
    private fun Map<Int, List<EventSample>>.sumCountsPerGroup(): List<Double> =
        values.map { bucket -> bucket.sumByDouble { it.count.toDouble() } }

    /**
     * Returns Int.MAX_VALUE for an empty list.
     */
    private fun List<EventSample>.minRank(): Int {
        var min = Int.MAX_VALUE
        for (e in this) if (e.rank < min) min = e.rank
        return min
    }

    private fun List<EventSample>.maxSpan(): Int {
        var max = Int.MIN_VALUE
        for (e in this) if (e.span > max) max = e.span
        return max
    }

    private fun List<Double>.median(): Double = when {
        isEmpty() -> 0.0
        else -> {
            // Averages the two middle values; for odd sizes both indices are the same. For
            // example, [1,3,5,9] gives (5+3)/2 = 4 and [1,5,9] gives 5.
            val sorted = sorted()
            (sorted[sorted.size / 2] + sorted[(sorted.size - 1) / 2]) / 2.0
        }
    }
    private fun List<Double>.filterNearMedian(stdCount: Double): List<Double> {
        var deviationSum = 0.0
        val median = median()
        for (value in this) deviationSum += abs(value - median)
        // The threshold is the mean absolute deviation from the median times stdCount. For
        // [2,4,6,100] the median is 5, the mean deviation 25 and the threshold 71.825, so 100 is
        // dropped. An empty list gives NaN and so an empty result.
        val threshold = (deviationSum / size) * stdCount
        return filter { it >= (median - threshold) && it <= median + threshold }
    }

    /**
     * JvmName keeps this from clashing with the List<Double> overload, since both have the same
     * JVM signature after erasure.
     */
    @JvmName("filterSamplesNearMedian")
    private fun List<EventSample>.filterNearMedian(stdCount: Double): List<EventSample> {
        var deviationSum = 0.0
        // Applies the same rule as the Double version to each sample's duration.
        val median = map { it.duration.toDouble() }.median()
        for (sample in this) deviationSum += abs(sample.duration.toDouble() - median)
        val threshold = (deviationSum / size) * stdCount
        return filter { it.duration.toDouble() >= (median - threshold) && it.duration.toDouble() <= median + threshold }
    }

    companion object {
        /**
         * This rangeCode value marks the upper key bound in queryEvents.
         */
        private const val MAX_RANGE_CODE = 28
        /**
         * Multiplier on the mean absolute deviation, used by every outlier trim.
         */
        private const val MEDIAN_OUTLIER_SIGMA = 2.873
        private const val DECODE_KEY = 2574352164846820372L
        private val ENCODED_CHARS = charArrayOf()

        // Decodes a slice of the encoded character table with the given key.
        private fun decode(key: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                // Each char is the table char XOR i times DECODE_KEY XOR the key char, cut to 16
                // bits; offset and length choose the slice.
                chars[i] = (ENCODED_CHARS[offset + i].code.toLong() xor (i * DECODE_KEY) xor key.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }

        // Decodes a string two characters at a time; the first decoded character holds the length.
        private fun decodePaired(encoded: String): String {
            val chars = encoded.toCharArray()
            val out = CharArray(chars.size)
            val pair = CharArray(2)
            var i = 0
            // Reads i + 1 without a check, so the input needs an even length. Each pair goes to
            // PairCipher.decrypt with four fixed chars and is read back after the call.
            while (i < chars.size) {
                pair[0] = chars[i]
                pair[1] = chars[i + 1]
                PairCipher.decrypt(pair, '\u7948', '\ueeda', '\u62e9', '\u08f9')
                out[i] = pair[0]
                out[i + 1] = pair[1]
                i += 2
            }
            // The first decoded char gives the length of the text that follows it.
            return String(out, 1, out[0].code)
        }
    }
}
