package com.fenronor.jedai.core.internal

/**
 * A work-location candidate as the work-location log messages print it: its description, the span it covers,
 * whether a trip led to it and the path it was read from.
 */
internal class WorkLocationCandidate(
    val description: String,
    val start: Long,
    val end: Long,
    val hasTrip: Boolean,
    val path: String
)
