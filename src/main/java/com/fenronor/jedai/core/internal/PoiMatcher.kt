/*
 * Matches a location to the user's personal POIs. getPoisForVisit turns a visit's location into an
 * android Location and hands it to getPoisNear, which asks nearestPoi once for each of two labels
 * and collects the non-null answers. nearestPoi picks the list for a label from poiManager, then
 * scans it for the closest POI within a fixed radius. The companion object holds mutable static
 * tables and keys that the private helpers read to build label and log text. Instances keep no
 * state of their own, so reset has nothing to clear.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.PersonalPoiManager
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject

/**
 * Implements [PoiProvider] by matching geographic locations to the closest personal
 * Points of Interest managed by [PersonalPoiManager].
 *
 * @property poiManager The manager that provides the user's personal POIs.
 */
internal class PoiMatcher @Inject constructor(
    private val poiManager: PersonalPoiManager
) : PoiProvider {
    private val logger: JedAILogger = JedAILogger.getLogger(PoiMatcher::class.java)

    override fun getPoisForVisit(event: VisitEvent): List<Poi>? {
        // A missing location or a failed mapping gives null rather than an empty list, so callers
        // can tell "no location" apart from "nothing near".
        val location = event.location ?: return null

        val targetLoc = LocationMapper.toLocation(location) ?: return null

        val pois = getPoisNear(targetLoc)
        return pois
    }

    override fun getPoisNear(location: Location): List<Poi>? {
        val validPois = buildList {
            // Each call adds at most one POI, so the list holds zero, one or two entries in call
            // order; nothing removes duplicates, and it is empty rather than null when neither
            // label matches.
            nearestPoi(location, decodeString(null, null, 127, ""))?.let { add(it) }
            nearestPoi(location, decodeString(null, null, 127, ""))?.let { add(it) }
        }
        return validPois
    }

    override fun reset() {
        // Holds no state that needs resetting.
    }

    private fun nearestPoi(location: Location, label: String): Poi? {
        logger.finer { decodeWithKey(trimKey, "") + label + decodeWithKey(trimKey, "") + location }

        // Get all POIs registered under the given label
        val eligiblePois: List<Poi>? = when (label.hashCode()) {
            2255103 -> if (label == decodeString(null, null, 127, "")) poiManager.getHomePois() else emptyList()
            2702129 -> if (label == decodeString(null, null, 127, "")) poiManager.getWorkPois() else emptyList()
            else -> emptyList()
        }

        // This covers a null list from the manager as well as an empty one; both log a warning and
        // return null.
        if (eligiblePois.isNullOrEmpty()) {
            logger.warning {
                decodeSegment("", intArrayOf(), false) + label +
                    decodeSegment("", intArrayOf(), true) + location
            }
            return null
        }

        logger.finer {
            eligiblePois.size.toString() + decodeWithKey(listKey, "") + label +
                decodeWithKey(listKey, "") + location
        }

        var closestPoi: Poi? = null
        // Starting at Float.MAX_VALUE lets the first POI inside the radius always win.
        var minDistance = Float.MAX_VALUE
        // One Location is reused for every POI and only its latitude and longitude are
        // overwritten, which is all distanceTo reads here.
        val poiLocation = Location("")

        for (poi in eligiblePois) {
            poiLocation.latitude = poi.latitude
            poiLocation.longitude = poi.longitude

            val distance = location.distanceTo(poiLocation)

            // Both bounds are strict. POIs at 40 m and 120 m give the 40 m one; POIs at 150 m and
            // 200 m give null. A POI at exactly 100 m is skipped, and on a tie the earlier POI is
            // kept.
            if (distance < POI_RADIUS_METERS && distance < minDistance) {
                minDistance = distance
                closestPoi = poi
            }
        }

        // When nothing was in range, closestPoi?.id concatenates as the text "null".
        logger.finer { decodeXor('\u0000', 0, 4) + closestPoi?.id + decodeXor('\u0000', 4, 23) + location }
        return closestPoi
    }

    companion object {
        /**
         * Location.distanceTo returns metres, so this radius is in metres.
         */
        private const val POI_RADIUS_METERS: Float = 100.0f

        // Lookup table and settings for decodeString
        private var charTable = CharArray(0)
        private var shift = 222
        private var useChars = true
        private var useBytes = true

        // Lookup table and key for decodeXor
        private var entryChars: CharArray = CharArray(0)
        private var entryKey = 3817174918915500277L

        // Lookup table for decodeSegment
        private var segmentChars: CharArray = CharArray(0)

        // Keys for decodeWithKey
        private var trimKey = -446802336993257749L
        private var listKey = -8081945032298062882L

        /**
         * Decodes a string from [charTable], reading the indices in reverse order from
         * [raw]'s bytes, from [text]'s characters or from [codes].
         */
        @JvmStatic
        fun decodeString(codes: IntArray?, text: String?, offset: Int, raw: String?): String {
            val bytes = raw?.toByteArray(charset(""))
            val chars = text?.toCharArray()
            val table = charTable
            val base = shift
            // The bytes branch wins over chars, which wins over codes. Whichever branch runs needs
            // its source to be non-null, or the !! throws.
            if (useBytes) {
                val source = bytes!!
                val length = source.size
                val out = CharArray(length)
                for (i in 0 until length) {
                    // Output is reversed: for length 3, out[0] is read from source[2]. Byte
                    // indices add the offset, while the char and code branches subtract it.
                    out[i] = table[source[length - 1 - i] + offset] - base
                }
                return String(out)
            }
            if (useChars) {
                val source = chars!!
                val length = source.size
                val out = CharArray(length)
                for (i in 0 until length) {
                    out[i] = table[source[length - 1 - i].code - offset] - base
                }
                return String(out)
            }
            val source = codes!!
            val length = source.size
            val out = CharArray(length)
            for (i in 0 until length) {
                out[i] = table[source[length - 1 - i] - offset] - base
            }
            return String(out)
        }

        // XORs a slice of entryChars with a position-dependent key
        private fun decodeXor(seed: Char, start: Int, length: Int): String {
            val out = CharArray(length)
            for (i in 0 until length) {
                // Converting to Int and then Char keeps the low 16 bits. At i = 0 the key term is
                // zero, so the result is just the table character XOR the seed.
                out[i] = (entryChars[start + i].code.toLong() xor (i * entryKey) xor seed.code.toLong())
                    .toInt().toChar()
            }
            return String(out)
        }

        /**
         * Decodes a slice of [segmentChars]; [segment] holds start index, length,
         * a value to subtract from each character and a rotation.
         */
        private fun decodeSegment(raw: String?, segment: IntArray, reversed: Boolean): String {
            val bytes = raw?.toByteArray(charset(""))
            // The segment needs at least four entries, and start + length must fit inside
            // segmentChars, or arraycopy throws.
            val start = segment[0]
            val length = segment[1]
            val delta = segment[2]
            val rotation = segment[3]
            var chars = CharArray(length)
            System.arraycopy(segmentChars, start, chars, 0, length)
            if (bytes != null) {
                val mixed = CharArray(length)
                var previous = '\u0000'
                for (i in 0 until length) {
                    // Each mixed character is twice the source character minus the previous mixed
                    // character, plus one where the byte is 1. This makes every output depend on
                    // the ones before it.
                    mixed[i] = if (bytes[i].toInt() == 1) {
                        ((chars[i].code shl 1) + 1 - previous.code).toChar()
                    } else {
                        ((chars[i].code shl 1) - previous.code).toChar()
                    }
                    previous = mixed[i]
                }
                chars = mixed
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // This rotates left. With length 5 and rotation 2, "abcde" becomes "cdeab". The
                // rotation must not exceed the length.
                System.arraycopy(copy, 0, chars, length - rotation, rotation)
                System.arraycopy(copy, rotation, chars, 0, length - rotation)
            }
            // The steps run in a fixed order: mixing first, then rotation, then reversal, then the
            // delta subtraction.
            if (reversed) {
                val flipped = CharArray(length)
                for (i in 0 until length) {
                    flipped[i] = chars[length - i - 1]
                }
                chars = flipped
            }
            if (delta > 0) {
                for (i in 0 until length) {
                    chars[i] = chars[i] - delta
                }
            }
            return String(chars)
        }

        // The first four characters of the transformed text seed the XOR of the rest
        private fun decodeWithKey(key: Long, text: String): String {
            val chars = CharCipher.transform(key, text.toCharArray())
            for (i in 4 until chars.size) {
                // Index i is XORed with chars[i % 4] and (i - 4) * key. For i = 5, that means
                // chars[1] and 1 * key.
                chars[i] = (chars[i].code.toLong() xor chars[i % 4].code.toLong() xor ((i - 4) * key))
                    .toInt().toChar()
            }
            // The transformed array must hold at least four characters, since the returned text
            // starts at index 4 and leaves the seed characters out.
            return String(chars, 4, chars.size - 4)
        }
    }
}
