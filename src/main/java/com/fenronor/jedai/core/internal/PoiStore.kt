package com.fenronor.jedai.core.internal

import android.database.sqlite.SQLiteDatabase
import com.fenronor.jedai.common.contracts.PoiContract
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.core.logger.JedAILogger

/**
 * Handles POI retrieval from a SQLite database.
 * The table name and selection are stored obfuscated and decoded on use.
 */
internal object PoiStore {
    private var table: CharArray = charArrayOf()
    private var key: Long = 0
    private var lambdaKey: Long = -2577922766736982767L
    private var lambdaSeed: Int = 0
    private var lambdaMask: Char = '\u0000'

    private val logger = JedAILogger.getLogger(PoiStore::class.java)
    init {
        initTables()
    }

    /**
     * Retrieves a POI by ID.
     *
     * @param database Open SQLiteDatabase instance.
     * @param id POI id.
     * @return Poi object or null if not found.
     */
    @JvmStatic
    fun findById(database: SQLiteDatabase?, id: Long): Poi? {
        if (database == null) {
            logger.error {
                decryptWithKeys(
                    '\u0000',
                    "",
                    -1691371981,
                    "",
                    ""
                ).intern()
            }
            return null
        }

        val query = arrayOf(id.toString())

        return database.query(
            decrypt('\ua554', 5, 11).intern(), // Decrypted table name
            PoiContract.PROJECTION_ALL,
            decrypt('\u0772', 0, 5).intern(), // Decrypted selection
            query,
            null,
            null,
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                Poi().apply {
                    restore(cursor)
                }
            } else null
        }
    }

    private fun initTables() {
        table = charArrayOf()
        key = -5244070941666310654L
    }

    /**
     * Decodes `length` chars of the table, starting at `offset`, with the key and `c`.
     */
    @JvmStatic
    private fun decrypt(c: Char, offset: Int, length: Int): String {
        val charBuffer = CharArray(length)

        for (j in 0 until length) {
            // XOR the encrypted char with the index-scaled key and `c`
            charBuffer[j] = (table[offset + j].code.toLong() xor (j * key) xor c.code.toLong()).toInt().toChar()
        }

        return String(charBuffer)
    }

    /**
     * Decodes the message logged when no database is given.
     */
    private fun decryptWithKeys(seed: Char, stateChars: String, shift: Int, data: String, keyChars: String): String {
        val stateArr: CharArray = stateChars.toCharArray()
        val dataArr: CharArray = data.toCharArray()
        val keyArr: CharArray = keyChars.toCharArray()

        val state: CharArray = stateArr.clone()
        val keyCopy: CharArray = keyArr.clone()
        state[0] = (state[0].code xor seed.code).toChar()
        keyCopy[2] = (keyCopy[2].code + shift).toChar()
        val result = CharArray(dataArr.size)

        for (x in dataArr.indices) {
            // Advance the state before decoding each char
            ArrayMixer.mix(state, keyCopy, x)
            result[x] = (dataArr[x].code.toLong() xor state[(x + 3) % 4].code.toLong() xor lambdaKey xor lambdaSeed.toLong() xor lambdaMask.code.toLong()).toInt().toChar()
        }

        return String(result)
    }
}
