package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * A named source that is started and stopped by its owner and reports to one listener of type {@code L}
 * ({@link Detector}'s base; {@link BluetoothGeofenceMonitor} implements it).
 */
public interface CallbackRegistry<L> {

    @NonNull
    String getName();

    void start();

    void stop();

    /** Sets the listener; it must be an {@code L}. */
    void setListener(@NonNull Object listener);
}
