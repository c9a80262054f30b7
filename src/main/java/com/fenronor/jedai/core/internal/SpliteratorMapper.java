package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/** Binds {@link Result} to {@link Source}; {@link ResultFactory} calls it. */
@Module
public final class SpliteratorMapper {
    @Provides
    public final Result map(Source source) {
        return source;
    }
}
