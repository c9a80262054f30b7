/*
 * Declares the contract for grouping a collection of entities into clusters within a given maximum
 * distance.
 */
package com.fenronor.jedai.core.clustering.algorithm;

import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;

import java.util.Collection;

public interface ClusteringAlgorithm {

    Clusters cluster(Collection<Entity> entities, double maxDistance);

}
