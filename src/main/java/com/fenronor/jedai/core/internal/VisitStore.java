package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface VisitStore extends CallbackRegistry<VisitStore.Listener> {
    void setEnabled(boolean enabled, int tupleType);

    interface Listener {
        void onArrive(long start, long arriveTime, @Nullable Location location,
                      @NonNull String placeId, int state, int updateId, int retryCount);

        void onLeave(long arriveTime, long leaveTime, @Nullable Location location,
                     @NonNull String placeId, int state, int updateId, int retryCount);

        void onUpdate(long startTime, long updateTime, @Nullable Location location,
                      @NonNull String placeId, int tupleType, int updateId, int retryCount,
                      float probability, float arriveProbability, float leaveProbability,
                      float movementProbability);
    }
}
