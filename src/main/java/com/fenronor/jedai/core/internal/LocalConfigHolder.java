/*
 * Keeps one JedAISDKLocalConfig, built with the holder, so injected users share it under singleton
 * scope.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.config.JedAISDKLocalConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class LocalConfigHolder {
    public final JedAISDKLocalConfig config = new JedAISDKLocalConfig();

    @Inject
    public LocalConfigHolder() {
    }
}
