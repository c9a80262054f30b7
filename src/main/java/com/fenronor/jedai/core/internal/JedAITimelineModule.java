/*
 * Dagger module that binds both JedAITimeline and ExtendedTimeline to the TimelineProvider from
 * the graph. @Singleton caches each binding once per component.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.timeline.JedAITimeline;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public final class JedAITimelineModule {
	@Provides
	@Singleton
	public JedAITimeline timeline(final TimelineProvider timelineProvider) {
		return timelineProvider;
	}

	@Provides
	@Singleton
	public ExtendedTimeline extendedTimeline(final TimelineProvider timelineProvider) {
		return timelineProvider;
	}
}
