/*
 * Wraps an Android Location built from raw fix values, together with an id, a mutable kind and an
 * extra value.
 */
package com.fenronor.jedai.core.internal

import android.location.Location

class LocationData {

    val id: Long
    val location: Location
    var kind: Int = 0
    var extra: Float = 0f

    /**
     * Builds the Location for the given provider and copies the coordinates, accuracy, altitude,
     * speed, bearing and time into it, so location.time equals the time argument.
     */
    private constructor(
        id: Long,
        time: Long,
        latitude: Double,
        longitude: Double,
        accuracy: Float,
        altitude: Double,
        speed: Float,
        bearing: Float,
        provider: String,
        kind: Int,
        extra: Float
    ) {
        this.id = id
        this.kind = kind
        location = Location(provider).apply {
            this.latitude = latitude
            this.longitude = longitude
            this.altitude = altitude
            this.accuracy = accuracy
            this.speed = speed
            this.bearing = bearing
            this.time = time
        }
    }

    /**
     * Forwards id, time, coordinates, accuracy, altitude, speed, bearing, provider and kind to the
     * private constructor, with extra set to 0f.
     */
    constructor(
        id: Long, time: Long, storedTime: Long, fixTime: Long, latitude: Double, longitude: Double,
        accuracy: Float, altitude: Double, speed: Float, bearing: Float, provider: String,
        altTitude: String?, speedUnit: String?, verticalAccuracy: Double, kind: Int,
        n2: String?, n3: String?, n4: String?, n5: String?, n6: String?
    ) : this(id, time, latitude, longitude, accuracy, altitude, speed, bearing, provider, kind, 0f)
}
