/*
 * Gives Dagger a new JedAIDatabaseHelper built from the provided Context on every get() call.
 * Nothing is cached, so sharing one helper relies on the scope wrapped around this factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JedAIDatabaseHelperFactory implements Factory<JedAIDatabaseHelper> {
  private final Provider<Context> contextProvider;

  private JedAIDatabaseHelperFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static JedAIDatabaseHelperFactory create(Provider<Context> contextProvider) {
    return new JedAIDatabaseHelperFactory(contextProvider);
  }

  @Override
  public JedAIDatabaseHelper get() {
    return new JedAIDatabaseHelper(contextProvider.get());
  }
}
