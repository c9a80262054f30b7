package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.visit.Visit;

/**
 * The visits the device makes, as the API and the developer tools see them.
 */
public interface VisitSource {

    /**
     * The visit the device is in, or {@code null}.
     */
    @Nullable
    Visit getLastVisit();

    /**
     * Opens (no end date) or closes (end date given) a simulated visit.
     *
     * @return false if there was no visit to close or one is open already
     */
    boolean onSimulateEvent(@NonNull SimulatedVisitConfig config);

    /**
     * Told when a visit starts and ends.
     */
    interface Listener {
        void onVisitStarted(@NonNull Visit visit);

        void onVisitEnded(@NonNull Visit visit);
    }
}
