/*
 * Shared log level, starting at NONE; volatile makes each update visible across threads.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.JedAILogLevel;

public final class LogLevelHolder {
    public volatile JedAILogLevel logLevel = JedAILogLevel.NONE;
}
