/*
 * Dagger factory for FoursquarePoiSource. On each get() it asks its three providers for a Context,
 * SessionFactory and LookupResolver, then constructs a new source from them. Only create() can
 * build the factory.
 */
package com.fenronor.jedai.core.internal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FoursquarePoiSource_Factory implements Factory<FoursquarePoiSource> {
    private final Provider<Context> contextProvider;
    private final Provider<SessionFactory> sessionFactoryProvider;
    private final Provider<LookupResolver> lookupResolverProvider;

    private FoursquarePoiSource_Factory(Provider<Context> contextProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
        this.contextProvider = contextProvider;
        this.sessionFactoryProvider = sessionFactoryProvider;
        this.lookupResolverProvider = lookupResolverProvider;
    }

    @Override
    public final FoursquarePoiSource get() {
        // Providers are queried in field order: context, session factory, then resolver.
        Context context = contextProvider.get();
        SessionFactory sessionFactory = sessionFactoryProvider.get();
        LookupResolver lookupResolver = lookupResolverProvider.get();
        // The constructor takes the resolver before the session factory, which is not the order
        // the providers are stored in.
        return new FoursquarePoiSource(context, lookupResolver, sessionFactory);
    }

    public static FoursquarePoiSource_Factory create(Provider<Context> contextProvider, Provider<SessionFactory> sessionFactoryProvider, Provider<LookupResolver> lookupResolverProvider) {
        return new FoursquarePoiSource_Factory(contextProvider, sessionFactoryProvider, lookupResolverProvider);
    }
}
