package com.fenronor.jedai.common;

/**
 * Log level of the SDK, set through {@link DevTools#setLogLevel(JedAILogLevel)}.
 */
public enum JedAILogLevel {
    NONE,
    INFO
}
