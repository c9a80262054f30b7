/*
 * Looks up a POI for a visit by sending a session report to the configured service and turning the
 * highest-scoring candidate in its reply into a Poi. findPois(visitEvent) gathers the following
 * from VisitStore into a SessionReport: device details, labeled visits, recent activity, and the
 * home and work points. It sends the report's JSON through LookupResolver to the config's URL,
 * records the request and reply in the replay log database, then parses the reply. The
 * location-based lookup only logs a warning and returns null. The companion object holds tables
 * and keys that its helpers turn into the strings used as JSON keys, the header and the log text.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.location.Location

import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType12Config
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.logger.JedAILogger

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Returns at most one POI per visit, and null when there is none.
 */
class PoiRemoteFetcher @Inject constructor(
    private val context: Context,
    private val visitStore: VisitStore,
    private val lookupResolver: LookupResolver,
) : TransportationModel {
    /**
     * Must be assigned before findPois(visitEvent) runs, because configUrl and the Poi's algorithm
     * id read it. Reading a lateinit before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var config: PoiAlgorithmType12Config

    private val logger = JedAILogger.getLogger(PoiRemoteFetcher::class.java)

    init {
        // Package check; no action is taken on a match
        if (context.packageName == decode('\u4680', 247, 26) || context.packageName == decode('\ua970', 273, 31)) {
        }
    }

    /**
     * Rebuilt on every call, so a changed config.url applies to the next request. Both the request
     * and the log text use it.
     */
    private fun configUrl(): String = "${config.url}${decode('\u93a0', 6, 15)}"

    /**
     * Keeps no looked-up results between calls, so there is nothing to clear.
     */
    override fun reset() {
    }

    /**
     * Lookups by location are not served: a warning is logged and null returned, which callers
     * must treat as no POIs.
     */
    override fun findPois(location: Location): List<Poi>? {
        logger.warning { decodeMixed('\uf663', "", 177044044, "", "") }
        return null
    }

    override fun findPois(visitEvent: VisitEvent): List<Poi>? {
        val appVersion = visitStore.clusterData.appVersion(visitStore.context)
        val deviceModel = visitStore.clusterData.deviceModel(visitStore.context)
        val osVersion = visitStore.clusterData.osVersion(visitStore.context)
        // The session time bounds both the labeled visits loaded below and the activity-history
        // query.
        val sessionTime =
            VisitTimestampReader.readTimestamp(visitEvent, visitStore.databaseHelper.readableDatabaseSafe)
        val eventTime =
            VisitTimestampReader.timestampOf(visitEvent)
        val labeledVisits = visitStore.loadVisits(sessionTime)
        // The LinkedHashSets drop repeated tags and labels but keep first-seen order. Empty
        // strings are skipped, so a null or all-empty history gives empty sets and a false flag in
        // the snapshot.
        val poiUuids: MutableSet<String> = LinkedHashSet()
        val attrWhiteList: MutableSet<String> = LinkedHashSet()
        if (labeledVisits != null) {
            for (labeledVisit in labeledVisits) {
                if (labeledVisit.tag.isNotEmpty()) {
                    poiUuids.add(labeledVisit.tag)
                }
                if (labeledVisit.label.isNotEmpty()) {
                    attrWhiteList.add(labeledVisit.label)
                }
            }
        }
        val snapshot = VisitSnapshot(
            visitEvent,
            poiUuids,
            attrWhiteList,
            poiUuids.isNotEmpty(),
            visitStore.systemTime,
            sessionTime,
            eventTime,
            deviceModel,
            osVersion,
            visitStore.clusterData.homeCluster(visitStore.context),
            visitStore.clusterData.officeCluster(visitStore.context)
        )
        val visitEvents = visitStore.findVisits(visitEvent)
        // The last visit is picked by whether the event type is 1. Both flags compare its POI
        // model name with fixed names, and a visit without a model gets false for both.
        val currentVisit = visitStore.visitStore2.lastVisit(visitEvent.type == 1L)?.let { visit ->
            VisitRecord2(
                visit,
                visit.poiModel?.name == VisitStore.decode('\u0000', 101, 4).intern(),
                visit.poiModel?.name == VisitStore.decode('\uf80d', 105, 4).intern()
            )
        }
        // Queried with sessionTime minus 600000.
        val recentVisits =
            ActivityHistoryDao.findAllById(visitStore.databaseHelper.readableDatabaseSafe, sessionTime - 600000L)
        val uuid = visitStore.reportIdCreator.getUUID()
        // Only the first home POI is sent; a null or empty list leaves homePoint null.
        val homePoint = visitStore.poiManager.getHomePois()?.let { homePois ->
            homePois.getOrNull(0)?.let { home ->
                Point(home.latitude, home.longitude)
            }
        }
        val sessionReport = SessionReport(
            appVersion,
            uuid,
            homePoint,
            visitStore.workPoints(),
            snapshot,
            visitEvents,
            currentVisit,
            recentVisits,
            labeledVisits
        )

        val report = sessionReport.toJson()
        // A null or blank report is never sent: the error is logged and response stays null, so
        // bestCandidate yields null and no POI results. The replay entry is still written.
        val response: String?
        if (report.isNullOrBlank()) {
            logger.error { decodePairs("") }
            response = null
        } else {
            // The request carries one fixed header and the report JSON as its value. The resolver
            // returns the reply text, or null.
            val request = ValueRequest(configUrl())
            request.addHeader(decode('\u0000', 39, 12), decode('\ue86d', 51, 16))
            request.setValue(report)
            response = lookupResolver.lookupByRequest(request)
        }

        // Covers the snapshot end time, the request id, the URL and the reply; a null reply prints
        // as "null".
        val logText = "${decode('\u0000', 161, 17)}${sessionReport.snapshot.endTime}\n" +
            "${decode('\u56e4', 178, 12)}${sessionReport.requestId}\n" +
            "${decode('\u0000', 190, 6)}${configUrl()}" +
            "${decode('\u2d52', 196, 16)}$response\n"
        // A fresh ReplayLogDatabase is opened on each call. If no writable database is available,
        // the insert is skipped and rowId is null. The entry is keyed by the event timestamp and
        // stores the report JSON built again.
        val rowId = ReplayLogDatabase(context).getWritableDatabaseSafe()?.let { database ->
            ReplayLogDao.insert(database, ReplayLogEntry(visitEvent.timestamp, sessionReport.toJson(), logText))
        }
        // A null row id and one below 1 both count as a failed insert. The failure is only logged,
        // and the lookup carries on.
        if (rowId == null || rowId < 1L) {
            logger.error { "${decodeGrid(40, "", 112.toByte())}$visitEvent" }
        }

        // Only the best candidate is used; any other entries in the reply are dropped.
        val best = bestCandidate(response)
        val poi = if (best == null) {
            null
        } else {
            // Missing coordinates default to 0.0 instead of failing.
            val latitude = best.optDouble(decode('\u0000', 123, 3), 0.0)
            val longitude = best.optDouble(decode('\u4746', 126, 3), 0.0)
            // has() checks only that the key is present. When it is absent, buildPolygon gets null
            // with the centre coordinates.
            val polygonPoints = if (best.has(decode('\u0000', 129, 7))) {
                parsePoints(best.getJSONObject(decode('\u0000', 129, 7)))
            } else {
                null
            }
            // When this optional object is absent, the last two Poi arguments are null. When
            // present, they are read with the same two keys as the first two fields, giving an
            // empty string if a key is missing inside it.
            val nested = best.optJSONObject(decode('\u03a4', 136, 5))
            Poi(
                best.optString(decode('\u0000', 79, 2), ""),
                best.optString(decode('\u0000', 81, 4), ""),
                best.optString(decode('\ud690', 85, 4), ""),
                "",
                best.optString(decode('\u0000', 89, 10), ""),
                best.optString(decode('\u0000', 99, 19), ""),
                best.optString(decode('\u6b7d', 118, 5), ""),
                latitude,
                longitude,
                buildPolygon(polygonPoints, latitude, longitude),
                config.algorithmType.algorithmTypeId,
                nested?.optString(decode('\u0000', 79, 2)),
                nested?.optString(decode('\u0000', 81, 4)),
            )
        }
        // No candidate means null, not an empty list.
        return if (poi != null) listOf(poi) else null
    }

    /**
     * Returns null in each of these cases: a null, blank or unparseable reply, a missing candidate
     * array, or an empty one.
     */
    private fun bestCandidate(responseText: String?): JSONObject? {
        if (responseText.isNullOrBlank()) {
            return null
        }

        try {
            val response = JSONObject(responseText)
            val candidates = response.optJSONArray(decode('\u0000', 67, 7)) ?: return null
            if (candidates.length() == 0) {
                return null
            }

            // Pick the entry with the highest score
            var bestIndex = 0
            // Starting at index 0 with score 0.0 means the first entry wins when no score is above
            // zero. The strict > keeps the earlier of tied entries: scores 0.4, 0.9, 0.9 pick
            // index 1.
            var bestScore = 0.0
            for (i in 0 until candidates.length()) {
                // An entry that is not an object throws JSONException, and the catch below turns
                // that into null for the whole reply.
                val candidate = candidates.getJSONObject(i)
                val score = candidate.optDouble(decode('\u1034', 74, 5), 0.0)
                if (score > bestScore) {
                    bestScore = score
                    bestIndex = i
                }
            }
            return candidates.getJSONObject(bestIndex)
        } catch (e: JSONException) {
            // Logs the reply text and the exception message, then falls through to return null.
            logger.error {
                "${decodeReversed(null, null, 127, "")}$responseText${decodeReversed(null, null, 127, "")}${e.message}"
            }
        }
        return null
    }

    companion object {
        /**
         * Tables and keys read only by the helpers below.
         */
        private val stringTable = charArrayOf()
        private const val STRING_KEY = -674695276468114235L

        private const val PAIR_KEY_1 = '\u5d5a'
        private const val PAIR_KEY_2 = '\ud170'
        private const val PAIR_KEY_3 = '\ue955'
        private const val PAIR_KEY_4 = '\ue485'

        private const val MIXED_LONG_KEY = 0L
        private const val MIXED_INT_KEY = 0
        private const val MIXED_CHAR_KEY = '\u8ae6'

        private val gridTable = charArrayOf()
        private const val GRID_SIZE = '\u0004'

        private val reversedTable = charArrayOf()
        private const val REVERSED_SHIFT = 276
        private val REVERSED_FROM_BYTES = true
        private val REVERSED_FROM_CHARS = true

        /**
         * Builds l chars from stringTable starting at i. Each table char is XORed with idx times
         * STRING_KEY and with c, then cut to 16 bits; at idx 0 only c applies. The result is
         * interned, so equal results share one String instance.
         */
        @JvmStatic
        fun decode(c: Char, i: Int, l: Int): String = buildString {
            repeat(l) { idx ->
                append((stringTable[i + idx].code.toLong() xor (idx * STRING_KEY) xor c.code.toLong()).toInt().toChar())
            }
        }.intern()

        /**
         * Works two chars at a time through PairCipher.decrypt, so the input length must be even.
         * The first output char gives the length of the returned string, which is taken from index
         * 1 onward.
         */
        private fun decodePairs(text: String): String {
            val input = text.toCharArray()
            val output = CharArray(input.size)
            val pair = CharArray(2)
            var i = 0
            while (i < input.size) {
                pair[0] = input[i]
                pair[1] = input[i + 1]
                PairCipher.decrypt(pair, PAIR_KEY_1, PAIR_KEY_2, PAIR_KEY_3, PAIR_KEY_4)
                output[i] = pair[0]
                output[i + 1] = pair[1]
                i += 2
            }
            // The first decoded char holds the length of the result
            return String(output, 1, output[0].code)
        }

        /**
         * The seed's first char is XORed with c and the key's third char is raised by shift, so
         * key needs at least three chars. For each data char, KeyStream.advance updates both
         * states, and the char is then XORed with stateA at (i + 3) % 4, so stateA needs four
         * entries.
         */
        private fun decodeMixed(c: Char, seed: String, shift: Int, data: String, key: String): String {
            val stateA = seed.toCharArray()
            val stateB = key.toCharArray()
            stateA[0] = (stateA[0].code xor c.code).toChar()
            stateB[2] = stateB[2] + shift
            val input = data.toCharArray()
            val output = CharArray(input.size)
            for (i in input.indices) {
                KeyStream.advance(stateA, stateB, i)
                output[i] = (input[i].code.toLong() xor stateA[(i + 3) % 4].code.toLong() xor MIXED_LONG_KEY
                    xor MIXED_INT_KEY.toLong() xor MIXED_CHAR_KEY.code.toLong()).toInt().toChar()
            }
            return String(output)
        }

        /**
         * Converts length chars two at a time. With an odd length, the last char is only lowered
         * by offset: length 5 handles pairs 0-1 and 2-3 and shifts char 4 alone.
         */
        private fun decodeGrid(length: Int, text: String, offset: Byte): String {
            val input = text.toCharArray()
            val output = CharArray(length)
            var pairEnd = length
            if (pairEnd % 2 != 0) {
                pairEnd--
                output[pairEnd] = (input[pairEnd].code - offset).toChar()
            }
            if (pairEnd > 1) {
                var i = 0
                while (i < pairEnd) {
                    val first = input[i]
                    val second = input[i + 1]
                    // Equal pairs skip the grid and are lowered by offset, like the odd tail.
                    if (first == second) {
                        output[i] = (first.code - offset).toChar()
                        output[i + 1] = (second.code - offset).toChar()
                    } else {
                        val firstColumn = GridCipher.columnOf(first, GRID_SIZE)
                        val firstRow = GridCipher.rowOf(first, GRID_SIZE)
                        val secondColumn = GridCipher.columnOf(second, GRID_SIZE)
                        val secondRow = GridCipher.rowOf(second, GRID_SIZE)
                        // Same row: each char moves to the column GridCipher.nextIndex gives. Same
                        // column: each moves to the next row. Otherwise each char keeps its own
                        // column and takes the other's row. The cells found index gridTable.
                        if (firstRow == secondRow) {
                            val nextFirstColumn = GridCipher.nextIndex(firstColumn, GRID_SIZE)
                            val nextSecondColumn = GridCipher.nextIndex(secondColumn, GRID_SIZE)
                            val firstCell = GridCipher.cellAt(nextFirstColumn, firstRow, GRID_SIZE)
                            val secondCell = GridCipher.cellAt(nextSecondColumn, secondRow, GRID_SIZE)
                            output[i] = gridTable[firstCell]
                            output[i + 1] = gridTable[secondCell]
                        } else if (firstColumn == secondColumn) {
                            val nextFirstRow = GridCipher.nextIndex(firstRow, GRID_SIZE)
                            val nextSecondRow = GridCipher.nextIndex(secondRow, GRID_SIZE)
                            val firstCell = GridCipher.cellAt(firstColumn, nextFirstRow, GRID_SIZE)
                            val secondCell = GridCipher.cellAt(secondColumn, nextSecondRow, GRID_SIZE)
                            output[i] = gridTable[firstCell]
                            output[i + 1] = gridTable[secondCell]
                        } else {
                            val firstCell = GridCipher.cellAt(firstColumn, secondRow, GRID_SIZE)
                            val secondCell = GridCipher.cellAt(secondColumn, firstRow, GRID_SIZE)
                            output[i] = gridTable[firstCell]
                            output[i + 1] = gridTable[secondCell]
                        }
                    }
                    i += 2
                }
            }
            return String(output)
        }

        /**
         * Reads its input from last to first, maps each code through reversedTable after adjusting
         * it by base, and lowers the result by REVERSED_SHIFT. Because REVERSED_FROM_BYTES is
         * true, the byte path is the one taken and bytes must be non-null. Bytes are signed, so
         * ISO-8859-1 chars above 127 give negative values before base is added.
         */
        private fun decodeReversed(codes: IntArray?, chars: String?, base: Int, bytes: String?): String {
            val byteData = bytes?.toByteArray(Charsets.ISO_8859_1)
            val charData = chars?.toCharArray()
            if (REVERSED_FROM_BYTES) {
                val data = byteData!!
                val output = CharArray(data.size)
                for (i in data.indices) {
                    output[i] = (reversedTable[data[data.size - 1 - i] + base].code - REVERSED_SHIFT).toChar()
                }
                return String(output)
            }
            if (REVERSED_FROM_CHARS) {
                val data = charData!!
                val output = CharArray(data.size)
                for (i in data.indices) {
                    output[i] = (reversedTable[data[data.size - 1 - i].code - base].code - REVERSED_SHIFT).toChar()
                }
                return String(output)
            }
            val data = codes!!
            val output = CharArray(data.size)
            for (i in data.indices) {
                output[i] = (reversedTable[data[data.size - 1 - i] - base].code - REVERSED_SHIFT).toChar()
            }
            return String(output)
        }
    }
}
