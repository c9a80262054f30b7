/*
 * Advances one stage of trip tracking. advance() checks a rate count, a time update, readiness and
 * activity, then compares three metrics against named thresholds and a confidence level. From that
 * it either stays on this timeline, defers to transition, or hands off through newTimeline.
 * newTimeline runs commit or refresh according to the retry code, reports the event to the
 * TripLocationTracker session and asks the TimelineRegistry for the next timeline. Every method
 * reads and rewrites the shared static counters flowCounter and flowState, whose parity picks
 * between branches.
 */
package com.fenronor.jedai.core.internal;

import java.nio.ByteBuffer;

public final class TransportationTimeline extends TrackingTimeline {
    /**
     * Filled once in the static block; decodeString reads slices of it for every log text and
     * threshold key, and the last slice (offset 578, length 38) ends exactly at 616, the array
     * size.
     */
    private static char[] CHARS;
    private static long KEY;
    /**
     * Both counters are static, so all instances and methods share them; each update stores a sum
     * modulo 128, keeping values in 0..127.
     */
    private static int flowCounter = 0;
    private static int flowState = 1;

    static {
        // Any failure while filling the table is rethrown unchecked through rethrow, so class
        // initialization fails instead of leaving CHARS null.
        try {
            char[] cArr = new char[616];
            ByteBuffer.wrap("".getBytes("ISO-8859-1")).asCharBuffer().get(cArr, 0, 616);
            CHARS = cArr;
            KEY = -2857957381376988026L;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * The registry is later asked for the next timeline, and the tracker receives events and
     * supplies the clock.
     */
    public TransportationTimeline(TimelineRegistry geofenceConfig, TripLocationTracker eventHandler) {
        this.geofence = geofenceConfig;
        this.session = eventHandler;
    }

    @Override
    public final int stepCount() {
        int step = flowState + 117;
        flowCounter = step % 128;
        int stateId;
        if (step % 2 != 0) {
            stateId = 0;
        } else {
            stateId = 1;
        }
        int next = flowCounter + 91;
        flowState = next % 128;
        if (next % 2 == 0) {
        }
        return stateId;
    }

    @Override
    protected final TrackingTimeline newTimeline(int retryCount, boolean isExtended) {
        // Retry code 0 runs commit and code 2 runs refresh; both parity branches make the same
        // call, and any other code goes straight to reporting.
        if (retryCount == 0) {
            int step = flowState + 71;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                commit(isExtended);
            } else {
                commit(isExtended);
                // Counter-dependent branch that fails at runtime.
                int length = ((Object[]) null).length;
            }
        } else if (retryCount == 2) {
            int step = flowState + 59;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                refresh();
            } else {
                refresh();
                // Counter-dependent branch that fails at runtime.
                int quotient = 79 / 0;
            }
            int next = flowState + 9;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int ratio = 4 / 5;
            } else {
            }
        }
        // Every call, whatever the retry code, reports event 1 with that code to the session
        // before the lookup.
        this.session.handleEvent(1, retryCount);
        return this.geofence.getTimeline(retryCount);
    }

    @Override
    public final TrackingTimeline advance() {
        // The time is read once, so the count reset, the update and the log all use the same
        // instant.
        long eventTime = this.session.clock.currentTimeMillis();
        String TAG = decodeString('\uf35e', 0, 48).intern();
        int nwCount = computeRate(true);
        int countLimit = 30;
        LOGGER.fine(decodeString('\u2907', 48, 115).intern(), Integer.valueOf(nwCount), Integer.valueOf(countLimit), Boolean.valueOf(hasLastFix()));
        // With a limit of 30, a count of 30 resets and moves the last time to now, while 29 leaves
        // both alone.
        if (nwCount >= countLimit) {
            reset();
            setLastTime(eventTime);
        }
        // A failed update logs the timestamp, the current time and both 1500000 limits, then hands
        // off with code 0, not extended.
        if (!update(eventTime)) {
            String text = new StringBuilder().append(TAG).append(decodeString('\0', 163, 53).intern())
                    .append(getTimestamp()).append(decodeString('\uaace', 216, 6).intern())
                    .append(eventTime).append(decodeString('\0', 222, 39).intern())
                    .append(1500000L).append(decodeString('\0', 261, 38).intern()).append(1500000L)
                    .toString();
            LOGGER.fine(text);
            return newTimeline(0, false);
        }
        // With no last fix but ready, the stage is finished and handed off with code 0, extended.
        if (!hasLastFix() && isReady()) {
            String text = new StringBuilder().append(TAG).append(decodeString('\0', 299, 30).intern())
                    .toString();
            LOGGER.fine(text);
            finish();
            return newTimeline(0, true);
        }
        // An active state hands the whole result to transition, skipping the metric checks.
        if (isActive()) {
            int step = flowState + 113;
            flowCounter = step % 128;
            if (step % 2 != 0) {
            }
            return transition(TAG);
        }
        float firstMetric = getRatio();
        float secondMetric = getScore();
        float thirdMetric = getWeight();
        float firstThreshold = weightFor(decodeString('\ua2e5', 329, 3).intern());
        float secondThreshold = weightFor(decodeString('\ucda8', 332, 7).intern());
        float thirdThreshold = weightFor(decodeString('\0', 339, 5).intern());
        boolean firstExceeded = false;
        boolean secondExceeded = false;
        boolean thirdExceeded = false;
        // Only the first metric above its threshold (and at most 40) is recorded.
        checks: {
            if (firstMetric > firstThreshold) {
                int step = flowCounter + 81;
                flowState = step % 128;
                if (step % 2 == 0) {
                }
                if (firstMetric <= 40.0F) {
                    firstExceeded = true;
                    break checks;
                }
            }
            if (secondMetric > secondThreshold) {
                if (secondMetric <= 40.0F) {
                    int step = flowCounter + 55;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                    }
                    secondExceeded = true;
                    break checks;
                }
            }
            if (thirdMetric > thirdThreshold) {
                if (thirdMetric <= 40.0F) {
                    int step = flowState + 121;
                    flowCounter = step % 128;
                    if (step % 2 != 0) {
                    }
                    thirdExceeded = true;
                }
            }
        }
        boolean anyExceeded;
        if (!firstExceeded && !secondExceeded && !thirdExceeded) {
            anyExceeded = false;
        } else {
            anyExceeded = true;
        }
        boolean confident = false;
        // The level needed depends on the fix: at least 0.65 with a last fix, at least 0.9
        // without, so a level of 0.7 passes only when a fix exists.
        confidence: {
            if (hasLastFix()) {
                int step = flowCounter + 95;
                flowState = step % 128;
                if (step % 2 == 0) {
                }
                if (anyExceeded) {
                    int next = flowState + 117;
                    flowCounter = next % 128;
                    if (next % 2 != 0) {
                    }
                    float fvalue = getLevel();
                    if (fvalue >= 0.65F) {
                        confident = true;
                        StringBuilder builder = new StringBuilder().append(TAG)
                                .append(decodeString('\0', 344, 67).intern()).append(getLevel())
                                .append(decodeString('\u93d6', 411, 28).intern());
                        // TAG now holds the full message, so the later log prints the level and
                        // the limit it met.
                        TAG = builder.append(0.65F).toString();
                        break confidence;
                    }
                }
            }
            if (!hasLastFix() && anyExceeded) {
                int step = flowState + 47;
                flowCounter = step % 128;
                if (step % 2 != 0) {
                }
                float fvalue = getLevel();
                if (fvalue >= 0.9F) {
                    confident = true;
                    StringBuilder builder = new StringBuilder().append(TAG)
                            .append(decodeString('\u710b', 439, 36).intern()).append(getLevel())
                            .append(decodeString('\u93d6', 411, 28).intern());
                    TAG = builder.append(0.9F).toString();
                }
            }
        }
        if (confident) {
            // Both parity branches log and return newTimeline(2, true), so the outcome never
            // depends on the counter.
            int step = flowCounter + 57;
            flowState = step % 128;
            if (step % 2 == 0) {
                LOGGER.fine(TAG);
                return newTimeline(2, true);
            }
            LOGGER.fine(TAG);
            return newTimeline(2, true);
        }
        // When not confident, the summary names the recorded metric with its value and threshold,
        // or only the base text if none was recorded. Returning this keeps the same timeline for
        // the next call.
        String summary = new StringBuilder().append(TAG).append(decodeString('\0', 475, 9).intern()).toString();
        if (firstExceeded) {
            summary = new StringBuilder().append(summary).append(decodeString('\0', 484, 36).intern())
                    .append(firstMetric).append(decodeString('\u5dc5', 520, 18).intern())
                    .append(firstThreshold).toString();
        } else if (secondExceeded) {
            summary = new StringBuilder().append(summary).append(decodeString('\0', 538, 40).intern())
                    .append(secondMetric).append(decodeString('\u5dc5', 520, 18).intern())
                    .append(secondThreshold).toString();
        } else if (thirdExceeded) {
            summary = new StringBuilder().append(summary).append(decodeString('\u4b6a', 578, 38).intern())
                    .append(thirdMetric).append(decodeString('\u5dc5', 520, 18).intern())
                    .append(thirdThreshold).toString();
        }
        LOGGER.fine(summary);
        return this;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes a string from CHARS starting at the given offset.
    private static String decodeString(char key, int offset, int length) {
        int step = flowCounter + 113;
        flowState = step % 128;
        if (step % 2 == 0) {
        }
        char[] cArr2 = new char[length];
        int index = 0;
        // On each pass the parity of flowState plus 29 picks the formula. The XOR path combines
        // the table char with the index times KEY and with key, then moves one char on.
        while (index < length) {
            int branch = flowState + 29;
            flowCounter = branch % 128;
            if (branch % 2 != 0) {
                cArr2[index] = (char) (int) (CHARS[offset >> index] * (index + KEY) / key);
                index += 73;
            } else {
                cArr2[index] = (char) (int) (CHARS[offset + index] ^ index * KEY ^ key);
                index++;
            }
            int next = flowState + 23;
            flowCounter = next % 128;
            if (next % 2 != 0) {
                int sum = 2 + 5;
            } else {
            }
        }
        return new String(cArr2);
    }
}
