/*
 * Dagger factory that builds a new NetworkClient on every get() call. It pulls one instance from
 * each of its four providers and passes them to the constructor in a fixed order: context, cluster
 * data, session factory, lookup resolver.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NetworkClientFactory implements Factory<NetworkClient> {
   private final Provider<Context> contextProvider;
   private final Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider;
   private final Provider<SessionFactory> sessionFactoryProvider;
   private final Provider<LookupResolver> lookupResolverProvider;

   /**
    * Private, so instances come only through create(). The providers are stored unresolved.
    */
   private NetworkClientFactory(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
      this.contextProvider = contextProvider;
      this.dataProvider = dataProvider;
      this.sessionFactoryProvider = sessionFactoryProvider;
      this.lookupResolverProvider = lookupResolverProvider;
   }

   public static NetworkClientFactory create(Provider<Context> contextProvider, Provider<HomeOfficeClusterCalculator.ClusterData> dataProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
      return new NetworkClientFactory(contextProvider, dataProvider, sessionFactoryProvider, lookupResolverProvider);
   }

   @Override
   public final NetworkClient get() {
      // Providers are resolved here rather than at construction, so each call sees whatever the
      // providers return at that moment.
      return new NetworkClient(this.contextProvider.get(), this.dataProvider.get(), this.sessionFactoryProvider.get(), this.lookupResolverProvider.get());
   }
}
