package com.fenronor.jedai.core.internal;

import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Describes the device and its OS, so that an upgrade is redone when either changes.
 */
@Singleton
public final class DeviceProperties {

    @Inject
    public DeviceProperties() {
    }

    public String getProperties() {
        return Build.MANUFACTURER + '/' + Build.MODEL + '/' + Build.VERSION.SDK_INT;
    }
}
