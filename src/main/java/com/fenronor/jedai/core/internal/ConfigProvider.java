/*
 * A narrow view that exposes only the SDK config, declared non-null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.config.JedAISDKConfig;

public interface ConfigProvider {

    @NonNull
    JedAISDKConfig getConfig();
}
