package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegisterTimerListenerFactory implements Factory<TimerListenerRegistry> {
  private final Provider<JedAIDatabaseHelper> databaseHelperProvider;

  private RegisterTimerListenerFactory(Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public TimerListenerRegistry get() {
    return new TimerListenerRegistry(databaseHelperProvider.get());
  }

  public static RegisterTimerListenerFactory create(
      Provider<JedAIDatabaseHelper> databaseHelperProvider) {
    return new RegisterTimerListenerFactory(databaseHelperProvider);
  }
}
