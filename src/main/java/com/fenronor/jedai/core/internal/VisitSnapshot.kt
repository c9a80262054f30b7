/*
 * Captures one visit event, with the place and country context and the visited tags and labels, as
 * an immutable record. Start and end times are shifted by the current timezone offset. An end time
 * of 0 is kept as 0, meaning no end.
 */
package com.fenronor.jedai.core.internal

import android.location.Location
import com.fenronor.jedai.common.visit.VisitEvent
import com.fenronor.jedai.core.common.SystemTime

public class VisitSnapshot(
    visitEvent: VisitEvent,
    visitedTags: Set<String>,
    visitedLabels: Set<String>,
    isOngoing: Boolean,
    systemTime: SystemTime,
    timestamp: Long,
    endTime: Long,
    placeName: String,
    placeId: String,
    netCountry: String,
    simCountry: String,
) {

    /**
     * For example, timestamp 1000 with offset 3600000 stores 3601000.
     */
    internal val startTime: Long = timestamp + systemTime.currentTimezoneOffset
    /**
     * Zero is kept unshifted, so hasEnd stays false for a visit with no end.
     */
    internal val endTime: Long = if (endTime != 0L) endTime + systemTime.currentTimezoneOffset else 0L
    internal val visitId: Long = visitEvent.visitId.toLong()
    internal val lastLocation: Location? = visitEvent.location?.let { LocationMapper.toLocation(it) }
    internal val tags: Set<String> = visitedTags
    internal val labels: Set<String> = visitedLabels
    private val isOngoing: Boolean = isOngoing
    private val isClosed: Boolean = false
    internal val systemTime: SystemTime = systemTime
    internal val placeName: String = placeName
    internal val placeId: String = placeId
    internal val netCountry: String = netCountry
    internal val simCountry: String = simCountry
    public fun isOngoing(): Boolean = isOngoing
    public fun isPending(): Boolean = false
    /**
     * Only a positive stored end counts; a zero or negative value reads as no end.
     */
    public fun hasEnd(): Boolean = endTime > 0L
}
