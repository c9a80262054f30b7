package com.fenronor.jedai.core.internal;

import android.location.LocationListener;
import android.os.Handler;

import java.util.Set;

public interface LocationUpdateRequester {
    boolean removeUpdates(LocationListener listener);

    boolean requestUpdates(LocationListener listener, long minTime,float minDistance,ListenerMode mode);

    boolean requestUpdates(LocationListener listener, long minTime,float minDistance,ListenerMode mode, Handler backgroundHandler);

    boolean hasListener(LocationListener listener);

    boolean requestTimedUpdates(LocationListener listener, long minTime,ListenerMode mode );

    boolean isRegistered(LocationListener listener);

    boolean unregisterListener(LocationListener listener);

    boolean requestSingleUpdate(LocationListener listener, long minTime,float minDistance,ListenerMode mode);

    boolean cancelUpdates(LocationListener listener);

    boolean addIntent(IntentHandler intentHandler, Set<String> ids);
    boolean removeIntent(IntentHandler intentHandler);
    boolean addActivityTransitionListener(ActivityTransitionListener transitionListener);
    boolean removeActivityTransitionListener(ActivityTransitionListener transitionListener);
    boolean addRangeListener(RangeListener listener);
    boolean removeRangeListener(RangeListener listener);

    boolean requestPassiveUpdates(LocationListener listener, long minTime);

    boolean requestSingleUpdate(LocationListener listener, long minTime,ListenerMode mode);

    boolean removeTimedUpdates(LocationListener listener);

    boolean requestUpdatesWithMode(LocationListener listener, long minTime,ListenerMode mode);

    boolean removeSingleUpdate(LocationListener listener);

    boolean flushUpdates(LocationListener listener, long minTime);

    boolean requestUpdates(LocationListener listener, long minTime,ListenerMode mode);

    boolean removePassiveUpdates(LocationListener listener);
}
