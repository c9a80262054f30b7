package com.fenronor.jedai.core.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.SimulatedVisitConfig;
import com.fenronor.jedai.common.poi.Poi;
import com.fenronor.jedai.common.visit.Visit;

/**
 * Tracks visits and tells its listeners when one starts, ends or is updated.
 */
public interface EventDispatcher extends VisitSource {

    void start();

    void stop();

    void addListener(@NonNull Listener listener);

    void removeListener(@NonNull Listener listener);

    /**
     * The open visit (exit time {@code 0}), or {@code null}.
     */
    @Nullable
    Visit currentVisit();

    boolean simulateVisit(@NonNull SimulatedVisitConfig config);

    boolean isPoiVisited(@NonNull Poi poi);

    /**
     * Stores the POI found for the visit of the given id and reports that visit as updated.
     */
    void onVisitEvent(long visitId, @NonNull Poi poi, boolean isEntering);

    /**
     * A stored POI was changed: the visits recorded at it take the POI's new data.
     *
     * @return false if the visits could not be updated
     */
    boolean dispatchPoiUpdate(@NonNull Poi poi);

    @Nullable
    @Override
    default Visit getLastVisit() {
        return currentVisit();
    }

    @Override
    default boolean onSimulateEvent(@NonNull SimulatedVisitConfig config) {
        return simulateVisit(config);
    }

    /**
     * Why a visit was reported as updated.
     */
    enum VisitUpdateType {
        /**
         * A POI event (entry or exit) changed the visit.
         */
        POI_EVENT
    }

    interface Listener extends VisitSource.Listener {
        /**
         * A visit changed for the given reason; listeners that do not follow updates ignore it.
         */
        default void onVisitReported(@NonNull Visit visit, @NonNull VisitUpdateType type) {
        }

        /**
         * A visit was closed and reported; listeners that do not follow completions ignore it.
         */
        default void onVisitCompleted(@NonNull Visit visit, @NonNull Callback callback) {
        }
    }

    /**
     * Handed with a completed visit to {@link Listener#onVisitCompleted}; no caller uses a member of it.
     */
    interface Callback {
    }
}
