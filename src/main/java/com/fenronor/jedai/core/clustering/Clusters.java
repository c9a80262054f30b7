/*
 * Wraps an array of Cluster objects in a read-only list and exposes its size, its emptiness and
 * iteration, so callers can loop over the clusters with for-each.
 */
package com.fenronor.jedai.core.clustering;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * The clusters returned by the clustering algorithm. Built by the native clustering library.
 */
public class Clusters implements Iterable<Cluster> {

    private final List<Cluster> clusters;

    Clusters(Cluster[] clusters) {
        // Arrays.asList wraps the given array without copying it, so this list reads through to
        // that array.
        this.clusters = Collections.unmodifiableList(Arrays.asList(clusters));
    }

    public int size() {
        return clusters.size();
    }

    public boolean isEmpty() {
        return clusters.isEmpty();
    }

    @NonNull
    @Override
    public Iterator<Cluster> iterator() {
        return clusters.iterator();
    }
}
