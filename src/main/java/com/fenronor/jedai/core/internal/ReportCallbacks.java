/*
 * Callbacks for the report lifecycle: start, stop, schedule with a non-null set of targets, report
 * and cancel.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Set;

public interface ReportCallbacks {
    void onCancel();

    void onReport();

    void onSchedule(@NonNull Set<ReportTarget> targets);

    void onStart();

    void onStop();
}
