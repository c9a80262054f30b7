package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.api.JedAIApiInternal;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the SDK's API, the instance that the module is created with.
 */
@Module
public final class ApiModule {
    private final JedAIApiInternal api;

    public ApiModule(JedAIApiInternal api) {
        this.api = api;
    }

    @Provides
    public JedAIApiInternal provideJedAIApiInternal() {
        return api;
    }
}
