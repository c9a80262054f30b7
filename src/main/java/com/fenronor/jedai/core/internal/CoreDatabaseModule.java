/*
 * Dagger module that binds two singletons built from the Context: a JedAIDatabaseHelper, and a
 * PreferenceStore that also takes a SharedPreferencesFactoryImpl from the graph.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class CoreDatabaseModule {

    @Provides
    @Singleton
    public final JedAIDatabaseHelper provideCoreDatabase(Context context) {
        return new JedAIDatabaseHelper(context);
    }

    @Provides
    @Singleton
    public final PreferenceStore providePreferenceStore(Context context, SharedPreferencesFactoryImpl factory) {
        return new PreferenceStore(context, factory);
    }
}
