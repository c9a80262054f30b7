package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;

/**
 * Takes the work that {@link VisitPoiDispatcher} does once it has found the POI of a visit.
 */
public interface EventRecorder {

    void onEvent(@NonNull Runnable event);
}
