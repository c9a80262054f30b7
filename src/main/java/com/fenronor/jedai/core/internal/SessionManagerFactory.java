package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SessionManagerFactory implements Factory<PoiRemoteFetcher> {
  private final Provider<Context> contextProvider;

  private final Provider<VisitStore> visitStoreProvider;

  private final Provider<LookupResolver> lookupResolverProvider;

  private SessionManagerFactory(
      Provider<Context> contextProvider, Provider<VisitStore> visitStoreProvider, Provider<LookupResolver> lookupResolverProvider) {
    this.contextProvider = contextProvider;
    this.visitStoreProvider = visitStoreProvider;
    this.lookupResolverProvider = lookupResolverProvider;
  }

  @Override
  public final PoiRemoteFetcher get() {
    Context contextProvider = this.contextProvider.get();
    VisitStore visitStore = this.visitStoreProvider.get();
    LookupResolver lookupResolver = this.lookupResolverProvider.get();

    return new PoiRemoteFetcher(contextProvider, visitStore, lookupResolver);
  }

  public static SessionManagerFactory create(
      Provider<Context> contextProvider, Provider<VisitStore> visitStoreProvider, Provider<LookupResolver> lookupResolverProvider) {
    return new SessionManagerFactory(contextProvider, visitStoreProvider, lookupResolverProvider);
  }
}
