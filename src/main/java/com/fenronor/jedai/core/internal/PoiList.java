package com.fenronor.jedai.core.internal;

/**
 * Resolves the visit result that {@link VisitFactory} provides from the activity information.
 */
public interface PoiList {

    VisitResult resolveVisit(ActivityInfo activityInfo);
}
