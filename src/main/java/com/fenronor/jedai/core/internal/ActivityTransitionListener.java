package com.fenronor.jedai.core.internal;

import com.google.android.gms.location.ActivityTransitionEvent;

/**
 * Notified of new activity transition events.
 */
public interface ActivityTransitionListener {

    /**
     * Notifies of an activity transition event.
     *
     * @param activityTransitionEvent the activity transition event
     */
    void onActivityTransition(ActivityTransitionEvent activityTransitionEvent);
}
