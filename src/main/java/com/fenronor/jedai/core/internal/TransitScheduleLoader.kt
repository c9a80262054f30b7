package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import android.util.Pair
import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping
import com.fenronor.jedai.core.logger.JedAILogger
import java.nio.ByteBuffer
import java.util.Locale
import java.util.Objects

internal object TransitScheduleLoader {
    private const val KEY = -5306414573872842561L

    // Character table holding all encoded strings of this class.
    private val table = CharArray(2373)

    init {
        ByteBuffer.wrap("".toByteArray(charset(""))).asCharBuffer().get(table, 0, 2373)
    }

    private val logger = JedAILogger.getLogger(TransitScheduleLoader::class.java)

    data class ScheduleEntry(
        val jedaiType: Int,
        val stopId: Int,
        val routeId: Int,
        val tripId: Int,
        val departureTime: Long,
        val headsign: String,
        val extraValue: Int
    )

    @JvmStatic
    fun loadSchedules(
        database: SQLiteDatabase,
        range: Pair<Long, Long>
    ): List<RecordKey> {
        val startTime = range.first
        val endTime = range.second

        val cursor = database.rawQuery(
            decode('\ud690', 10, 1787),
            arrayOf(startTime.toString(), endTime.toString())
        ) ?: run {
            logger.error(decode('\u9701', 1797, 42))
            return emptyList()
        }

        cursor.use { stCursor ->
            val rows = HashMap<String, MutableList<ScheduleEntry>>()
            while (stCursor.moveToNext()) {
                val jedaiType = stCursor.getInt(stCursor.getColumnIndex(decode('\uc2b5', 1839, 9)))
                val stopId = stCursor.getInt(stCursor.getColumnIndex(decode('\u0000', 1848, 10)))
                val routeId = stCursor.getInt(stCursor.getColumnIndex(decode('\u0000', 1858, 8)))
                val tripId = stCursor.getInt(stCursor.getColumnIndex(decode('\u0000', 1866, 12)))
                val dayOfWeek = stCursor.getInt(stCursor.getColumnIndex(decode('\uc9da', 1878, 9)))
                val extraValue = stCursor.getInt(stCursor.getColumnIndex(decode('\uffc5', 1887, 11)))
                val headsign = stCursor.getString(stCursor.getColumnIndex(decode('\ued87', 1898, 7)))
                val departureTime = stCursor.getLong(stCursor.getColumnIndex(decode('\u0000', 1905, 14)))

                if (isWithinSchedule(headsign, departureTime, dayOfWeek)) {
                    val groupKey = String.format(Locale.ENGLISH, decode('\u0000', 1933, 8), jedaiType, stopId, routeId)
                    rows.getOrPut(groupKey) { mutableListOf() }
                        .add(
                            ScheduleEntry(
                                jedaiType,
                                stopId,
                                routeId,
                                tripId,
                                departureTime,
                                headsign,
                                extraValue
                            )
                        )
                }
            }

            return buildRecords(rows)
        }
    }

    private fun isWithinSchedule(headsign: String?, depTime: Long, dayOfWeek: Int): Boolean {
        if (headsign.isNullOrEmpty()) {
            logger.warning(decode('\uc2e6', 1987, 61))
            return false
        }

        if (!JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.containsKey(headsign)) {
            logger.warning(decode('\u480c', 2048, 8) + headsign + decode('\u1cd1', 2056, 23))
            return false
        }

        // Allowed duration range in minutes.
        val durationRange: Pair<Int, Int> = when (headsign) {
            decode('\u6963', 2274, 16) -> Pair(10, 300)
            decode('\u0000', 2260, 14) -> Pair(10, 300)
            decode('\ue80c', 2227, 10) -> Pair(10, 720)
            decode('\u9857', 2204, 10) -> Pair(10, 2880)
            decode('\u6e19', 2297, 12) -> Pair(10, 300)
            decode('\ub134', 2198, 6) -> Pair(10, 300)
            decode('\ueee2', 2341, 8) -> Pair(10, 240)
            decode('\u0000', 2329, 12) -> Pair(10, 300)
            decode('\u4a9b', 2349, 13) -> Pair(10, 300)
            decode('\u0000', 2195, 3) -> Pair(10, 300)
            decode('\u0000', 2326, 3) -> Pair(10, 300)
            decode('\u0000', 2237, 3) -> Pair(10, 300)
            decode('\u1cfc', 2214, 3) -> Pair(10, 300)
            decode('\u0000', 2256, 4) -> Pair(10, 300)
            decode('\uae59', 2362, 4) -> Pair(10, 720)
            decode('\ue9ec', 2314, 12) -> Pair(10, 300)
            decode('\ud91c', 2309, 5) -> Pair(10, 720)
            decode('\u0000', 2217, 10) -> Pair(60, 600)
            decode('\uab7f', 2247, 9) -> Pair(10, 300)
            decode('\u0000', 2188, 7) -> Pair(60, 600)
            decode('\u0000', 2366, 7) -> Pair(20, 999999)
            decode('\u0000', 2240, 7) -> Pair(60, 1560)
            decode('\u0000', 2290, 7) -> Pair(10, 2880)
            else -> Pair(20, 300)
        }
        val minInterval = durationRange.first
        val maxDuration = durationRange.second

        val minIntervalSeconds = minInterval * 60
        val maxDurationSeconds = maxDuration * 60
        if (depTime < minIntervalSeconds) {
            return false
        }
        if (depTime > maxDurationSeconds) {
            return false
        }

        // Allowed hour range.
        val hourRange: Pair<Int, Int> = when (headsign) {
            decode('\u6963', 2274, 16) -> Pair(5, 23)
            decode('\u0000', 2260, 14) -> Pair(5, 23)
            decode('\u6e19', 2297, 12) -> Pair(8, 22)
            decode('\ub134', 2198, 6) -> Pair(5, 23)
            decode('\ueee2', 2341, 8) -> Pair(8, 20)
            decode('\u0000', 2329, 12) -> Pair(5, 23)
            decode('\u4a9b', 2349, 13) -> Pair(5, 23)
            decode('\u0000', 2195, 3) -> Pair(8, 22)
            decode('\u0000', 2326, 3) -> Pair(5, 23)
            decode('\u0000', 2237, 3) -> Pair(5, 23)
            decode('\u1cfc', 2214, 3) -> Pair(8, 22)
            decode('\u0000', 2256, 4) -> Pair(5, 23)
            decode('\ue9ec', 2314, 12) -> Pair(5, 23)
            decode('\u0000', 2217, 10) -> Pair(8, 20)
            decode('\uab7f', 2247, 9) -> Pair(8, 22)
            decode('\u0000', 2188, 7) -> Pair(8, 20)
            else -> Pair(0, 24)
        }
        val startHour = hourRange.first
        val endHour = hourRange.second
        if (dayOfWeek < startHour) {
            return false
        }

        return dayOfWeek <= endHour
    }

    private fun buildRecords(
        rows: Map<String, List<ScheduleEntry>>
    ): List<RecordKey> {
        val records = mutableListOf<RecordKey>()
        for (group in rows.values) {
            if (group.isEmpty()) continue
            val first = group[0]
            val jedaiCategory = Objects.hash(first.jedaiType, first.stopId, first.routeId)
            records.add(
                RecordKey(
                    RecordSource.DATABASE,
                    first.jedaiType,
                    first.stopId,
                    jedaiCategory,
                    first.routeId,
                    first.tripId,
                    joinEntries(group),
                    null
                )
            )
        }
        return records
    }

    private fun joinEntries(group: List<ScheduleEntry>): String {
        val sb = StringBuilder()
        var separator = ""
        for (entry in group) {
            sb.append(separator)
                .append(entry.headsign)
                .append(decode('\u7098', 2165, 1))
                .append(entry.extraValue)
                .append(decode('\u0ed6', 2166, 1))
                .append(entry.departureTime)
            separator = decode('\u0000', 2167, 1)
        }
        return sb.toString()
    }

    // Decodes a string of the given length starting at the given offset of the character table.
    private fun decode(key: Char, offset: Int, length: Int): String {
        val result = CharArray(length)
        for (i in 0 until length) {
            result[i] = (table[offset + i].code.toLong() xor (i * KEY) xor key.code.toLong()).toInt().toChar()
        }
        return String(result)
    }
}
