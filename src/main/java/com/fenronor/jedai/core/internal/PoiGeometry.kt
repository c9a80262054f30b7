package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.Point
import com.fenronor.jedai.common.poi.Polygon
import com.fenronor.jedai.core.logger.JedAILogger
import org.json.JSONArray
import org.json.JSONObject
import kotlin.text.Regex

/*
 * Utility functions for POI (Point of Interest) geometry handling.
 *
 * Provides methods for building Polygon objects from POI data
 * and for constructing POI keys.
 */

// Obfuscated string material
private val stringTable = charArrayOf()
private val stringKey = 8520470732314773706L

private val logger = JedAILogger.getLogger(com.fenronor.jedai.common.poi.Poi::class.java)

// Key material for the block-ciphered log strings
private val blockKey = intArrayOf()

/**
 * Builds a key string from [name] and [value]; [value] is also added
 * with every match of a fixed pattern removed.
 */
internal fun buildKey(name: String, value: String): String {
    return buildString {
        append(decodeString('\uc562', 12, 27).intern())
        append(name)
        append('_')
        append(Regex(decodeString('\u0000', 39, 1).intern()).replace(value, ""))
        append(decodeString('\u0000', 40, 8).intern())
        append(name)
        append(decodeString('\u0000', 48, 2).intern())
        append(value)
        append(decodeString('\u0000', 50, 2).intern())
    }
}

/**
 * Returns a fixed offset in degrees; [value] is not used.
 */
internal fun searchOffset(value: Double): Double {
    return 0.0008993203354928917
}

/**
 * Parses POI points from a JSON feature.
 * Index 0 contains the coordinates array as a string "[[lng,lat], [lng,lat], ...]"
 */
internal fun parsePoints(feature: JSONObject?): List<Point>? {
    val geometryType = feature?.optString(decodeString('\u0000', 108, 4).intern(), "")
    if (geometryType != decodeString('\u0000', 112, 7).intern()) return null
    if (!feature!!.has(decodeString('\ud417', 119, 11).intern())) return null

    val coordinates = feature.getJSONArray(decodeString('\ud417', 119, 11).intern())
    if (coordinates.length() <= 0) {
        logger.fine {
            buildString {
                append(decodeBlocks(intArrayOf(), 11).intern())
                append(feature)
                append(decodeBlocks(intArrayOf(), 23).intern())
            }
        }
        return null
    }

    val points = mutableListOf<Point>()
    // Parse Array[[Doubles]]
    val pointsArray = JSONArray(coordinates.getString(0))

    for (i in 0 until pointsArray.length()) {
        val pair = JSONArray(pointsArray.getString(i))
        if (pair.length() >= 2) {
            val longitude = pair.getString(0)  // [longitude, latitude]
            val latitude = pair.getString(1)
            points.add(Point(latitude.toDouble(), longitude.toDouble()))  // Point(latitude, longitude)
        }
    }

    return points
}

/**
 * Builds a Polygon object from parsed points and POI center coordinates.
 *
 * Returns null for null points. If fewer than three distinct points remain,
 * creates a small square around the POI location.
 */
internal fun buildPolygon(points: List<Point>?, poiLat: Double, poiLng: Double): Polygon? {
    if (points == null) return null

    // Remove duplicate last point if it equals first (closed polygon format)
    val uniquePoints = if (points.size >= 3 && points[0] == points[points.size - 1]) {
        points.subList(0, points.size - 1)
    } else {
        points
    }

    // If we have valid polygon points, use them
    if (uniquePoints.size >= 3) {
        return Polygon.Builder()
            .addVerticesArray(uniquePoints)
            .close()
            .build()
    }

    val poiPoint = Point(poiLat, poiLng)
    val defaultOffset = 0.00013489805032393376
    val latitude = poiPoint.latitude
    val longitude = poiPoint.longitude
    return Polygon.Builder()
                .addVertex(Point(latitude + defaultOffset, longitude + defaultOffset))
                .addVertex(Point(latitude + defaultOffset, longitude - defaultOffset))
                .addVertex(Point(latitude - defaultOffset, longitude - defaultOffset))
                .addVertex(Point(latitude - defaultOffset, longitude + defaultOffset))
                .build()
}

/**
 * Converts a Poi to a Android Location.
 */
internal fun Poi.toLocation(): Location = Location("").apply {
    latitude = this@toLocation.latitude
    longitude = this@toLocation.longitude
}

// Each character is XORed with the table entry, its index times the key, and the seed
private fun decodeString(seed: Char, offset: Int, length: Int): String {
    val out = CharArray(length)
    for (i in 0 until length) {
        out[i] = (stringTable[offset + i].code.toLong() xor (i * stringKey) xor seed.code.toLong())
            .toInt().toChar()
    }
    return String(out)
}

// Each pair of ints holds four chars that are deciphered as one block
private fun decodeBlocks(codes: IntArray, length: Int): String {
    val block = CharArray(4)
    val out = CharArray(codes.size shl 1)
    val key = blockKey.copyOf()
    var i = 0
    while (i < codes.size) {
        block[0] = (codes[i] shr 16).toChar()
        block[1] = codes[i].toChar()
        block[2] = (codes[i + 1] shr 16).toChar()
        block[3] = codes[i + 1].toChar()
        BlockCipher.process(block, key, false)
        out[i shl 1] = block[0]
        out[(i shl 1) + 1] = block[1]
        out[(i shl 1) + 2] = block[2]
        out[(i shl 1) + 3] = block[3]
        i += 2
    }
    return String(out, 0, length)
}
