/*
 * Serializes one session's data into a single JSON object string. toJson writes header fields,
 * then calls writeDistances, writeSnapshot, writeVisits, the optional last visit, writeActivities
 * and writeLocations in that order on one shared JsonWriter. Every JSON name comes from decode,
 * which reads a char table that the companion fills once at class load and that all instances
 * share. Null lists become empty arrays and a missing location falls back to zeros or -1
 * sentinels, so the top-level structure only varies by whether the last-visit entry is present.
 */
package com.fenronor.jedai.core.internal

import android.util.JsonWriter
import com.fenronor.jedai.common.activity.Activity
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.core.api.JedAI
import com.fenronor.jedai.core.logger.JedAILogger
import java.io.BufferedWriter
import java.io.StringWriter
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Holds the already-collected session data; nothing is written until toJson runs, and snapshot is
 * exposed as a plain field to Java callers.
 */
internal class SessionReport(
    private val sessionId: String,
    private val sessionName: String,
    private val startPoint: Point?,
    private val points: List<Point>?,
    @JvmField val snapshot: VisitSnapshot,
    private val visits: List<VisitRecord2?>?,
    private val lastVisit: VisitRecord2?,
    private val activities: List<Activity>?,
    private val records: List<VisitRecord>?
) {
    companion object {
        /**
         * Shared by every instance and filled once by the init block before any decode call can
         * read it.
         */
        private lateinit var stringData: CharArray
        private var stringKey = 0L

        init {
            loadStrings()
        }

        private fun loadStrings() {
            // The table holds 615 chars, so every offset plus length passed to decode must stay
            // within it; the highest used here is 580 + 7 = 587.
            val chars = CharArray(615)
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(chars, 0, 615)
            stringData = chars
            stringKey = -3057143710419108711L
        }

        // Decodes a stored string: each char is xored with its index times the key and with the given char
        private fun decode(key: Char, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                chars[i] = (stringData[offset + i].code.toLong() xor (i * stringKey) xor key.code.toLong())
                    .toInt().toChar()
            }
            return String(chars)
        }
    }

    private val logger = JedAILogger.getLogger(SessionReport::class.java)

    /**
     * Decoded once per instance and interned, so equal strings share one JVM instance.
     */
    private val reportType = decode('\u0000', 580, 7).intern()
    /**
     * Fixed for the life of this object: calling toJson twice repeats it, while each new
     * SessionReport gets a fresh random UUID.
     */
    @JvmField
    val requestId = UUID.randomUUID().toString()

    fun toJson(): String? {
        val stringWriter = StringWriter()
        // use closes the JsonWriter, which flushes the BufferedWriter into the StringWriter; the
        // read on the return line depends on it running after this block.
        JsonWriter(BufferedWriter(stringWriter)).use { jsonWriter ->
            jsonWriter.beginObject()
            // add report type, session id
            jsonWriter.name(decode('\u0000', 17, 8).intern()).value(reportType)
            jsonWriter.name(decode('\ue98e', 25, 13).intern()).value(sessionId)
            // add apiKey
            jsonWriter.name(decode('\u0000', 38, 7).intern()).value(JedAI.getApiKey())
            // add requestId
            jsonWriter.name(decode('\u6502', 45, 12).intern()).value(requestId)
            jsonWriter.name(decode('\u0000', 57, 16).intern()).value(sessionName)

            writeDistances(jsonWriter)
            writeSnapshot(jsonWriter)
            writeVisits(jsonWriter)
            lastVisit?.let {
                // The name is written only for a non-null lastVisit, so the key is absent
                // otherwise; writeVisit then supplies the value object.
                writeVisit(jsonWriter.name(decode('\u5075', 302, 17).intern()), it)
            }
            writeActivities(jsonWriter)
            writeLocations(jsonWriter)
            // all done
            jsonWriter.endObject()
        }

        return stringWriter.toString()
    }

    private fun writeDistances(jsonWriter: JsonWriter) {
        // Stays -1.0 when there is no start point or either location is unavailable.
        var distanceInitialKm = -1.0
        startPoint?.let {
            val location = LocationMapper.toLocation(it)
            val lastLocation = snapshot.lastLocation
            if (location != null && lastLocation != null) {
                // The distanceTo result is divided by 1000, so a distance of 2500 gives 2.5.
                distanceInitialKm = lastLocation.distanceTo(location) / 1000.0
            }
        }
        var nearestPointKm = -1.0
        val lastLocation = snapshot.lastLocation
        if (!points.isNullOrEmpty() && lastLocation != null) {
            // Starting at the maximum lets the first mappable point win the comparison; if every
            // point maps to null, the value stays Double.MAX_VALUE instead of -1.0.
            nearestPointKm = Double.MAX_VALUE
            points.forEach{
                // return@forEach skips only this point and continues the scan.
                val pointLocation = LocationMapper.toLocation(it) ?: return@forEach
                val distance = lastLocation.distanceTo(pointLocation) / 1000.0
                if (distance < nearestPointKm) {
                    nearestPointKm = distance
                }
            }
        }
        jsonWriter.name(decode('\u0000', 73, 18).intern()).value(distanceInitialKm)
        jsonWriter.name(decode('\u0efc', 91, 18).intern()).value(nearestPointKm)
    }

    private fun writeSnapshot(jsonWriter: JsonWriter) {
        jsonWriter.name(decode('\ucba4', 109, 5).intern()).beginObject()
        // The same table slice (114, 2) is reused in the visit, activity and location objects, so
        // their id fields share one name.
        jsonWriter.name(decode('\u0000', 114, 2).intern()).value(snapshot.visitId)
        // Without a last location, latitude, longitude, altitude and accuracy fall back to zero.
        jsonWriter.name(decode('\u0000', 116, 3).intern()).value(snapshot.lastLocation?.latitude ?: 0.0)
        jsonWriter.name(decode('\u0000', 119, 3).intern()).value(snapshot.lastLocation?.longitude ?: 0.0)
        jsonWriter.name(decode('\u42c8', 122, 21).intern()).value(snapshot.startTime)
        jsonWriter.name(decode('\u0000', 143, 8).intern()).value(snapshot.lastLocation?.altitude ?: 0.0)
        jsonWriter.name(decode('\u0000', 151, 8).intern()).value(snapshot.lastLocation?.accuracy ?: 0f)
        jsonWriter.name(decode('\u0000', 159, 11).intern()).value(snapshot.netCountry)
        jsonWriter.name(decode('\u0000', 170, 11).intern()).value(snapshot.simCountry)
        // Closed snapshots use their recorded end; open ones are measured against now.
        val duration = if (snapshot.hasEnd()) {
            snapshot.endTime - snapshot.startTime
        } else {
            // Now is shifted by the timezone offset before subtracting, so with startTime 1000 and
            // a shifted now of 61000 the duration is 60000.
            snapshot.systemTime.currentTimeMillis() + snapshot.systemTime.currentTimezoneOffset - snapshot.startTime
        }
        jsonWriter.name(decode('\u0000', 181, 8).intern()).value(duration)
        jsonWriter.name(decode('\u0000', 189, 14).intern()).value(snapshot.hasEnd())
        jsonWriter.name(decode('\u0000', 203, 14).intern()).value(snapshot.placeName)
        jsonWriter.name(decode('\ub42d', 217, 19).intern()).value(snapshot.placeId)
        jsonWriter.name(decode('\u0000', 236, 9).intern()).beginArray()
        writeJoined(jsonWriter, snapshot.tags)
        jsonWriter.endArray()
        jsonWriter.name(decode('\u0000', 247, 10).intern()).beginArray()
        writeJoined(jsonWriter, snapshot.labels)
        jsonWriter.endArray()
        jsonWriter.endObject()
    }

    /**
     * Writes each item as its own array element; the caller must open and close the array around
     * it.
     */
    private fun writeJoined(
        jsonWriter: JsonWriter,
        items: Collection<String>
    ) {
        items.forEach { item ->
            jsonWriter.value(item)
        }
    }

    private fun writeVisits(jsonWriter: JsonWriter) {
        jsonWriter.name(decode('\u939a', 257, 11).intern()).beginArray()
        visits?.forEach {
            // Null entries are skipped and a null list still yields an empty array.
            it?.let { visit ->
                writeVisit(jsonWriter, visit)
            }
        }
        jsonWriter.endArray()
    }

    private fun writeVisit(
        jsonWriter: JsonWriter,
        v: VisitRecord2
    ) {
        jsonWriter.beginObject()
        jsonWriter.name(decode('\u0000', 114, 2).intern()).value(v.visit.id)
        jsonWriter.name(decode('\u42c8', 122, 21).intern()).value(v.visit.enterDateTimeLocal)
        jsonWriter.name(decode('\u0000', 268, 20).intern()).value(v.visit.exitDateTimeLocal)
        jsonWriter.name(decode('\u0000', 116, 3).intern()).value(v.visit.latitude)
        jsonWriter.name(decode('\u0000', 119, 3).intern()).value(v.visit.longitude)
        jsonWriter.name(decode('\u0000', 143, 8).intern()).value(v.visit.altitude)
        // Accuracy is converted to Double before writing.
        jsonWriter.name(decode('\u0000', 151, 8).intern()).value(v.visit.accuracy.toDouble())
        jsonWriter.name(decode('\u0000', 159, 11).intern()).value(v.visit.netCountry)
        jsonWriter.name(decode('\u0000', 170, 11).intern()).value(v.visit.simCountry)
        jsonWriter.name(decode('\u0000', 288, 7).intern()).value(v.isEventBased)
        jsonWriter.name(decode('\ufc17', 295, 7).intern()).value(v.isInternal)
        jsonWriter.endObject()
    }

    private fun writeActivities(jsonWriter: JsonWriter) {
        jsonWriter.name(decode('\u1e2d', 342, 15).intern()).beginArray()
        // A null activities list yields an empty array.
        activities?.forEach {
            jsonWriter.beginObject()
            jsonWriter.name(decode('\u0000', 357, 21).intern()).value(it.startTimestampLocal)
            jsonWriter.name(decode('\u0000', 378, 20).intern()).value(it.stopTimestampLocal)
            jsonWriter.name(decode('\u0000', 398, 13).intern()).value(it.activityType)
            jsonWriter.name(decode('\u54a2', 411, 10).intern()).value(it.rideConfidence)
            jsonWriter.name(decode('\u0000', 421, 12).intern()).value(it.vehicleType)
            jsonWriter.name(decode('\u0000', 114, 2).intern()).value(it.id)
            jsonWriter.name(decode('\u0000', 433, 17).intern()).value(it.startLocationId)
            jsonWriter.name(decode('\u0000', 450, 16).intern()).value(it.stopLocationId)
            jsonWriter.endObject()
        }
        jsonWriter.endArray()
    }

    private fun writeLocations(jsonWriter: JsonWriter) {
        jsonWriter.name(decode('\u0000', 466, 9).intern()).beginArray()
        // One object per record; a record without a location gets zeros for its numeric fields.
        records?.forEach {
            val location = it.location
            jsonWriter.beginObject()
            jsonWriter.name(decode('\u0000', 114, 2).intern()).value(it.visitId)
            jsonWriter.name(decode('\u0000', 475, 19).intern()).value(it.startTimeMs)
            jsonWriter.name(decode('\u0000', 116, 3).intern()).value(location?.latitude ?: 0.0)
            jsonWriter.name(decode('\u0000', 119, 3).intern()).value(location?.longitude ?: 0.0)
            jsonWriter.name(decode('\u0000', 143, 8).intern()).value(location?.altitude ?: 0.0)
            jsonWriter.name(decode('\u0000', 151, 8).intern()).value((location?.accuracy ?: 0f))
            jsonWriter.name(decode('\ua3f9', 494, 5).intern()).value((location?.speed ?: 0f))
            jsonWriter.name(decode('\u0000', 499, 7).intern()).value((location?.bearing ?: 0f))
            jsonWriter.name(decode('\u4962', 506, 8).intern()).value((location?.provider ?: ""))
            // Country values come from the snapshot, not the record, so every location object
            // repeats the same two values.
            jsonWriter.name(decode('\u0000', 159, 11).intern()).value(snapshot.netCountry)
            jsonWriter.name(decode('\u0000', 170, 11).intern()).value(snapshot.simCountry)
            jsonWriter.name(decode('\ubfda', 514, 9).intern()).value(it.type)
            jsonWriter.name(decode('\u82ef', 523, 19).intern()).value(it.count)
            jsonWriter.endObject()
        }
        jsonWriter.endArray()
    }
}
