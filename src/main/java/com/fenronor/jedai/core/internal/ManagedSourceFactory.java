/*
 * Dagger factory for ManagedSourceRegistrar. Each get() resolves a ReceiverEventHandler, a
 * BluetoothSource, a UnionStrategy and a Handler from their providers and passes them to a new
 * registrar. Because the registrar's constructor is protected, this factory works only from inside
 * the same package.
 */
package com.fenronor.jedai.core.internal;

import android.os.Handler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ManagedSourceFactory implements Factory<ManagedSourceRegistrar> {
  private final Provider<ReceiverEventHandler> receiverProvider;

  private final Provider<BluetoothSource> bluetoothProvider;

  private final Provider<UnionStrategy> unionProvider;

  private final Provider<Handler> handlerProvider;

  /**
   * Private, so create() is the only entry point. Providers are stored unresolved until get()
   * runs.
   */
  private ManagedSourceFactory(Provider<ReceiverEventHandler> receiverProvider,
      Provider<BluetoothSource> bluetoothProvider, Provider<UnionStrategy> unionProvider,
      Provider<Handler> handlerProvider) {
    this.receiverProvider = receiverProvider;
    this.bluetoothProvider = bluetoothProvider;
    this.unionProvider = unionProvider;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public final ManagedSourceRegistrar get() {
    // Builds a new registrar on every call; any single-instance behaviour has to come from the
    // component's scoping, not from this factory.
    return new ManagedSourceRegistrar(receiverProvider.get(), bluetoothProvider.get(), unionProvider.get(), handlerProvider.get());
  }

  public static ManagedSourceFactory create(
      Provider<ReceiverEventHandler> receiverProvider,
      Provider<BluetoothSource> bluetoothProvider, Provider<UnionStrategy> unionProvider,
      Provider<Handler> handlerProvider) {
    return new ManagedSourceFactory(receiverProvider, bluetoothProvider, unionProvider, handlerProvider);
  }
}
