/*
 * Finds points of interest near a location, first from a local SQLite cache keyed by geohash and
 * otherwise through a remote lookup. Subclasses supply the request URL and the response parser;
 * the final findPois combines them with the cache store, resolver and logger that subclasses also
 * provide. A cache hit is returned at once, while a fetched list is logged, handed to the cache
 * store and then returned. The private helpers at the end rebuild the text fragments used in the
 * log messages.
 */
package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteOpenHelper
import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.geohash.GeoHash
import com.fenronor.jedai.core.logger.JedAILogger
import com.fenronor.jedai.core.storage.database.DatabaseHelper

internal abstract class PoiFinderBase : TransportationModel {
  abstract val poiCacheStore: PoiCacheStore
  abstract val lookupResolver: LookupResolver
  abstract val logger: JedAILogger

  protected abstract fun parse(response: String): List<Poi>
  protected abstract fun buildUrl(location: Location): String

  final override fun findPois(location: Location): List<Poi>? {
    val store = poiCacheStore
    val hash = GeoHash.encodeHash(
      location.latitude, location.longitude, store.config.geoHashPrecision,
    )
    // The cast requires the store's helper to be a DatabaseHelper; any other helper type throws a
    // ClassCastException here.
    val db = (store.cacheHelper as DatabaseHelper).readableDatabaseSafe
    val poiIds = DbOperations.queryStrings(db, hash)
    // Ids that fail to parse are dropped, and an empty result becomes null so that a cache miss
    // falls through to the remote lookup.
    val pois = poiIds.mapNotNull { ClusteringAlgorithmModule.parsePoi(it) }.let { it.ifEmpty { null } }

    val cachedLabel = decodeString(0, -36, 14, -2030849369, -1476681472).intern()
    logger.finer {
      // The geohash is computed again inside the logging lambda from the same coordinates and
      // precision, so it matches the hash used for the query.
      val geoHash = GeoHash.encodeHash(
        location.latitude, location.longitude, poiCacheStore.config.geoHashPrecision,
      )
      val message = StringBuilder()
        .append(decodeLogText('\u0000', 0, 8).intern()).append(cachedLabel).append(' ').append(pois?.size)
        .append(decodeLogText('\u0000', 8, 12).intern()).append(location.latitude)
        .append(decodeLogText('\u0000', 20, 2).intern()).append(location.longitude)
        .append(decodeLogText('\uf5d1', 22, 11).intern()).append(geoHash)
        .append(decodeLogText('\u0000', 33, 13).intern()).append(poiCacheStore.config.identifier)
      if (!pois.isNullOrEmpty()) {
        message.append(decodeLogText('\u0000', 46, 1).intern())
        for (poi in pois) {
          message.append(decodeLogText('\u0000', 47, 2).intern())
          message.append(poi.toString())
        }
      }
      message.toString()
    }

    // A cache hit returns here, before any network lookup or cache write.
    if (pois != null) return pois

    // A null response ends the search with null, and nothing is written to the cache.
    val response = lookupResolver.lookup(buildUrl(location)) ?: return null
    val fetchedPois = parse(response)

    val fetchedLabel = decodeString(0, -36, 115, -2030849375, -1476681457).intern()
    logger.finer {
      val geoHash = GeoHash.encodeHash(
        location.latitude, location.longitude, poiCacheStore.config.geoHashPrecision,
      )
      val message = StringBuilder()
        .append(decodeLogText('\u0000', 0, 8).intern()).append(fetchedLabel).append(' ').append(fetchedPois.size)
        .append(decodeLogText('\u0000', 8, 12).intern()).append(location.latitude)
        .append(decodeLogText('\u0000', 20, 2).intern()).append(location.longitude)
        .append(decodeLogText('\uf5d1', 22, 11).intern()).append(geoHash)
        .append(decodeLogText('\u0000', 33, 13).intern()).append(poiCacheStore.config.identifier)
      if (fetchedPois.isNotEmpty()) {
        message.append(decodeLogText('\u0000', 46, 1).intern())
        for (poi in fetchedPois) {
          message.append(decodeLogText('\u0000', 47, 2).intern())
          message.append(poi.toString())
        }
      }
      message.toString()
    }

    // The parsed list is stored even when it is empty, and storing happens only after the fetch
    // has been logged.
    poiCacheStore.storePois(fetchedPois, location)
    return fetchedPois
  }

  final override fun findPois(event: VisitEvent): List<Poi>? {
    // A visit with no location, or one the mapper cannot convert, yields null.
    val location = LocationMapper.toLocation(event.location ?: return null) ?: return null
    return findPois(location)
  }

  final override fun reset() {
    val store = poiCacheStore
    // The name is read before the helper is closed, so the file can still be deleted after the
    // connection is released.
    val dbName = store.cacheHelper.databaseName
    (store.cacheHelper as SQLiteOpenHelper).close()
    store.context.deleteDatabase(dbName)
  }
}

private const val STRING_LENGTH_OFFSET: Int = 35
private val STRING_BYTES: ByteArray? = byteArrayOf()
private val STRING_SHORTS: ShortArray? = null
private const val STRING_CHAR_BASE: Int = 1476681571
private const val STRING_INDEX_BASE: Int = 2030849383

private val LOG_TEXT_CHARS: CharArray = charArrayOf()
private const val LOG_TEXT_KEY: Long = 2538889098826099476L

// Rebuilds an encoded string from the byte (or short) table, each char relative to the previous one.
private fun decodeString(shift: Short, lengthKey: Int, mask: Byte, tableIndex: Int, firstChar: Int): String {
  val builder = StringBuilder()
  // A lengthKey of -36 gives -1 here, which is the signal to read the length from the table; both
  // calls in findPois pass -36.
  var count = lengthKey + STRING_LENGTH_OFFSET
  val lengthFromTable = count == -1
  if (lengthFromTable) {
    count = if (STRING_BYTES != null) {
      (STRING_BYTES[tableIndex + STRING_INDEX_BASE] + STRING_LENGTH_OFFSET).toByte().toInt()
    } else {
      (STRING_SHORTS!![tableIndex + STRING_INDEX_BASE] + STRING_LENGTH_OFFSET).toShort().toInt()
    }
  }
  if (count > 0) {
    // Reading starts at the last table entry of the segment and moves backward. The extra 1 skips
    // past the stored length entry when the length was read from the table.
    var position = tableIndex + count - 2 + STRING_INDEX_BASE + if (lengthFromTable) 1 else 0
    var c = (firstChar + STRING_CHAR_BASE).toChar()
    builder.append(c)
    for (n in 1 until count) {
      // Each table entry is a delta added to the previous char, so the chars accumulate from
      // firstChar.
      c += if (STRING_BYTES != null) {
        (STRING_BYTES[position--] + shift).toByte().toInt() xor mask.toInt()
      } else {
        (STRING_SHORTS!![position--] + shift).toShort().toInt() xor mask.toInt()
      }
      builder.append(c)
    }
  }
  return builder.toString()
}

// Rebuilds an encoded log text fragment from the char table using a position-dependent xor.
private fun decodeLogText(key: Char, offset: Int, length: Int): String {
  val chars = CharArray(length)
  for (i in 0 until length) {
    // The xor term i * LOG_TEXT_KEY changes with each position, so identical stored chars decode
    // differently at different indices.
    chars[i] = (LOG_TEXT_CHARS[offset + i].code.toLong() xor (i * LOG_TEXT_KEY) xor key.code.toLong()).toInt().toChar()
  }
  return String(chars)
}
