package com.fenronor.jedai.core.internal

import android.content.Context
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType1Config
import com.fenronor.jedai.common.poi.config.PoiAlgorithmType7Config
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.poi.config.RemoteCacheablePoiConfig
import com.fenronor.jedai.core.logger.JedAILogger
import javax.inject.Inject

class EventSink @Inject constructor(
    context: Context,
    clusterData: HomeOfficeClusterCalculator.ClusterData,
    private val sessionFactory: SessionFactory,
    private val lookupResolver: LookupResolver
) : NetworkClient(context, clusterData, sessionFactory, lookupResolver) {

    private val logger = JedAILogger.getLogger(EventSink::class.java)
    private val context = context

    override fun getLogger(): JedAILogger {
        return logger
    }

    override fun configure(config: PoiProviderConfig) {
        applyConfig((config as PoiAlgorithmType1Config) as PoiAlgorithmType7Config)
        register(sessionFactory.createSession(context, config as RemoteCacheablePoiConfig))
    }

    override fun lookupResolver(): LookupResolver {
        return lookupResolver
    }
}
