/*
 * Describes one watched place as an immutable record: an id, a name, an optional circle
 * (GeofencePoint) or polygon (Polygon), and optional type and brand fields. The constructor sets
 * every field once, and all fields are final. equals, hashCode and toString each cover all seven
 * fields, so two places with the same id but a different name or shape are different set members.
 * The class is Serializable, so GeofencePoint and Polygon must stay Serializable as well.
 */
package com.fenronor.jedai.common.geofence;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fenronor.jedai.common.poi.Polygon;

import java.io.Serializable;
import java.util.Objects;

/**
 * A place watched by the geofences: either a circle ({@link #getGeofencePoint()}) or a polygon ({@link #getPolygon()}).
 */
public class GeofencePlace implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String id;
    private final String name;
    @Nullable
    private final GeofencePoint geofencePoint;
    @Nullable
    private final Polygon polygon;
    @Nullable
    private final String type;
    @Nullable
    private final String brandId;
    @Nullable
    private final String brandName;

    /**
     * No argument is checked, so a place may carry both a circle and a polygon, or neither;
     * callers decide which one applies.
     */
    public GeofencePlace(String id, String name, @Nullable GeofencePoint geofencePoint, @Nullable Polygon polygon,
                         @Nullable String type, @Nullable String brandId, @Nullable String brandName) {
        this.id = id;
        this.name = name;
        this.geofencePoint = geofencePoint;
        this.polygon = polygon;
        this.type = type;
        this.brandId = brandId;
        this.brandName = brandName;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public GeofencePoint getGeofencePoint() {
        return geofencePoint;
    }

    @Nullable
    public Polygon getPolygon() {
        return polygon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GeofencePlace)) {
            return false;
        }
        GeofencePlace other = (GeofencePlace) o;
        // Objects.equals lets any of the nullable fields match when both sides are null.
        return Objects.equals(id, other.id) && Objects.equals(name, other.name)
                && Objects.equals(geofencePoint, other.geofencePoint) && Objects.equals(polygon, other.polygon)
                && Objects.equals(type, other.type) && Objects.equals(brandId, other.brandId)
                && Objects.equals(brandName, other.brandName);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, which keeps equal places in the same
        // hash bucket.
        return Objects.hash(id, name, geofencePoint, polygon, type, brandId, brandName);
    }

    @NonNull
    @Override
    public String toString() {
        return "GeofencePlace{id=" + id + ", name=" + name + ", geofencePoint=" + geofencePoint
                + ", polygon=" + polygon + ", type=" + type + ", brandId=" + brandId + ", brandName=" + brandName + '}';
    }
}
