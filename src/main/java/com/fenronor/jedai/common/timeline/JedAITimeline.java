package com.fenronor.jedai.common.timeline;

/**
 * The user's visits and activities over a span of time.
 */
public interface JedAITimeline {

    Timeline getTimeline(long startTimestamp, long stopTimestamp);
}
