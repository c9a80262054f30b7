/*
 * Dagger factory that builds a new BroadcastManager on each get() call, from the Context and
 * Handler its two providers supply at that moment.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextHandlerFactory2 implements Factory<BroadcastManager> {
  private final Provider<Context> contextProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so instances come only from create(), which takes the same two providers.
   */
  private ContextHandlerFactory2(Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    this.contextProvider = contextProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final BroadcastManager get() {
    // Both providers are queried on every get(), so whether the same Context and Handler come back
    // each time depends on how they were bound, not on this class.
    Context context = this.contextProvider.get();
    Handler handler = this.handlerProvider.get();
    return new BroadcastManager(context, handler);
  }

  public static ContextHandlerFactory2 create(Provider<Context> contextProvider, Provider<Handler> handlerProvider) {
    return new ContextHandlerFactory2(contextProvider, handlerProvider);
  }
}
