package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import java.util.Set;

/**
 * Writes the records of the stored time periods.
 */
public interface SyncTask {

    /** Syncs all configured record types. */
    void run();

    /** Syncs the configured types that apply to the next processing time. */
    void syncAll();

    /** Writes the day, week and month records since the last run. */
    void syncWindows();

    /** Clears the records and the last processed time. */
    void reset();

    /** Sets the record types that {@link #run()} syncs. */
    void setTypes(@NonNull Set<RecordType> types);
}
