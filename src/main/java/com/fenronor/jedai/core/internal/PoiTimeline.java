/*
 * Runs one step of a tracking state machine. advance reads the session clock and starts the
 * timeline over when the computed rate reaches 30. It then either hands over to another timeline
 * or stays on this one. A hand-over goes through newTimeline, which may commit state and notify
 * the session through handleEvent before asking the shared TimelineRegistry for the timeline
 * registered under the event id.
 */
package com.fenronor.jedai.core.internal;

public final class PoiTimeline extends TrackingTimeline {

    private static long seed;
    static {
        seed = 1454777519181495842L;
    }

    public PoiTimeline(TimelineRegistry timelineRegistry, TripLocationTracker timelineConfig) {
        this.geofence = timelineRegistry;
        this.session = timelineConfig;

    }

    @Override
    public final TrackingTimeline advance() {
        // Read once so the reset, the update check and the logged times all use the same instant.
        long currentTimeMillis = this.session.clock.currentTimeMillis();
        String message = decodeString("").intern();
        int enter = computeRate(true);
        LOGGER.fine(decodeString("").intern(), enter, 30, Boolean.valueOf(hasLastFix()));
        // A rate of 30 or more clears the timeline and stamps it with the current time before
        // update runs; at 29 nothing is reset.
        if (enter >= 30) {
            reset();
            setLastTime(currentTimeMillis);
        }
        // When update rejects the time, the timeline commits with temporal false and moves to id
        // 0, which the registry maps to HomeTimeline.
        if (!update(currentTimeMillis)) {
            message = message + decodeString("").intern() + getTimestamp() + decodeString("").intern() + currentTimeMillis + decodeString("").intern() + 1500000 + decodeString("").intern() + 1500000;
            LOGGER.fine(message);
            return newTimeline(0, false);
        }
        // With no last fix, a ready timeline is finished and handed to id 0 with temporal set to
        // true.
        if (!hasLastFix()) {
            if (isReady()) {
                message = message + decodeString("").intern();
                finish();
                LOGGER.fine(message);
                return newTimeline(0, true);
            }
        }
        if (isActive()) {
            return transition(message);
        }
        message = message + decodeString("").intern();
        LOGGER.fine(message);
        // Returning this keeps this timeline current for the next advance call.
        return this;
    }

    @Override
    public final int stepCount() {
        return 2;
    }

    @Override
    protected final TrackingTimeline newTimeline(int eventId, boolean temporal) {
        // Only id 0 commits, and it always notifies the session; id 2 notifies only when both
        // hasMovement and isTracking hold.
        if (eventId == 0) {
            commit(temporal);
            session.handleEvent(2, eventId);
        }
        if (eventId == 2) {
            if (hasMovement()) {
                if (isTracking()) {
                    session.handleEvent(2, eventId);
                }
                return geofence.getTimeline(eventId);
            }
        }
        return geofence.getTimeline(eventId);
    }

    // Decodes an obfuscated string constant; the first character is the key.
    private static String decodeString(String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        char c = charArray[0];
        char[] out = new char[(charArray.length - 1)];
        int i = 1;
        while (i < charArray.length) {
            out[i - 1] = (char) ((c * i) ^ (charArray[i] ^ seed));
            i++;
        }
        return new String(out);
    }
}
