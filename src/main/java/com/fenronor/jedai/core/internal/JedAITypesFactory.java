/*
 * Dagger factory that assembles a JedAITypes from a LocationDao and a NearHomeChecker, resolving
 * both providers on every get call and passing the results to the constructor in that order.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class JedAITypesFactory implements Factory<JedAITypes> {
  private final Provider<LocationDao> locationDaoProvider;

  private final Provider<NearHomeChecker> nearHomeProvider;

  private JedAITypesFactory(Provider<LocationDao> locationDaoProvider, Provider<NearHomeChecker> nearHomeProvider) {
    this.locationDaoProvider = locationDaoProvider;
    this.nearHomeProvider = nearHomeProvider;
  }

  @Override
  public final JedAITypes get() {
    // The DAO is fetched before the near-home checker; whether these are shared or new instances
    // depends on how the providers are scoped in the Dagger graph.
    return new JedAITypes(locationDaoProvider.get(), nearHomeProvider.get());
  }

  public static JedAITypesFactory create(Provider<LocationDao> locationDaoProvider, Provider<NearHomeChecker> nearHomeProvider) {
    return new JedAITypesFactory(locationDaoProvider, nearHomeProvider);
  }
}
