/*
 * Builds a JedAIApiWrapperThreadSafe for Dagger injection, asking the stored provider for a
 * Handler on each get call, so each wrapper receives whatever Handler that provider returns at
 * that moment.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JedAIApiWrapperFactory implements Factory<JedAIApiWrapperThreadSafe> {
  private final Provider<Handler> handlerProvider;

  private JedAIApiWrapperFactory(Provider<Handler> handlerProvider) {
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final JedAIApiWrapperThreadSafe get() {
    return new JedAIApiWrapperThreadSafe(handlerProvider.get());
  }

  /**
   * Used in place of the private constructor; it only stores the provider, so no Handler is
   * requested until get runs.
   */
  public static JedAIApiWrapperFactory create(Provider<Handler> handlerProvider) {
     return new JedAIApiWrapperFactory(handlerProvider);
  }
}
