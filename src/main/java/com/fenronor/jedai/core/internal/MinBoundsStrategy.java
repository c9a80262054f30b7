/*
 * Selection strategy over TimedValue matchers that takes the smallest timestamp and the smallest
 * value separately, so the result can pair the value of one element with the timestamp of another.
 * Elements are cast directly, so anything other than a TimedValue throws ClassCastException.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Collection;

import javax.inject.Inject;

public final class MinBoundsStrategy implements MeasurementSelector {
    @Inject
    public MinBoundsStrategy() {
    }

    @Override
    public final Matcher select(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        long resultTimestamp;
        float resultValue;
        // The MAX_VALUE seeds mean any element lowers them. For example, (5.0,100) and (3.0,200)
        // with incoming (4.0,50) give value 3.0 and timestamp 50.
        long minTimestamp = Long.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        for (Matcher next : collection) {
            long timestamp = ((TimedValue) next).timestamp;
            float value = ((TimedValue) next).value;
            if (minTimestamp > timestamp) {
                minTimestamp = timestamp;
            }
            if (minValue > value) {
                minValue = value;
            }
        }
        long incomingTimestamp = ((TimedValue) matcher).timestamp;
        float incomingValue = ((TimedValue) matcher).value;
        if (minTimestamp > incomingTimestamp) {
            resultTimestamp = incomingTimestamp;
        } else {
            resultTimestamp = minTimestamp;
        }
        if (minValue > incomingValue) {
            resultValue = incomingValue;
        } else {
            resultValue = minValue;
        }
        return new TimedValue(resultValue, resultTimestamp);
    }

    @Override
    public final Matcher selectExcluding(@NonNull Collection<Matcher> collection, @NonNull Matcher matcher) {
        // Only the element identical by reference is skipped. With an empty collection, the
        // MAX_VALUE seeds come back unchanged as the result.
        long minTimestamp = Long.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        for (Matcher next : collection) {
            if (next != matcher) {
                long timestamp = ((TimedValue) next).timestamp;
                float value = ((TimedValue) next).value;
                if (minTimestamp > timestamp) {
                    minTimestamp = timestamp;
                }
                if (minValue > value) {
                    minValue = value;
                }
            }
        }
        return new TimedValue(minValue, minTimestamp);
    }
}
