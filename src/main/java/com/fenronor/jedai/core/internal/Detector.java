/*
 * Declares the contract for a detector that can register Listeners through CallbackRegistry. It is
 * told through onStrategyChanged when its strategy is enabled or disabled, and it reports start,
 * stop and threshold events for a place to those Listeners.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Detector extends CallbackRegistry<Detector.Listener> {
    void onStrategyChanged(boolean enabled, int tupleType);

    interface Listener {
        /**
         * location may be null but placeId may not; every event carries an update id and a retry
         * count.
         */
        void notifyStart(long start, long arriveTime, @Nullable Location location,
                      @NonNull String placeId, int state, int updateId, int retryCount);

        void notifyStop(long arriveTime, long leaveTime, @Nullable Location location,
                     @NonNull String placeId, int state, int updateId, int retryCount);

        /**
         * Unlike start and stop, this event carries four probability values along with the tuple
         * type.
         */
        void notifyThreshold(long startTime, long updateTime, @Nullable Location location,
                      @NonNull String placeId, int tupleType, int updateId, int retryCount,
                      float probability, float arriveProbability, float leaveProbability,
                      float movementProbability);
    }
}
