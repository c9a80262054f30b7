package com.fenronor.jedai.core.internal

import com.fenronor.jedai.common.activity.Activity

internal data class OfficeRecord private constructor(val activity: Activity, val from: LocationData, val to: LocationData, val locations: List<LocationData>, val threshold: Float, var startTime: Long, var speed: Float, var endTime: Long, var seed: Long, var maxDistance: Float, var avoidTolls: Boolean?, var avoidFerries: Boolean?, var avoidHighways: Boolean?, var walkSpeed: Float, var walkTime: Long, var bikeSpeed: Float, var bikeTime: Long, var driveSpeed: Float, var accuracy: Float, var bearing: Float,  var heading: Float, var altitude: Float, var pressure: Float, var latitudeOffset: Float, var longitudeOffset: Float, var includePoi: Boolean?, var poiRadius: Float, var minScore: Float, var maxScore: Float, var preferPublic: Boolean?, var retries: Int,
var timeoutSeconds: Float, var scale: Float) {
	// Every optional value starts unset (-1 or null) and is filled in later.
	constructor(activity: Activity, from: LocationData, to: LocationData, locations: List<LocationData>, threshold: Float) : this(activity, from, to, locations, threshold, -1L, -1f, -1L, -1L, -1f, null, null, null, -1f, -1L, -1f, -1L, -1f, -1f, -1f, -1f, -1f, -1f, -1f, -1f, null, -1f, -1f, -1f, null, -1, -1f, -1f)
}
