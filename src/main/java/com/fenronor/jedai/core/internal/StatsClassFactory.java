package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StatsClassFactory implements Factory<StatsClass> {
    private final Provider<StatsSource> statsSourceProvider;
    private final Provider<StatsStore> statsStoreProvider;
    private final Provider<ResultListener> resultListenerProvider;

    private StatsClassFactory(Provider<StatsSource> statsSourceProvider,
                              Provider<StatsStore> statsStoreProvider,
                              Provider<ResultListener> resultListenerProvider) {
        this.statsSourceProvider = statsSourceProvider;
        this.statsStoreProvider = statsStoreProvider;
        this.resultListenerProvider = resultListenerProvider;
    }

    public static StatsClassFactory create(Provider<StatsSource> statsSourceProvider,
                                           Provider<StatsStore> statsStoreProvider,
                                           Provider<ResultListener> resultListenerProvider) {
        return new StatsClassFactory(statsSourceProvider, statsStoreProvider, resultListenerProvider);
    }

    @Override
    public final StatsClass get() {
        StatsClassFactory factory = this;
        StatsSource source = factory.statsSourceProvider.get();
        StatsStore store = factory.statsStoreProvider.get();
        ResultListener listener = factory.resultListenerProvider.get();
        return new StatsClass(source, store, listener);
    }
}
