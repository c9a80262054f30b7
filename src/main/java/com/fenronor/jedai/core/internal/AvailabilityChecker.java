package com.fenronor.jedai.core.internal;

import android.content.Context;

/**
 * Tells whether a feature that needs the given permission can be used on this device.
 */
public interface AvailabilityChecker {

    boolean isAvailable(Context context, String permission);
}
