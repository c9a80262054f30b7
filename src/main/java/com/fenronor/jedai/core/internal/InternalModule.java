package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/** Binds {@link ProvidedService} to {@link ServiceSource}; {@link AddFactory} calls it. */
@Module
public final class InternalModule {
    @Provides
    public final ProvidedService provide(ServiceSource source) {
        return source;
    }
}
