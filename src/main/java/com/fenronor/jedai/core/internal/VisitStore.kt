/*
 * Looks up a stored visit id for a visit event's location and returns that visit's queued records.
 * It also loads recent visit rows from the location DAO into VisitRecord objects and lists the
 * work POI coordinates. findVisits first calls visitIdAt, which runs a raw SQL query on the
 * readable database and accepts the first row only if it lies within 30 metres. That id then keys
 * the lookup in the ReportQueue. The companion's char-table and key-stream routines assemble the
 * query text and the log messages at runtime.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.location.Location
import android.text.TextUtils
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.reporter.ReportIDCreator
import com.fenronor.jedai.core.repository.JedAIDatabaseHelper
import com.fenronor.jedai.core.storage.database.DatabaseHelper
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Injected as a singleton, so all callers share one instance and its collaborators. The class
 * keeps no mutable state of its own.
 */
@Singleton
class VisitStore @Inject constructor(
    internal val context: Context,
    internal val databaseHelper: JedAIDatabaseHelper,
    internal val poiManager: PersonalPoiManager,
    internal val visitStore2: ReportQueue,
    private val locationDao: LocationDao,
    internal val clusterData: HomeOfficeClusterCalculator.ClusterData,
    internal val reportIdCreator: ReportIDCreator,
    internal val systemTime: SystemTime,
) {
    private val logger = JedAILogger.getLogger(VisitStore::class.java)

    internal fun findVisits(event: VisitEvent): List<VisitRecord2> {
        // A missing location ends the lookup early with a warning and an empty list, so callers
        // never receive null from this method.
        val location = event.location ?: run {
            logger.warning { decodeTable(noLocationChars, NO_LOCATION_KEY, '\u0000', 0, 55).intern() }
            return emptyList()
        }

        val visitId = visitIdAt(location)
        // visitIdAt returns 0 both when no row matches and when the nearest row is over 30 m away,
        // so any id below 1 means no known visit.
        if (visitId < 1L) {
            logger.warning {
                decodeStream('\u0000', "", 138926651, "", "", NO_VISIT_ID_KEY, 0, '\u0000').intern() +
                    event.location +
                    decodeStream('\u0000', "", 0, "", "", NO_VISIT_ID_KEY, 0, '\u0000').intern()
            }
            return emptyList()
        }

        // A null answer from the queue also becomes an empty list, and each returned visit is
        // wrapped with both flags set to false.
        return visitStore2.getVisits(visitId)?.map { VisitRecord2(it, false, false) } ?: emptyList()
    }

    internal fun loadVisits(freshTime: Long): List<VisitRecord>? {
        // Look back ten minutes before the given time
        val timeIn = freshTime - 600000L - 1L
        val timeOut = systemTime.currentTimeMillis()
        locationDao.poisVisits(timeIn, timeOut, true).use { cursor ->
            if (cursor == null || !cursor.moveToFirst()) {
                logger.warning {
                    decodeStream('\u0000', "", 1325012360, "", "", NO_CURSOR_KEY, 0, '\u0000').intern()
                }
                return null
            }
            val visits = mutableListOf<VisitRecord>()
            do {
                val visit = VisitRecord().also {
                    // Column positions are fixed (0 id, 2 start time, 11 to 14 tag, type, score
                    // and count, 15 to 19 text fields defaulting to empty strings), so any change
                    // to the DAO's column order must be mirrored here.
                    it.visitId = cursor.getLong(0)
                    it.startTimeMs = cursor.getLong(2)
                    it.score = cursor.getDouble(13)
                    it.type = cursor.getString(12)
                    it.tag = cursor.getString(11)
                    it.count = cursor.getInt(14)
                    it.note = cursor.getString(15) ?: ""
                    it.label = cursor.getString(16) ?: ""
                    it.name = cursor.getString(17) ?: ""
                    it.externalUrl = cursor.getString(18) ?: ""
                    it.address = cursor.getString(19) ?: ""
                    val provider = cursor.getString(10)
                    // The provider comes from column 10. Coordinates come from columns 4 and 5,
                    // altitude from 7, accuracy from 6, speed from 8 and bearing from 9.
                    it.location = Location(provider).apply {
                        latitude = cursor.getDouble(4)
                        longitude = cursor.getDouble(5)
                        altitude = cursor.getDouble(7)
                        accuracy = cursor.getFloat(6)
                        speed = cursor.getFloat(8)
                        bearing = cursor.getFloat(9)
                    }
                }
                visits.add(visit)
            } while (cursor.moveToNext())
            return visits
        }
    }

    internal fun workPoints(): List<Point>? {
        // Returns null when the manager has no work POIs; otherwise it returns one Point per POI,
        // keeping only latitude and longitude.
        return poiManager.workPois?.map { Point(it.latitude, it.longitude) }
    }

    private fun visitIdAt(point: Point): Long {
        // This fragment is appended twice, in the middle and at the end of the query. The
        // fragments at offsets 121 and 129 also appear twice.
        val repeated = decode('\u0000', 112, 5).intern()
        val joined = TextUtils.join(
            decode('\u0578', 117, 1).intern(),
            arrayOf(
                decode('\uf3a6', 118, 3).intern(),
                decode('\u1a7d', 121, 8).intern(),
                decode('\u0000', 129, 9).intern()
            )
        )
        val selection = StringBuilder()
            .append(decode('\u3115', 138, 7).intern())
            .append(joined)
            .append(decode('\u128a', 145, 6).intern())
            .append(decode('\u1a7d', 121, 8).intern())
            .append(decode('\u0000', 151, 5).intern())
            .append(decode('\u0000', 156, 5).intern())
            .append(decode('\u0000', 129, 9).intern())
            .append(decode('\u0000', 161, 7).intern())
            .append(repeated)
            .append(decode('\ub7ea', 168, 6).intern())
            .append(decode('\ue52d', 174, 7).intern())
            .append(decode('\u1407', 181, 7).intern())
            .append(decode('\u2464', 188, 14).intern())
            .append(decode('\u607e', 202, 2).intern())
            .append(decode('\u3041', 204, 10).intern())
            .append(repeated)
            .toString()

        // rawQuery binds these in order to the query's ? placeholders: latitude, then longitude,
        // then the fixed "3".
        val selectionArgs = arrayOf(
            point.latitude.toString(),
            point.longitude.toString(),
            "3"
        )

        (databaseHelper as DatabaseHelper).readableDatabaseSafe.rawQuery(selection, selectionArgs).use { cursor ->
            if (cursor == null || !cursor.moveToFirst()) {
                return 0L
            }

            // Only the first row is checked, using its columns 1 and 2 as coordinates. If the
            // point cannot be turned into a Location, the distance falls back to 31 m, just over
            // the limit, so the row is rejected.
            val distance = LocationMapper.toLocation(point)?.let { pointLocation ->
                Location("").apply {
                    latitude = cursor.getDouble(1)
                    longitude = cursor.getDouble(2)
                }.let { (pointLocation.distanceTo(it)) }
            } ?: 31.0f

            // For example, a row 25 m away returns its column-0 id, while a row 30.5 m away
            // returns 0.
            return if (distance <= 30) cursor.getLong(0) else 0L
        }
    }

    internal companion object {
        private val encodedChars = charArrayOf()
        private const val ENCODED_KEY = 2554721690164054118L

        private val noLocationChars = charArrayOf()
        private const val NO_LOCATION_KEY = -6767540930311558083L

        private const val NO_CURSOR_KEY = 8978764115598988374L

        private const val NO_VISIT_ID_KEY = 8280935828138080941L

        /**
         * Decodes a slice of the shared encodedChars table with ENCODED_KEY, where offset and
         * length select the slice.
         */
        internal fun decode(seed: Char, offset: Int, length: Int): String =
            decodeTable(encodedChars, ENCODED_KEY, seed, offset, length)

        // Decodes an obfuscated string constant stored in a char table
        private fun decodeTable(table: CharArray, mask: Long, seed: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                // Char i is the table char at offset+i, XORed with i*mask and with the seed, then
                // cut to 16 bits by toInt().toChar(). At i=0 the mask term is zero, so the first
                // char is the table char XOR the seed. offset+length must not exceed the table
                // size.
                chars[i] = (table[offset + i].code.toLong() xor (i * mask) xor seed.code.toLong()).toInt().toChar()
            }
            return String(chars)
        }

        // Decodes an obfuscated string constant with a per-char key stream
        private fun decodeStream(
            seed: Char,
            state: String,
            shift: Int,
            data: String,
            key: String,
            mask: Long,
            salt: Int,
            extra: Char,
        ): String {
            val stateChars = state.toCharArray()
            val keyChars = key.toCharArray()
            // The seed changes the first state char and shift raises the third key char before the
            // loop, so both values alter every later output char.
            stateChars[0] = (stateChars[0].code xor seed.code).toChar()
            keyChars[2] = keyChars[2] + shift
            val dataChars = data.toCharArray()
            val out = CharArray(dataChars.size)
            for (i in out.indices) {
                // advance updates stateChars in place at every step, so output char i depends on
                // all earlier steps. The char is then XORed with stateChars[(i+3)%4] (index 3 for
                // i=0, index 0 for i=1), mask, salt and extra. The output is always as long as
                // data.
                KeyStream.advance(stateChars, keyChars, i)
                out[i] = (dataChars[i].code.toLong() xor stateChars[(i + 3) % 4].code.toLong() xor mask xor
                    salt.toLong() xor extra.code.toLong()).toInt().toChar()
            }
            return String(out)
        }
    }
}
