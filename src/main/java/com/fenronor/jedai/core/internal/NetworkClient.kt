/*
 * Turns a point-of-interest search configuration and a device location into a request URL, and
 * parses the JSON array the server returns into Poi objects. A config must be set through
 * setConfig or setProviderConfig before buildUrl or parse is called, because both read the same
 * late-initialised config. The base class is expected to call buildUrl and parse. All parameter
 * names, field names and log texts come from the private decoders in the companion object.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.location.Location
import android.net.Uri
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType7Config
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.poi.config.RemoteCacheablePoiConfig
import com.fenronor.jedai.core.api.JedAI
import com.fenronor.jedai.core.logger.JedAILogger
import java.nio.ByteBuffer
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

/**
 * Cluster id and API key are read once, at construction, and reused for every request this
 * instance builds.
 */
internal open class NetworkClient @Inject constructor(
    private val context: Context,
    clusterData: HomeOfficeClusterCalculator.ClusterData,
    private val sessionFactory: SessionFactory,
    override val lookupResolver: LookupResolver
) : PoiFinderBase(){
    override val logger: JedAILogger = JedAILogger.getLogger(NetworkClient::class.java)
    /**
     * Reading this before either setter has run throws UninitializedPropertyAccessException.
     */
    private lateinit var config: PoiAlgorithmType7Config

    protected fun setConfig(config: PoiAlgorithmType7Config) {
        this.config = config
    }

    private val clusterId = clusterData.getClusterId(context)
    private val apiKey = JedAI.getApiKey()

    final override lateinit var poiCacheStore: PoiCacheStore

    /**
     * Both casts throw ClassCastException unless the passed config implements both
     * PoiAlgorithmType7Config and RemoteCacheablePoiConfig. This is the only place that assigns
     * poiCacheStore.
     */
    open fun setProviderConfig(config: PoiProviderConfig) {
        this.config = config as PoiAlgorithmType7Config
        poiCacheStore =
            sessionFactory.createPoiCacheStore(context, config as RemoteCacheablePoiConfig)
    }

    /**
     * The Uri has no scheme or path, so it renders as only its query part, and config.url is
     * prefixed to it as is.
     */
    final override fun buildUrl(location: Location): String {
        val uriBuilder = Uri.Builder()
        uriBuilder
            .appendQueryParameter(decrypt(0, 29, 3), location.latitude.toString())
            .appendQueryParameter(decrypt(36541, 32, 3), location.longitude.toString())
        // A positive typeLimit sends one combined limit. Zero or a negative value sends separate
        // small and big limits instead, so a typeLimit of 0 adds two parameters here.
        if (config.typeLimit > 0) {
            uriBuilder.appendQueryParameter(decrypt(0, 35, 10),
                config.typeLimit.toString())
        } else {
            uriBuilder.appendQueryParameter(decrypt(0, 45, 11), config.limitForSmallPois.toString())
                .appendQueryParameter(decrypt(54229, 56, 9), config.limitForBigPois.toString())
        }
        uriBuilder.appendQueryParameter(decrypt(0, 65, 6), config.radius.toString())
            .appendQueryParameter(decrypt(0, 71, 4), config.hint.toString())
            .appendQueryParameter(decrypt(59665, 75, 7), config.version.toString())
            .appendQueryParameter(decrypt(0, 82, 11), clusterId)
            .appendQueryParameter(decrypt(0, 93, 7), apiKey)
        // Each filter is sent only when it is non-null and non-empty. Its values are joined into
        // one parameter with the same one-character separator, so three types become one value
        // with two separators.
        config.typesFilter?.takeIf { it.isNotEmpty() }?.let { uriBuilder.appendQueryParameter(decrypt(0, 100, 5), it.joinToString(decrypt(0, 123, 1))) }
        config.brandsFilter?.takeIf { it.isNotEmpty() }?.let { uriBuilder.appendQueryParameter(decrypt(0, 124, 6), it.joinToString(decrypt(0, 123, 1))) }
        config.namesFilter?.takeIf { it.isNotEmpty() }?.let { uriBuilder.appendQueryParameter(decrypt(0, 149, 5), it.joinToString(decrypt(0, 123, 1))) }
        config.countriesFilter?.takeIf{ it.isNotEmpty() }?.let{uriBuilder.appendQueryParameter(decrypt(26965, 172, 9), it.joinToString(decrypt(0, 123, 1)))}
        return config.url + uriBuilder.build()
    }

    /**
     * An error response yields an empty list. A JSONException stops the loop but still returns the
     * POIs parsed before it.
     */
    final override fun parse(response: String): List<Poi> {
        val result = mutableListOf<Poi>()
        if (!isErrorResponse(response)) {
            try {
                val poisResult = JSONArray(response)
                for (i in 0 until poisResult.length()) {
                    val poi = poisResult.getJSONObject(i)
                    // Array entries without this field are skipped entirely.
                    if (poi.has(decrypt(39765, 214, 10))) {
                        val id = if (poi.has(decrypt(0, 317, 2)))
                            poi.getLong(decrypt(0, 317, 2)).toString() else ""
                        var name = poi.optString(decrypt(0, 319, 4))
                        // The primary name is replaced by a second field when it is empty or
                        // equals, ignoring case, one of the strings isErrorResponse rejects.
                        if (name.isEmpty() || name.equals(decrypt(4642, 308, 4), ignoreCase = true))
                            name = poi.optString(decrypt(0, 348, 10))
                        val poiID = poi.optString(decrypt(0, 389, 4), "")
                        // The same keys as the query parameters in buildUrl are used here; a
                        // missing or non-numeric value becomes 0.0.
                        val lat = poi.optDouble(decrypt(0, 29, 3), 0.0)
                        val lon = poi.optDouble(decrypt(36541, 32, 3), 0.0)
                        val poiSizeIndex = poi.optInt(decrypt(36379, 393, 14), 0)
                        val type = poi.getString(decrypt(39765, 214, 10))
                        val brand = poi.optString(decrypt(0, 407, 19), decrypt(8925, 426, 5))
                        val category = poi.optString(decrypt(55847, 431, 5), "")

                        // When the object has no points field, buildPolygon receives null together
                        // with the centre coordinates.
                        val polygon = buildPolygon(
                            if (poi.has(decrypt(12759, 436, 7)))
                                parsePoints(poi.getJSONObject(decrypt(12759, 436, 7)))
                            else null,
                            lat,
                            lon
                        )

                        // source and filterId are null when this nested object is absent. They use
                        // the same keys as id and name, but inside the nested object.
                        val ext = poi.optJSONObject(decrypt(43545, 443, 5))
                        val source = ext?.optString(decrypt(0, 317, 2))
                        val filterId = ext?.optString(decrypt(0, 319, 4))

                        val poiResult = Poi(
                            id,
                            name,
                            poiID,
                            "",
                            type,
                            brand,
                            category,
                            lat,
                            lon,
                            polygon,
                            config.getAlgorithmType().getAlgorithmTypeId(),
                            source,
                            filterId
                        )
                        poiResult.poiSizeIndex = poiSizeIndex

                        result.add(poiResult)
                    }
                }
            } catch (e: JSONException) {
                logger.error(decrypt(65229, 234, 38) + e.message + decrypt(26047, 272, 19) + response)
            }
        } else {
            val message = response.ifEmpty { decrypt(0, 291, 12) }
            // The empty-response fallback text from the line above keeps the warning from ending
            // with nothing.
            logger.warning { decodeShifted(36, 113, 14, "", false) + message }
        }
        return result
    }

    private fun isErrorResponse(response: String): Boolean {
        // Comparison is exact and case-sensitive, unlike the ignore-case name check in parse.
        return response.isEmpty() || response == decrypt(23373, 303, 5) || response == decrypt(4642, 308, 4) || response == decrypt(0, 312, 2) || response == decrypt(49205, 314, 3)
    }

    companion object {
        /**
         * decrypt reads slices of this table by offset and length, so every offset plus length
         * used must stay within 517.
         */
        private val ENCODED_CHARS: CharArray = CharArray(517).also {
            ByteBuffer.wrap("".toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(it, 0, 517)
        }
        private const val CHAR_KEY = -182876321042569368L
        private const val SHIFT_OFFSET = 21

        // Decodes a slice of the encoded table, XOR-ing each char with its index times the table key and the given key.
        private fun decrypt(key: Int, offset: Int, length: Int): String {
            val chars = CharArray(length)
            for (i in 0 until length) {
                // For i = 0 the position term is zero, so only the per-call key affects the first
                // char. The XOR is done in Long, and toInt().toChar() keeps only the low 16 bits.
                chars[i] = (ENCODED_CHARS[offset + i].code.toLong() xor (i * CHAR_KEY) xor key.toLong()).toInt().toChar()
            }
            return String(chars).intern()
        }

        // Decodes by shifting each char, then optionally rotating the result and reversing it.
        private fun decodeShifted(length: Int, add: Int, rotation: Int, data: String, reverse: Boolean): String {
            val source = data.toCharArray()
            var result = CharArray(length)
            for (i in 0 until length) {
                // Each output char is the source char plus add minus 21, so data must hold at
                // least length chars.
                result[i] = (add + source[i].code - SHIFT_OFFSET).toChar()
            }
            // This is a left rotation: for "abcde" with rotation 2, "ab" moves to the end and
            // "cde" to the front, giving "cdeab".
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - rotation, rotation)
                System.arraycopy(copy, rotation, result, 0, length - rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                for (i in 0 until length) {
                    reversed[i] = result[length - i - 1]
                }
                result = reversed
            }
            return String(result).intern()
        }
    }

}
