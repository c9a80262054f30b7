/*
 * Gives Dagger a PreferenceReader built from a Context and a SharedPreferencesFactoryImpl. Both
 * providers are asked again on each get(), and a new reader is built each time, so nothing is
 * reused unless the surrounding scope caches it.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreferenceReaderFactory implements Factory<PreferenceReader> {
  private final Provider<Context> contextProvider;

  private final Provider<SharedPreferencesFactoryImpl> preferencesFactoryProvider;

  private PreferenceReaderFactory(Provider<Context> contextProvider,
      Provider<SharedPreferencesFactoryImpl> preferencesFactoryProvider) {
    this.contextProvider = contextProvider;
    this.preferencesFactoryProvider = preferencesFactoryProvider;
  }

  public static PreferenceReaderFactory create(Provider<Context> contextProvider,
      Provider<SharedPreferencesFactoryImpl> preferencesFactoryProvider) {
    return new PreferenceReaderFactory(contextProvider, preferencesFactoryProvider);
  }

  @Override
  public PreferenceReader get() {
    // Arguments are fetched context first, then the preferences factory, matching the
    // PreferenceReader constructor order.
    return new PreferenceReader(contextProvider.get(), preferencesFactoryProvider.get());
  }
}
