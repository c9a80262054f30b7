package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;

/**
 * Stores the recognised activities and reports them.
 */
public interface ActivityStore {

    void report(@NonNull Activity activity);

    long insert(@NonNull Activity activity);

    void update(long activityId, int activityType, int role, int changed);

    @Nullable
    Activity latest();

    /**
     * Notified of the activity transitions, confidences and speeds that the recognition sees.
     */
    interface Listener {

        void onTransitionEnter(long startTimestamp, long endTimestamp, @Nullable Location location,
                               @NonNull String cause, int transitionType, int transportationType,
                               long stayDuration);

        void onTransitionExit(long startTimestamp, long endTimestamp, @Nullable Location location,
                              @NonNull String cause, int transitionType, int transportationType,
                              long stayDuration);

        void onConfidenceUpdate(long startTimestamp, long endTimestamp, @Nullable Location location,
                                @NonNull String cause, int transportationType, int inCarConf, int rideConf);

        void onVehicleDetected(long startTimestamp, long endTimestamp, @Nullable Location location,
                               @NonNull String cause, int transportationType, int inCarConf, int rideConf);

        void onSpeedUpdate(long startTimestamp, long endTimestamp, @Nullable Location location,
                           @NonNull String cause, int transitionType, int transportationType, int speed,
                           float accuracy, float speedAccuracy, float bearingAccuracy, float factor);
    }
}
