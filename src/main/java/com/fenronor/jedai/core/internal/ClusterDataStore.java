package com.fenronor.jedai.core.internal;

import android.content.Context;

/** Tells which of the trip session's detectors the device can run (see {@link ClusterSettings}). */
public interface ClusterDataStore {

    /** The detectors the device supports now, as the flags of {@link ClusterSettings}. */
    int loadSettings(Context context);
}
