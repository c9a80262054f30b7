/*
 * Extends JedAITimeline without adding methods, giving a separate injectable type.
 */
package com.fenronor.jedai.core.internal;

import com.fenronor.jedai.common.timeline.JedAITimeline;

public interface ExtendedTimeline extends JedAITimeline {
}
