/*
 * Declares a stored activity: getters for id, type, start and stop times in plain and local form,
 * location ids, confidences, role, distance and cancel state; only vehicle type and extended info
 * are settable, and restore refills it from a database cursor.
 */
package com.fenronor.jedai.common.activity;

import android.database.Cursor;

/**
 * A recorded activity (a period of one activity type), implemented by
 * {@code com.fenronor.jedai.core.internal.ActivityRecord}.
 */
public interface Activity {

    long getId();

    long getStartTimestamp();

    long getStartTimestampLocal();

    long getStopTimestamp();

    long getStopTimestampLocal();

    int getActivityType();

    long getStartLocationId();

    long getStopLocationId();

    int getRideConfidence();

    int getInCarConfidence();

    int getVehicleType();

    void setVehicleType(int value);

    int getRole();

    int getExtendedInfo();

    void setExtendedInfo(int value);

    int getChanged();

    double getDistance();

    boolean isCanceled();

    void restore(Cursor cursor);
}
