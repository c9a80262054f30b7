package com.fenronor.jedai.core.internal;

import androidx.annotation.Nullable;

/**
 * Holds the id of the current session and reads sessions from their text form.
 */
public interface ReadableDatabase {

    void setSessionId(@Nullable String sessionId);

    @Nullable
    String getSessionId();

    @Nullable
    SessionInfo parseSession(String line);
}
