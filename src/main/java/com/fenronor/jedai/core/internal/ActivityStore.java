/*
 * Declares activity storage: reporting, inserting with a long result, updating fields by id, and
 * fetching the latest activity, which may be null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;

/**
 * Stores the recognised activities and reports them.
 */
public interface ActivityStore {

    void report(@NonNull Activity activity);

    long insert(@NonNull Activity activity);

    void update(long activityId, int activityType, int role, int changed);

    @Nullable
    Activity latest();
}
