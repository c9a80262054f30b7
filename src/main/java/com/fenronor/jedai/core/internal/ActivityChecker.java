package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.core.logger.JedAILogger;

/**
 * Checks that an activity is of the record class that the database code stores.
 */
final class ActivityChecker {

    private ActivityChecker() {
    }

    /**
     * Returns true, and logs it, when the activity is not an instance of the expected record class.
     */
    static boolean isInvalid(@NonNull Activity activity, @NonNull Class<? extends Activity> expected,
                             @NonNull JedAILogger logger) {
        if (expected.isInstance(activity)) {
            return false;
        }
        logger.warning(expected.getName() + " expected, got " + activity.getClass().getName());
        return true;
    }
}
