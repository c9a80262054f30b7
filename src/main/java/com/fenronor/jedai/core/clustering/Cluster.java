package com.fenronor.jedai.core.clustering;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A group of entities found by the clustering algorithm: its center and the ids of its entities.
 * Built by the native clustering library.
 */
public class Cluster {

    private final double centerLatitude;
    private final double centerLongitude;
    private final Set<Long> entities;

    Cluster(double centerLatitude, double centerLongitude, long[] entityIds) {
        this.centerLatitude = centerLatitude;
        this.centerLongitude = centerLongitude;
        Set<Long> ids = new LinkedHashSet<>();
        for (long id : entityIds) {
            ids.add(id);
        }
        this.entities = Collections.unmodifiableSet(ids);
    }

    public double getCenterLatitude() {
        return centerLatitude;
    }

    public double getCenterLongitude() {
        return centerLongitude;
    }

    public Set<Long> getEntities() {
        return entities;
    }
}
