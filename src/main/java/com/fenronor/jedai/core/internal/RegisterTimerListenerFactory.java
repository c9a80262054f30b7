/*
 * Dagger factory that builds a new VisitActivityProcessorImpl from the injected database helper on
 * every get call. The constructor is private, so instances come only from the static create
 * method.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterTimerListenerFactory implements Factory<VisitActivityProcessorImpl> {
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private RegisterTimerListenerFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public VisitActivityProcessorImpl get() {
    // The helper is fetched from its provider at each get, not when the factory is created.
    return new VisitActivityProcessorImpl(databaseHelperProvider.get());
  }

  public static RegisterTimerListenerFactory create(
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    return new RegisterTimerListenerFactory(databaseHelperProvider);
  }
}
