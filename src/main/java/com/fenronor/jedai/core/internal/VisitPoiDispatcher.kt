/*
 * Links visit events to POI lookups: load registers a single listener with networkCall for event
 * types 3L, and clear removes that same listener. Each event is cast to VisitEvent and resolved by
 * poiProvider.findPoi on the background dispatcher. A found POI goes to
 * eventDispatcher.onVisitEvent with the visit id, wrapped in eventRecorder.onEvent. setConfigs
 * passes provider configs straight to poiProvider.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.EventConfig
import com.fenronor.jedai.common.JedAIEvent
import com.fenronor.jedai.common.JedAIEventListener
import com.fenronor.jedai.common.poi.JedAITypesToJedAICategoriesMapping
import com.fenronor.jedai.common.poi.config.PoiProviderConfig
import com.fenronor.jedai.common.visit.VisitEvent
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.launch

@Singleton
internal class VisitPoiDispatcher @Inject constructor(
    private val networkCall: NetworkCall,
    private val poiProvider: PoiProvider2,
    private val eventDispatcher: EventDispatcher,
    private val eventRecorder: EventRecorder,
    @Named("background") private val backgroundDispatcher: HandlerDispatcher
) : PoiConfigManager {

    /**
     * Kept as one instance so that clear removes the exact object that load registered.
     */
    private val listener = VisitListener()

    override fun load() {
        val config = EventConfig.Builder().apply { onEventTypes(3L) }.build()
        networkCall.setListener(listener, config)
    }

    override fun clear() {
        networkCall.removeListener(listener)
    }

    override fun setConfigs(configs: List<PoiProviderConfig>) {
        poiProvider.configure(configs)
    }

    override fun getProviderIds(): Set<String> = JedAITypesToJedAICategoriesMapping.JEDAI_TYPE_TO_JEDAI_CATEGORY.keys

    // Looks up the POI of each visit event and forwards it together with the visit id.
    private inner class VisitListener: JedAIEventListener {
        override fun onEvent(event: JedAIEvent?) {
            // Each event gets a new scope that is never cancelled here, so lookups already started
            // keep running after clear. immediate runs the block at once when already on the
            // background thread.
            CoroutineScope(backgroundDispatcher.immediate).launch {
                poiProvider.findPoi(event as VisitEvent)?.let {
                    eventRecorder.onEvent {
                        eventDispatcher.onVisitEvent(event.visitId, it, false)
                    }
                }
            }
        }
    }
}
