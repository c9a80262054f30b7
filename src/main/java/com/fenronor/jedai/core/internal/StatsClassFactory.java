/*
 * Dagger factory that builds a StatsSyncer from three injected providers. create only stores the
 * providers, and nothing is fetched until get runs. get pulls a StatsEngine, a StatsStore3 and a
 * ResultListener in that order and builds a new StatsSyncer on every call.
 */
package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsClassFactory implements Factory<StatsSyncer> {
    private final Provider<StatsEngine> statsSourceProvider;
    private final Provider<StatsStore3> statsStoreProvider;
    private final Provider<ResultListener> resultListenerProvider;

    private StatsClassFactory(Provider<StatsEngine> statsSourceProvider,
                              Provider<StatsStore3> statsStoreProvider,
                              Provider<ResultListener> resultListenerProvider) {
        this.statsSourceProvider = statsSourceProvider;
        this.statsStoreProvider = statsStoreProvider;
        this.resultListenerProvider = resultListenerProvider;
    }

    /**
     * The constructor is private, so this is the only way to build the factory; the providers are
     * stored as given, without null checks.
     */
    public static StatsClassFactory create(Provider<StatsEngine> statsSourceProvider,
                                           Provider<StatsStore3> statsStoreProvider,
                                           Provider<ResultListener> resultListenerProvider) {
        return new StatsClassFactory(statsSourceProvider, statsStoreProvider, resultListenerProvider);
    }

    /**
     * Whether these dependencies are shared between StatsSyncer instances depends on each
     * provider's binding, not on this factory.
     */
    @Override
    public final StatsSyncer get() {
        StatsEngine source = statsSourceProvider.get();
        StatsStore3 store = statsStoreProvider.get();
        ResultListener listener = resultListenerProvider.get();
        return new StatsSyncer(source, store, listener);
    }
}
