/*
 * Contract for a named sink that accepts log text and resolves IP addresses.
 */
package com.fenronor.jedai.core.internal;

import android.location.Address;

import androidx.annotation.Nullable;

public interface StatusSink {
    @Nullable String name();
    void log(@Nullable String log);
    @Nullable Address find(String ipAddress);
}
