/*
 * Holds one activity's start and end points, its sampled locations and its distance, plus a set of
 * mutable per-record values such as speed, timing, stop and distance-to-place figures. Records are
 * built from the five fixed values alone, and the other fields are assigned on the instance
 * afterwards.
 */
package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity

/**
 * Because the full constructor is private, only the five-argument constructor below can create a
 * record, so every instance starts with all optional fields unset. As a data class, its generated
 * equality covers every primary-constructor property, including the mutable ones.
 */
data class OfficeRecord private constructor(val activity: Activity, val startPoint: LocationData, val endPoint: LocationData, val locations: List<LocationData>, val distance: Float, var durationSeconds: Long, var averageSpeed: Float, var activitySeconds: Long, var activitySeconds2: Long, var pointDensity: Float, var startsAtNight: Boolean?, var isShortTrip: Boolean?, var endsAtKnownPlace: Boolean?, var previousActivityDistance: Float, var secondsSincePreviousActivity: Long, var previousVisitDistance: Float, var secondsSincePreviousVisit: Long, var endVisitDistance: Float, var startWorkDistance: Float, var endWorkDistance: Float,  var startHomeDistance: Float, var endHomeDistance: Float, var startPoiMinDistance: Float, var startPoiAverageDistance: Float, var startPoiScore: Float, var startPoiFlag: Boolean?, var endPoiMinDistance: Float, var endPoiAverageDistance: Float, var endPoiScore: Float, var endPoiFlag: Boolean?, var visitedPoiUpdates: Int,
var distancePerStop: Float, var maxSpeedKmh: Float) {
	// Every optional value starts unset (-1 or null) and is filled in later.
	constructor(activity: Activity, startPoint: LocationData, endPoint: LocationData, locations: List<LocationData>, distance: Float) : this(activity, startPoint, endPoint, locations, distance, -1L, -1f, -1L, -1L, -1f, null, null, null, -1f, -1L, -1f, -1L, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, null, -1f, -1f, -1f, null, -1, -1f, -1f)
}
