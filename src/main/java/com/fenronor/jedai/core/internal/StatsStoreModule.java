package com.fenronor.jedai.core.internal;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class StatsStoreModule {
	@Provides
	@Singleton
	public StatsStore3 createStatsStore(final Event event) {
		return event;
	}
}
