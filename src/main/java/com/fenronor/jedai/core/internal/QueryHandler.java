/*
 * Creates a ModeSelector for a given source string; the result may be null.
 */
package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface QueryHandler {

    @Nullable
    ModeSelector createSelector(@NonNull String source);
}
