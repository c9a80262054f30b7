package com.fenronor.jedai.core.internal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderFactory2 implements Factory<ClusterStore> {


	private final Provider<CoreDatabase> databaseProvider;

	private ReaderFactory2(Provider<CoreDatabase> databaseProvider) {
		this.databaseProvider = databaseProvider;
    }

    public static ReaderFactory2 create(Provider<CoreDatabase> databaseProvider) {


        return new ReaderFactory2(databaseProvider);
    }


    @Override
    public final ClusterStore get() {
        CoreDatabase database = databaseProvider.get();
        return new ClusterStore(database);
    }
}
