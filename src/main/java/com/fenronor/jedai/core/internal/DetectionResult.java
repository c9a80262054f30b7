/*
 * Read-only view of one detection outcome: the current and previous activity and visit, a
 * location, matched geofence places, and two scores. Every object-valued getter may return null.
 */
package com.fenronor.jedai.core.internal;

import android.location.Location;

import androidx.annotation.Nullable;

import com.fenronor.jedai.common.activity.Activity;
import com.fenronor.jedai.common.geofence.GeofencePlace;
import com.fenronor.jedai.common.visit.Visit;

import java.util.Set;

public interface DetectionResult {
	@Nullable Activity getActivity();
	@Nullable Activity getLastActivity();

	@Nullable Visit getVisit();
	@Nullable Visit getLastVisit();

	@Nullable Location getLocation();

	@Nullable Set<GeofencePlace> getGeofencePlaces();

	double getScore();
	double getSecondaryScore();
}
