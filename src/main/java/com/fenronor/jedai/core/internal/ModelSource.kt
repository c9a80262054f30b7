package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.poi.SmartPoiAlgorithmType
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType11Config
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType12Config
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType3Config
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.visit.VisitEvent

/**
 * [PoiSource] over the POI algorithms of [ServiceProviders]: each configured algorithm gets its model, and the
 * POIs that the models find are gathered in the order of the configs.
 */
internal class ModelSource(private val serviceProviders: ServiceProviders) : PoiSource {

    private var configs: List<PoiProviderConfig> = emptyList()

    private var models: List<TransportationModel> = emptyList()

    override fun configure(providerConfigs: List<PoiProviderConfig>) {
        configs = ArrayList(providerConfigs)
        models = configs.map { createModel(it) }
    }

    // The model of the config's algorithm, given its config.
    private fun createModel(config: PoiProviderConfig): TransportationModel =
        when (config.algorithmType) {
            SmartPoiAlgorithmType.Algorithm_1 -> serviceProviders.eventSink.get().also { it.setProviderConfig(config) }
            SmartPoiAlgorithmType.Algorithm_3 ->
                serviceProviders.sessionStore.get().also { it.config = config as PoiAlgorithmType3Config }
            SmartPoiAlgorithmType.Algorithm_4 -> serviceProviders.cacheStore.get()
            SmartPoiAlgorithmType.Algorithm_7 -> serviceProviders.networkClient.get().also { it.setProviderConfig(config) }
            SmartPoiAlgorithmType.Algorithm_11 ->
                serviceProviders.workerPool.get().also { it.config = config as PoiAlgorithmType11Config }
            SmartPoiAlgorithmType.Algorithm_12 ->
                serviceProviders.configSource.get().also { it.config = config as PoiAlgorithmType12Config }
        }

    override fun findPois(location: Location): List<Poi> = models.flatMap { it.findPois(location).orEmpty() }

    override fun findPois(visitEvent: VisitEvent): List<Poi> = models.flatMap { it.findPois(visitEvent).orEmpty() }

    /** Drops what the models stored, so that they look the POIs up anew. */
    override fun refresh() {
        models.forEach { it.reset() }
    }

    override fun isReady(): Boolean = models.isNotEmpty()

    override fun release() {
        configs = emptyList()
        models = emptyList()
    }
}
