/*
 * Carries one activity transition from the dispatcher's callback to its listener. run maps the raw
 * activity type through ActivityRecord.mapCode; unknown types are only logged, while known ones
 * are logged, stamped with the current time and the latest stored location, and delivered as
 * onEnter or onExit. It reads the dispatcher's logger, systemTime, locationProvider and listener
 * directly, so the listener must be set by the time the runnable runs.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;
import android.util.Pair;

import com.fenronor.jedai.common.activity.ActivityEvent;
import com.fenronor.jedai.core.logger.JedAILogger;

final class TransitionRunnable implements Runnable {
    /**
     * Set once by the constructor and only read in run.
     */
    private ActivityTransitionDispatcher dispatcher;
    private int activityType;
    private boolean enter;
    private long elapsedNanos;

    TransitionRunnable(ActivityTransitionDispatcher dispatcher, int activityType, boolean enter, long elapsedNanos) {
        this.dispatcher = dispatcher;
        this.activityType = activityType;
        this.enter = enter;
        this.elapsedNanos = elapsedNanos;
    }

    @Override
    public final void run() {
        long elapsedNanos = this.elapsedNanos;
        boolean enter = this.enter;
        int type = this.activityType;
        ActivityTransitionDispatcher dispatcher = this.dispatcher;
        int activity;
        // mapCode returning -1 sends control to the default case, which logs the raw type and
        // calls no listener.
        switch ((activity = ActivityRecord.mapCode(type)) == -1 ? 44 : 89) {
            case 89: {
                ActivityTransitionDispatcher.logger.fine(ActivityTransitionDispatcher.decrypt("").intern(),
                        ActivityEvent.activityToString(activity), Boolean.valueOf(enter));
                long currentTimeMillis = dispatcher.systemTime.currentTimeMillis();
                // Queries with no selection or arguments; a null result leaves locationId at 0 and
                // location null.
                Pair latest = dispatcher.locationProvider.queryLatest((String) null, (String[]) null);
                long locationId = 0L;
                Location location = null;
                switch (latest != null ? 0 : 1) {
                    case 0:
                        locationId = ((Long) latest.first).longValue();
                        location = (Location) latest.second;
                        break;
                    default:
                        break;
                }
                switch (enter ? 21 : 78) {
                    case 78:
                        // The listener receives the raw type, not the mapped activity; the mapped
                        // value only feeds the log line.
                        dispatcher.listener.onExit(currentTimeMillis, locationId, location,
                                ActivityTransitionDispatcher.decrypt("").intern(), 1, type, elapsedNanos);
                        return;
                    default: {
                        int i2 = ActivityTransitionDispatcher.sequenceB + 61;
                        ActivityTransitionDispatcher.sequenceA = i2 % 128;
                        // Quality passed to onEnter depends on the parity of sequenceB + 61: an
                        // odd sum gives 0, an even sum gives 1.
                        switch (i2 % 2 != 0 ? 30 : 31) {
                            case 30:
                                dispatcher.listener.onEnter(currentTimeMillis, locationId, location,
                                        ActivityTransitionDispatcher.decrypt("").intern(), 0, type, elapsedNanos);
                                return;
                            default:
                                dispatcher.listener.onEnter(currentTimeMillis, locationId, location,
                                        ActivityTransitionDispatcher.decrypt("").intern(), 1, type, elapsedNanos);
                                return;
                        }
                    }
                }
            }
            default: {
                int i2 = ActivityTransitionDispatcher.sequenceB + 71;
                ActivityTransitionDispatcher.sequenceA = i2 % 128;
                // Both cases log the same decoded message with the raw type as its one argument.
                switch (i2 % 2 != 0 ? 60 : 52) {
                    case 52:
                        ActivityTransitionDispatcher.logger.fine(ActivityTransitionDispatcher.decrypt("").intern(),
                                Integer.valueOf(type));
                        return;
                    default: {
                        JedAILogger logger = ActivityTransitionDispatcher.logger;
                        String message = ActivityTransitionDispatcher.decrypt("").intern();
                        Object[] args = new Object[1];
                        args[0] = type;
                        logger.fine(message, args);
                        return;
                    }
                }
            }
        }
    }
}
