package com.fenronor.jedai.core.internal;

/**
 * The resting state (0) of the timeline: it records the fixes and, once the last fix leaves the anchor or the
 * level passes its threshold, anchors where the movement started and moves to state 1.
 */
public final class HomeTimeline extends TrackingTimeline {

    public HomeTimeline(TimelineRegistry timelineRegistry, TripLocationTracker session) {
        this.geofence = timelineRegistry;
        this.session = session;
    }

    @Override
    public final int stepCount() {
        return 0;
    }

    @Override
    public final TrackingTimeline advance() {
        long now = session.clock.currentTimeMillis();
        computeRate(true);
        update(now);
        float threshold = hasLastFix() ? 0.65F : 0.9F;
        if (hasMovement() || getLevel() >= threshold) {
            return newTimeline(1, false);
        }
        return this;
    }

    @Override
    protected final TrackingTimeline newTimeline(int state, boolean isToggled) {
        if (state != 0) {
            reset();
            session.handleEvent(0, state);
        }
        return geofence.getTimeline(state);
    }
}
