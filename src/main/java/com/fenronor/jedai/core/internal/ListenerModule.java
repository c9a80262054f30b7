package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/** Binds {@link Listener} to {@link ListenerDependency}; {@link ListenerFactory} calls it. */
@Module
public final class ListenerModule {
    @Provides
    public final Listener createListener(ListenerDependency dependency) {
        return dependency;
    }
}
