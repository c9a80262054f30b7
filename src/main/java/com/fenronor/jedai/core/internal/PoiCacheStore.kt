/*
 * Writes batches of POIs into a SQLite-backed cache grouped by geohash cell, and removes expired
 * groups. storePois gets the writable database and runs storeInTransaction, which calls
 * evictIfNeeded and then storeRecords inside one transaction and commits only if both succeed.
 * storeRecords serializes and digests each POI into a key, then ties every key to a shared uuid
 * and the batch's geohash through event rows. Eviction follows each expired value record through
 * its hashes and events to every reachable uuid, deletes their rows, and stores a next-check time
 * one day ahead. On any failure storePois clears all cache tables.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.config.PoiCacheEvictionPolicy
import com.fenronor.jedai.common.poi.config.RemoteCacheablePoiConfig
import com.fenronor.jedai.core.common.SystemTime
import com.fenronor.jedai.core.geohash.GeoHash
import com.fenronor.jedai.core.logger.JedAILogger
import java.io.Serializable
import java.util.HashMap
import java.util.HashSet
import java.util.UUID

/**
 * Store for POI cache data.
 * Handles transactions, eviction policy, and record logic.
 */
class PoiCacheStore(
    @JvmField val context: Context,
    private val systemTime: SystemTime,
    @JvmField val config: RemoteCacheablePoiConfig
) {

    companion object {
        private val charTable = charArrayOf()
        private const val charKey = 4579521548912992038L

        // Decodes an obfuscated string from the character table
        @JvmStatic
        fun decodeChars(s: Char, i: Int, n: Int): String {
            val a = CharArray(n)
            for (j in 0..<n) {
                // Each output char is the table char at i + j, XORed with j * charKey and the seed
                // char's code, then cut to an Int and then a Char.
                a[j] = (charTable[i + j].code.toLong() xor (j * charKey) xor s.code.toLong()).toInt().toChar()
            }
            return String(a)
        }

        private const val LAMBDA_KEY = -1538537278745604830L

        // Decodes an obfuscated string passed in scrambled form
        private fun decodeScrambled(s: String): String {
            val chars = CharScrambler.unscramble(LAMBDA_KEY, s.toCharArray())
            var i = 4
            while (i < chars.size) {
                // From index 4 on, each char is XORed with one of the first four chars (picked by
                // i % 4) and with (i - 4) * LAMBDA_KEY. For example, i = 6 uses chars[2] and 2 *
                // LAMBDA_KEY. The first four chars are dropped, so the result is size - 4 long.
                chars[i] = (chars[i].code.toLong() xor chars[i % 4].code.toLong() xor ((i - 4) * LAMBDA_KEY)).toInt().toChar()
                i++
            }
            return String(chars, 4, chars.size - 4)
        }
    }

    private val logger = JedAILogger.getLogger(PoiCacheStore::class.java)

    /**
     * Created once per store from config.identifier. storePois reads its writable database on
     * every call.
     */
    @JvmField
    val cacheHelper: CacheDatabaseHelper = CacheDatabaseHelper(context, config.identifier)

    /**
     * Store POIs for a location.
     * @param pois List of POIs to store
     * @param location Center location for this batch
     * @return true if successful, false on error
     */
    fun storePois(pois: List<Poi>, location: Location): Boolean {
        // With no writable database, nothing is stored and no table is touched.
        val db = cacheHelper.writableDatabaseSafe ?: run {
            logger.warning(decodeChars('\u2079', 60, 36).intern())
            return false
        }

        // Both counts are read outside the transaction, so after reflects only committed or
        // rolled-back state.
        val before = DbOperations.queryCount(db)
        var success = storeInTransaction(db, pois, location)
        val after = DbOperations.queryCount(db)

        // Clean up only if an eviction ran during this store
        if (success && after > before) {
            success = DbOperations.createSchema(db)
        }

        if (!success) {
            logger.warning(decodeChars('\u32af', 96, 24).intern())
            // A failed store or schema step empties the cache, so later calls start from nothing
            // instead of keeping partial rows.
            DbOperations.clearAll(db)
        }

        return success
    }

    private fun storeInTransaction(
        db: SQLiteDatabase,
        pois: List<Poi>,
        location: Location
    ): Boolean {
        // One timestamp per store is shared by the eviction check and any new value record.
        val currentTime = systemTime.currentTimeMillis()
        var success = false

        // An early return still reaches finally. Without setTransactionSuccessful, endTransaction
        // rolls back every write of this call.
        db.beginTransaction()
        try {
            // Evict expired entries once the next eviction time has been reached
            if (!evictIfNeeded(db, force = false, currentTime = currentTime)) return false

            // Store records
            if (!storeRecords(db, pois, location, currentTime)) return false

            db.setTransactionSuccessful()
            success = true
        } catch (e: Exception) {
            // Exceptions are only logged. success stays false, so the transaction rolls back.
            logger.error(e, decodeScrambled("").intern())
        } finally {
            db.endTransaction()
        }
        return success
    }

    private fun evictIfNeeded(
        db: SQLiteDatabase,
        force: Boolean,
        currentTime: Long
    ): Boolean {
        // EVICT_NEVER skips eviction and counts as success.
        if (PoiCacheEvictionPolicy.EVICT_NEVER == config.evictionPolicy) return true

        val nextCheck = DbOperations.queryCount(db)
        // force skips the time test, but storeInTransaction always passes false. For example, a
        // stored value of 1000 with currentTime 1500 runs eviction.
        val shouldCheck = force || nextCheck <= currentTime

        if (!shouldCheck) return true

        return evictExpired(db, currentTime)
    }

    private fun storeRecords(
        db: SQLiteDatabase,
        pois: List<Poi>,
        location: Location,
        currentTime: Long
    ): Boolean {
        // The location becomes a geohash at config precision, so locations in the same cell share
        // one batch. If that cell already has a positive entry, the call succeeds without writing.
        val geoHash = GeoHash.encodeHash(location.latitude, location.longitude, config.geoHashPrecision)

        // Check if batch already recorded
        if (DbOperations.queryLong(db, geoHash) > 0) return true

        // Separate POIs into new and existing
        val newPois = HashMap<String, String>() // key -> value
        val existingBindings = HashMap<String, String>() // key -> uuid

        for (poi in pois) {
            // If any POI fails to serialize or digest, the whole batch fails and is rolled back.
            // Equal serialized POIs give equal keys.
            val value = ClusteringAlgorithmModule.serializeToString(poi as Serializable) ?: return false
            val key = DigestUtil.digestToHex(value) ?: return false
            // A null or empty uuid marks the key as not yet cached.
            val uuid = DbOperations.queryFirstString(db, key)

            if (uuid.isNullOrEmpty()) {
                newPois[key] = value
            } else {
                existingBindings[key] = uuid
            }
        }

        // Get or create UUID
        val uuid = if (existingBindings.isNotEmpty()) {
            // HashMap order is unspecified, so when keys map to different uuids, any one of them
            // may become the group for new POIs.
            existingBindings.values.first()
        } else {
            // A fresh uuid gets a value record stamped with currentTime, which evictExpired later
            // compares against.
            UUID.randomUUID().toString()
                .also { if (!DbOperations.insertValue(db, ValueRecord(it, currentTime))) return false }
        }

        // Insert new values
        for ((key, value) in newPois) {
            if (!DbOperations.insertKeyValue(db, KeyValueRecord(key, uuid, value))) return false
            // Each new POI gets a key-value row under the chosen uuid and an event linking the
            // geohash, uuid and key.
            if (!DbOperations.insertEvent(db, EventRecord2(geoHash, uuid, key))) return false
        }

        // Insert existing bindings
        for ((key, existingUuid) in existingBindings) {
            // Already cached keys keep their own uuid and gain only an event in this cell.
            if (!DbOperations.insertEvent(db, EventRecord2(geoHash, existingUuid, key))) return false
        }

        return true
    }

    private fun evictExpired(db: SQLiteDatabase, currentTime: Long): Boolean {
        val cutoff = config.evictionPolicy.value
        // The next check is 86,400,000 ms (24 h) later. For example, currentTime 0 gives 86400000.
        val nextCheck = currentTime + 86400000L

        // Selects value records whose time lies between the policy value and currentTime.
        val expiredUuids = DbOperations.queryValuesBetween(db, cutoff, currentTime)

        var success = true
        for (record in expiredUuids) {
            // Stops at the first failure. The next-check time is then left unchanged.
            success = isRecordComplete(db, record)
            if (!success) break
        }

        if (success) success = DbOperations.replaceTimestamp(db, nextCheck)
        return success
    }

    private fun isRecordComplete(db: SQLiteDatabase, record: ValueRecord): Boolean {
        val allRelated = HashSet<String>()
        collectReachable(db, record.getKey(), allRelated)

        // Deletes the records of every uuid in the chain; fails when one is not deleted
        for (uuid in allRelated) {
            val canDeleteBinds = DbOperations.deleteEvent(db, uuid)
            val canDeleteCoords = DbOperations.deleteKeyValue(db, uuid)
            // All three deletes run before the check, so one failure does not stop the others.
            val canDeleteCache = DbOperations.deleteValue(db, uuid)

            if (!(canDeleteBinds && canDeleteCoords && canDeleteCache)) return false
        }
        return true
    }

    private fun collectReachable(
        db: SQLiteDatabase,
        uuid: String,
        result: MutableSet<String>
    ) {
        // Get hashes for this UUID
        val hashes = DbOperations.queryStringsByKey(db, uuid)
        // Get keys for each hash and join to get value UUIDs
        for (hash in hashes) {
            val bindings = DbOperations.queryEvents(db, hash)
            for (binding in bindings) {
                val keyUuid = binding.getValue()
                // add returns false for a uuid already seen, which stops cycles. The starting uuid
                // is recorded but is not walked again.
                if (result.add(keyUuid)) {
                    // Add all UUIDs reachable to result
                    if (uuid != keyUuid) collectReachable(db, keyUuid, result)
                }
            }
        }
    }

}
