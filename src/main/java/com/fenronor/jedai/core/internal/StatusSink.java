package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

public interface StatusSink {
    @Nullable String name();
    void log(@Nullable String log);
    @Nullable Address find(String ipAddress);
}
