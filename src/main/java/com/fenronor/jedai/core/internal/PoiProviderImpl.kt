/*
 * Turns a visit event into at most one Poi: configure passes the source the caller's configs plus
 * any missing defaults, and findPoi asks the source for candidates and lets a PoiResolver pick
 * one.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType3Config
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType4Config
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.visit.VisitEvent
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PoiProviderImpl @Inject constructor(
    private val poiSource: PoiSource
) : PoiProvider2 {

    /**
     * Built here rather than injected, so selection always uses a PoiResolver.
     */
    private val poiSelector: PoiSelector = PoiResolver()

    override fun configure(configs: List<PoiProviderConfig>) {
        // Defaults are added to this copy while lookups read the caller's list, which stays
        // unchanged; for example, given only a type-3 config, just the type-4 default is appended.
        val configsCopy = ArrayList(configs)
        // Adds the default config when no config of its algorithm type was given
        fun find(type: PoiProviderConfig) =
            configs.firstOrNull { it.algorithmType == type.algorithmType }
                ?: configsCopy.add(type)

        find(PoiAlgorithmType3Config.Builder().build())
        find(PoiAlgorithmType4Config.Builder().build())

        poiSource.configure(configsCopy)
    }

    override fun findPoi(visitEvent: VisitEvent): Poi? {
        val pois = poiSource.findPois(visitEvent)
        return poiSelector.select(pois, visitEvent)
    }
}
