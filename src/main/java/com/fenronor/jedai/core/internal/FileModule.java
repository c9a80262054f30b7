package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

/** Binds {@link FileRecord} to {@link FileInput}; {@link FileFactory} calls it. */
@Module
public final class FileModule {
    @Provides
    public final FileRecord provideFileRecord(FileInput input) {
        return input;
    }
}
