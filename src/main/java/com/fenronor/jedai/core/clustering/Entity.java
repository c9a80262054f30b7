package com.fenronor.jedai.core.clustering;

/**
 * A point to be clustered: the id of the record it stands for (a stay, a trip end) and its position in degrees.
 * The native clustering library reads the fields directly.
 */
public class Entity {

    final long id;
    final double latitude;
    final double longitude;

    public Entity(long id, double latitude, double longitude) {
        this.id = id;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
