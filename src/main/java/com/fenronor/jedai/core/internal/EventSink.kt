/*
 * Wires a NetworkClient subclass to a POI provider config: the config is handed to the inherited
 * setConfig, then the injected session factory builds a POI cache store from it. The constructor
 * context is kept in a private field because the factory needs it later.
 */
package com.fenronor.jedai.core.internal

import android.content.Context
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType1Config
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType7Config
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.poi.config.RemoteCacheablePoiConfig
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject

internal class EventSink @Inject constructor(
    context: Context,
    clusterData: HomeOfficeClusterCalculator.ClusterData,
    private val sessionFactory: SessionFactory,
    lookupResolver: LookupResolver
) : NetworkClient(context, clusterData, sessionFactory, lookupResolver) {

    override val logger: JedAILogger = JedAILogger.getLogger(EventSink::class.java)
    private val context = context

    override fun setProviderConfig(config: PoiProviderConfig) {
        setConfig((config as PoiAlgorithmType1Config) as PoiAlgorithmType7Config)
        // Runs after setConfig. The same config must also be a RemoteCacheablePoiConfig, or the
        // cast throws ClassCastException.
        poiCacheStore = sessionFactory.createPoiCacheStore(context, config as RemoteCacheablePoiConfig)
    }
}
