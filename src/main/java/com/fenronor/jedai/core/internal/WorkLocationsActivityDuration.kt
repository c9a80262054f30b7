package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity

internal class WorkLocationsActivityDuration(private val startTime: Long) : (Activity) -> Long {

    // Duration of the activity, counted from startTime when the activity began before it.
    override fun invoke(activity: Activity): Long {
        return if (activity.startTimestamp < startTime) {
            activity.stopTimestamp - startTime
        } else {
            activity.stopTimestamp - activity.startTimestamp
        }
    }
}
