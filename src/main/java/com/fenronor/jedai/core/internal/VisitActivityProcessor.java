/*
 * Contract for deriving Activity values from a list of CurrentVisit objects, reacting to visit
 * events, and deleting activities by set or by time range.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;

import java.util.List;
import java.util.Set;

public interface VisitActivityProcessor {

    Set<Activity> getActivities(@NonNull List<CurrentVisit> visits);

    void onEvent(@NonNull List<CurrentVisit> visits);

    void deleteActivities(@NonNull Set<Activity> activities);

    void deleteActivitiesBetween(long startTimestamp, long endTimestamp);
}
