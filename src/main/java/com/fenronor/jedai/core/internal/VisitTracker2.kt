/*
 * VisitTracker2 is a singleton EventDispatcher that connects the visit tracker, the report queue,
 * the config and the reporter. start() installs the internal VisitDispatcher as the tracker's
 * visitSource, so start and end callbacks pass through it to the listeners and come back here for
 * reporting. A POI enter or exit is stored in the queue, and the visit found at that timestamp is
 * dispatched as a POI_EVENT. The listener set is owned here and handed to the dispatcher through
 * listenersSnapshot.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.SimulatedVisitConfig
import com.fenronor.jedai.common.poi.Poi
import com.fenronor.jedai.common.visit.Visit
import com.fenronor.jedai.core.logger.JedAILogger
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class VisitTracker2 @Inject constructor(
    private val visitTracker: VisitTracker,
    private val visitStore: ReportQueue,
    private val configProvider: ConfigProvider,
    private val visitReporter: VisitReporter
) : EventDispatcher {

    internal val logger: JedAILogger = JedAILogger.getLogger(VisitTracker2::class.java)


    /**
     * Insertion order sets the order in which listeners are notified, and adding the same listener
     * twice keeps only one entry.
     */
    private val listeners: LinkedHashSet<EventDispatcher.Listener> = LinkedHashSet(3)
    private val dispatcher: VisitDispatcher = VisitDispatcher(this)

    override fun start() {
        // The source is set before start so that callbacks fired while starting already reach the
        // dispatcher.
        visitTracker.visitSource = dispatcher
        visitTracker.start()
    }

    override fun stop() {
        visitTracker.stop()
    }

    override fun addListener(entry: EventDispatcher.Listener) {

        listeners.add(entry)
    }

    override fun removeListener(entry: EventDispatcher.Listener) {
        listeners.remove(entry)
    }

    override fun currentVisit(): Visit? {
        // An exitDateTime of 0 marks a visit that has not ended, so an ended visit gives null just
        // as no visit does.
        return visitStore.currentVisit()?.takeIf { it.exitDateTime == 0L }
    }

    override fun simulateVisit(config: SimulatedVisitConfig): Boolean {
        return visitTracker.startVisit(config)
    }

    override fun isPoiVisited(poi: Poi): Boolean {
        return visitStore.isPoiVisited(poi)
    }

    override fun onVisitEvent(
        timestampMillis: Long,
        poi: Poi,
        isEntering: Boolean
    ) {
        // The event is recorded first, so the lookup at the same timestamp runs against the
        // updated queue, and nothing is dispatched if no visit matches.
        visitStore.recordEvent(timestampMillis, poi, isEntering)

        visitStore.visitAt(timestampMillis)
            ?.let { dispatcher.onVisitReported(it, EventDispatcher.VisitUpdateType.POI_EVENT) }
    }

    override fun dispatchPoiUpdate(poi: Poi): Boolean {
        // Returns false only when visitsAt gives null; an empty result still returns true.
        val visits = visitStore.visitsAt(poi) ?: return false
        for (visit in visits) {
            dispatcher.onVisitReported(visit, EventDispatcher.VisitUpdateType.POI_EVENT)
        }
        return true
    }

    private fun isRealtimeActive(): Boolean {
        return configProvider.config
            .fenronorDefaultConfig
            .report
            .visits
            .realtime
            .isActive
    }

    internal fun reportVisit(
        visit: Visit
    ) {
        // The realtime flag is read on every call, so a config change applies to the next report.
        if (!isRealtimeActive())
            return
        val response =
            visitReporter.report(
                visit
            )
        // Success logs the visit id and POI id, and failure also logs the algorithm type. The two
        // messages come from cipherChars indices 0 to 58 and 59 to 133.
        when (response) {
            true -> logger.fine(decryptString('\u9bff', 0, 59).intern(), visit.id, visit.poiId)
            false -> logger.fine(decryptString('\uc1d5', 59, 75).intern(), visit.id, visit.poiId, visit.poiAlgorithmType)
        }
    }

    /**
     * Returns the set itself rather than a copy.
     */
    internal fun listenersSnapshot(): Iterable<EventDispatcher.Listener> = listeners

    private companion object {
        val cipherChars = charArrayOf()
        val cipherKey: Long = 4815828999588420847
    }

    // Decodes an obfuscated string from the cipher table
    private fun decryptString(key: Char, start: Int, length: Int): String {
        val cachedChars = cipherChars
        val cachedKey = cipherKey
        // Each character is the table character at start + index XORed with cipherKey * index and
        // with key, then cut to 16 bits; at index 0 only the key XOR applies.
        val result = CharArray(length) { index ->
            val encrypted = cachedChars[start + index].code.toLong()
            val position = index.toLong()
            val xorKey = key.code.toLong()
            (encrypted xor (cachedKey * position) xor xorKey).toInt().toChar()
        }
        return String(result)
    }
}
