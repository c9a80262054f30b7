package com.fenronor.jedai.core.internal;

import android.util.Log;

import com.fenronor.jedai.common.JedAILogLevel;

/**
 * The log tag of one key of {@link KeyLockRegistry}: writes to the Android log under the key, as far as the
 * log level shared by all keys of the registry allows.
 */
public final class KeyLock {

    private final LogLevelHolder levelHolder;
    public final String tag;

    KeyLock(LogLevelHolder levelHolder, String tag) {
        this.levelHolder = levelHolder;
        this.tag = tag;
    }

    /** Whether messages of the given level are logged at the level currently set. */
    public boolean isLoggable(JedAILogLevel level) {
        return level != JedAILogLevel.NONE && levelHolder.logLevel.compareTo(level) >= 0;
    }

    /** Logs the message as information if the level set allows it. */
    public void write(String message) {
        if (isLoggable(JedAILogLevel.INFO)) {
            Log.println(Log.INFO, tag, message);
        }
    }
}
