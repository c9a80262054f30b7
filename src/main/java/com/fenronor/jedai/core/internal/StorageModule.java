/*
 * Dagger module providing one ISharedPreferencesFactory per component, built as a
 * SharedPreferencesFactoryImpl the first time it is requested.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.storage.preferences.ISharedPreferencesFactory;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class StorageModule {
  @Provides
  @Singleton
  public ISharedPreferencesFactory provideSharedPreferencesFactory() {
    return new SharedPreferencesFactoryImpl();
  }
}
