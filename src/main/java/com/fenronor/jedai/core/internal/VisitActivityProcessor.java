package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.visit.Visit;

import java.util.List;
import java.util.Set;

public interface VisitActivityProcessor {

    Set<Activity> extractActivities(@NonNull List<Visit> visits);

    void processVisits(@NonNull List<Visit> visits);

    void storeActivities(@NonNull Set<Activity> activities);

    void updateRange(long startTimestamp, long endTimestamp);
}
