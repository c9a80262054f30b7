package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.timeline.JedAITimeline;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class JedAITimelineModule {
	@Provides
	@Singleton
	public JedAITimeline timeline(final TimelineProvider twoHoursActivityProvider) {
		return twoHoursActivityProvider;
	}

	@Provides
	@Singleton
	public ExtendedTimeline extendedTimeline(final TimelineProvider twoHoursActivityProvider) {
		return twoHoursActivityProvider;
	}
}
