package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CoreDatabaseModule {

    @Provides
    @Singleton
    public final CoreDatabase provideCoreDatabase(Context context) {
        return new CoreDatabase(context);
    }

    @Provides
    @Singleton
    public final PreferenceStore providePreferenceStore(Context context, SharedPreferencesFactoryImpl factory) {
        return new PreferenceStore(context, factory);
    }
}
