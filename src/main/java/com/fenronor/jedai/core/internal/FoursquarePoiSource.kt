/*
 * Builds a request URL for a location from the injected config, and turns the JSON response into a
 * list of Poi objects for the PoiFinderBase subclass contract. The config must be assigned before
 * either override runs, since both read it. Every JSON key and log text is rebuilt at runtime by
 * decode from the companion's char table.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import android.location.Location

import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType11Config
import com.fenronor.jedai.core.logger.JedAILogger

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

internal class FoursquarePoiSource @Inject constructor(
        val context: Context,
        override val lookupResolver: LookupResolver,
        val sessionFactory: SessionFactory
) : PoiFinderBase() {
    override val logger = JedAILogger.getLogger(FoursquarePoiSource::class.java)

    /**
     * Being lateinit, reading this before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var poiCacheStore: PoiCacheStore

    lateinit var config: PoiAlgorithmType11Config

    override fun buildUrl(location: Location): String {
        // Locale.ENGLISH keeps a '.' decimal separator in the coordinates on any device locale.
        // The config's format string receives latitude, longitude, client ID, secret and radius in
        // that order.
        return String.format(
            Locale.ENGLISH, config.url,
            location.latitude,
            location.longitude,
            config.clientID,
            config.clientSecret,
            config.searchRadius
        )
    }

    /**
     * Empty input or a missing outer object or array gives an empty list. A missing required field
     * throws JSONException, which is caught below, so POIs parsed before the failure are still
     * returned.
     */
    override fun parse(json: String): List<Poi> {
        val pois = ArrayList<Poi>()
        if (json.isNotEmpty()) {
            try {
                val JSON = JSONObject(json)
                // intern() returns the pooled instance, so repeated calls share one String per
                // key.
                val jsonArrayPois = JSON.optJSONObject(decode('\u0000', 108, 8).intern())
                if (jsonArrayPois != null) {
                    val jsonFoursquarePois = jsonArrayPois.optJSONArray(decode('\uf4ac', 116, 6).intern())
                    if (jsonFoursquarePois != null) {
                        val limit = jsonFoursquarePois.length()
                        for (i in 0 until limit) {
                            val jsonFoursquarePoi = jsonFoursquarePois.getJSONObject(i)
                            val id = jsonFoursquarePoi.getString(decode('\u02fb', 195, 2).intern())
                            val name = jsonFoursquarePoi.getString(decode('\u34e1', 197, 4).intern())
                            var code = ""
                            // type and category become null when a lookup map has no entry, while
                            // code stays empty unless a non-empty value is found.
                            var type: String? = ""
                            var category: String? = ""
                            val typesArray = jsonFoursquarePoi.optJSONArray(decode('\u0000', 201, 10).intern())
                            if (typesArray != null) {
                                // Only the first element of the types array decides code, type and
                                // category.
                                val firstElement = typesArray.optJSONObject(0)
                                firstElement?.let {
                                    val firstTypeCode = it.optString(decode('\u34e1', 197, 4).intern())
                                    if (firstTypeCode != null && firstTypeCode.isNotEmpty()) {
                                        code = firstTypeCode
                                        // A code absent from codeToType leaves type null, so
                                        // category keeps its empty default.
                                        type = StringMapHolder.codeToType[code]
                                        if (!type.isNullOrEmpty()) {
                                            category =
                                                JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY[type]
                                        }
                                    }
                                }
                            }
                            val point = jsonFoursquarePoi.getJSONObject(decode('\ub604', 21, 8).intern())
                            val latitude = point.getDouble(decode('\uc8bb', 211, 3).intern())
                            val longitude = point.getDouble(decode('\uc19a', 214, 3).intern())

                            // Fields this source does not supply get empty strings or nulls, and
                            // the algorithm type id marks which source produced the POI.
                            val poi = Poi(
                                id, name, code, "", type, category, "",
                                latitude, longitude, null, config.algorithmType.algorithmTypeId, null, null
                            )
                            pois.add(poi)
                        }
                    }
                }
            } catch (e: JSONException) {
                // The whole raw response is appended to the logged message after the exception
                // text.
                logger.error(decode('\u0000', 138, 38).intern() + e.message + decode('\u0000', 176, 19).intern() + json)
            }
        }
        return pois
    }

    companion object {
        private val cipherData = charArrayOf()
        private val cipherKey = -5155474551103701005L

        // Each output char is the stored char XORed with the position-scaled key and the seed
        @JvmStatic
        fun decode(seed: Char, offset: Int, length: Int): String {
            // offset + length must stay within cipherData, or indexing throws
            // ArrayIndexOutOfBoundsException.
            val chars = CharArray(length)
            for (i in 0 until length) {
                // i * cipherKey is Long arithmetic that wraps on overflow. toInt().toChar() keeps
                // only the low 16 bits. At i = 0 the key term is zero, so the first char depends
                // only on the stored char and the seed.
                chars[i] = (cipherData[offset + i].code.toLong() xor (i * cipherKey) xor seed.code.toLong())
                    .toInt().toChar()
            }
            return String(chars)
        }
    }

}
