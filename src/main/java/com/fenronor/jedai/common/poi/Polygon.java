/*
 * Stores an immutable ordered list of vertices and tests whether a point lies inside it. A Polygon
 * can only be made through Builder, which collects vertices in order and can close the ring by
 * repeating the first vertex. build copies the collected list, so the Builder can still be changed
 * afterwards without affecting built polygons.
 */
package com.fenronor.jedai.common.poi;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A polygon on the Earth's surface, given by its vertices in order.
 */
public class Polygon implements Serializable {
    private static final long serialVersionUID = 1L;

    private final List<Point> vertexes;

    private Polygon(List<Point> vertexes) {
        // Copied and wrapped, so getVertexes returns a read-only list that later Builder edits
        // cannot reach.
        this.vertexes = Collections.unmodifiableList(new ArrayList<>(vertexes));
    }

    public List<Point> getVertexes() {
        return vertexes;
    }

    /**
     * Point-in-polygon test (even-odd rule on latitude/longitude).
     */
    public boolean contains(Point point) {
        if (point == null) {
            return false;
        }
        // Fewer than three vertices enclose no area, so such polygons contain nothing.
        int size = vertexes.size();
        if (size < 3) {
            return false;
        }
        double lat = point.getLatitude();
        double lng = point.getLongitude();
        boolean inside = false;
        // Each step pairs vertex i with the one before it, j. Starting j at the last vertex makes
        // the edge from the last vertex back to the first count even when the ring is not closed.
        for (int i = 0, j = size - 1; i < size; j = i++) {
            Point a = vertexes.get(i);
            Point b = vertexes.get(j);
            // An edge counts only when the point's latitude lies strictly between its endpoints at
            // one side; this also means the division below never has a zero denominator.
            if ((a.getLatitude() > lat) != (b.getLatitude() > lat)) {
                // Finds the longitude where the edge meets the point's latitude. For the square
                // (0,0),(0,1),(1,1),(1,0) and the point (0.5,0.5), two edges meet that latitude,
                // at longitudes 0 and 1. Only 0.5 < 1 holds, so inside flips once and the result
                // is true.
                double crossLng = a.getLongitude() + (lat - a.getLatitude())
                        * (b.getLongitude() - a.getLongitude()) / (b.getLatitude() - a.getLatitude());
                if (lng < crossLng) {
                    inside = !inside;
                }
            }
        }
        return inside;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Polygon && vertexes.equals(((Polygon) o).vertexes);
    }

    @Override
    public int hashCode() {
        return vertexes.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Polygon" + vertexes;
    }

    public static class Builder {
        private final List<Point> vertexes = new ArrayList<>();

        public Builder addVertex(Point point) {
            vertexes.add(point);
            return this;
        }

        public Builder addVerticesArray(Collection<Point> points) {
            vertexes.addAll(points);
            return this;
        }

        /**
         * Closes the ring: the first vertex is repeated at the end unless it is there already.
         */
        public Builder close() {
            // For an empty list nothing is added, and for an already closed ring no duplicate
            // vertex is added.
            if (!vertexes.isEmpty() && !vertexes.get(0).equals(vertexes.get(vertexes.size() - 1))) {
                vertexes.add(vertexes.get(0));
            }
            return this;
        }

        public Polygon build() {
            return new Polygon(vertexes);
        }
    }
}
