/*
 * Reports the current visits between two timestamps, as a list that is never null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.List;

public interface VisitRangeSource {

    @NonNull
    List<CurrentVisit> getVisitsInRange(long fromTimestamp, long toTimestamp);
}
