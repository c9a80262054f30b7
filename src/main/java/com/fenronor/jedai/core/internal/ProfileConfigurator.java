package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * Provides the dispatcher that {@link ServiceStarter} runs on: the background one.
 */
@Module
public final class ProfileConfigurator {
    @Provides
    @Singleton
    public MainDispatcher provideMainDispatcher(BackgroundDispatcher backgroundDispatcher) {
        return backgroundDispatcher;
    }
}
