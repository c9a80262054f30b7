/*
 * Dagger factory that builds a new ClusterStore on every get() call, using the database helper its
 * provider returns at that moment.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.core.repository.JedAIDatabaseHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReaderFactory2 implements Factory<ClusterStore> {


	private final Provider<JedAIDatabaseHelper> databaseProvider;

	private ReaderFactory2(Provider<JedAIDatabaseHelper> databaseProvider) {
		this.databaseProvider = databaseProvider;
    }

    public static ReaderFactory2 create(Provider<JedAIDatabaseHelper> databaseProvider) {


        return new ReaderFactory2(databaseProvider);
    }


    @Override
    public final ClusterStore get() {
        // The provider is consulted only here, so the helper is resolved lazily on each call and
        // never stored by the factory.
        JedAIDatabaseHelper database = databaseProvider.get();
        return new ClusterStore(database);
    }
}
