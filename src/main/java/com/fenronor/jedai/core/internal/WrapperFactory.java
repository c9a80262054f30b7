/*
 * Dagger factory that wraps the injected ServiceProviders in a new ModelSource on each get call.
 * The provider is resolved only when get runs, not when create builds the factory.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WrapperFactory implements Factory<ModelSource> {
  private final Provider<ServiceProviders> serviceProvidersProvider;

  private WrapperFactory(Provider<ServiceProviders> serviceProvidersProvider) {
    this.serviceProvidersProvider = serviceProvidersProvider;
  }

  public static WrapperFactory create(Provider<ServiceProviders> serviceProvidersProvider) {
    return new WrapperFactory(serviceProvidersProvider);
  }

  @Override
  public ModelSource get() {
    return new ModelSource(serviceProvidersProvider.get());
  }
}
