package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * The logger of the transportation timeline states.
 */
public final class InternalLogger {

    private static final JedAILogger LOGGER = JedAILogger.getLogger(InternalLogger.class);

    public static void fine(String message) {
        LOGGER.fine(message);
    }

    public static void fine(String message, Object... params) {
        LOGGER.fine(message, params);
    }

    private InternalLogger() {
    }
}
