package com.fenronor.jedai.core.internal;

import android.content.SharedPreferences;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * The SDK's session: the id of this run of the SDK ({@code value}), or a stored session read back by
 * {@link DatabaseHelper#parseSession(String)} with its type, extra data and preferences.
 */
public final class SessionInfo {
    public static final JedAILogger LOGGER = JedAILogger.getLogger(SessionInfo.class);

    public String value;
    public String type;
    public String extra;
    public SharedPreferences preferences;

    public static SessionInfo create(String type, String extra, SharedPreferences preferences) {
        SessionInfo info = new SessionInfo();
        info.type = type;
        info.extra = extra;
        info.preferences = preferences;
        return info;
    }

    // Stand-in for a string-decoding helper whose working form the project does not write.
    public static String decode(String encoded) {
        throw new UnsupportedOperationException("hidden strings are not decoded");
    }
}
