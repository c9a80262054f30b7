package com.fenronor.jedai.core.internal

/**
 * Works through the stored activities: once started it follows new activities, and [process] takes those of a
 * time range.
 */
interface ActivityProcessor {

    fun start()

    fun stop()

    /** Processes the activities between [fromDate] and [untilDate]; [source] picks the activities already marked. */
    fun process(fromDate: Long, untilDate: Long, source: Boolean)
}
