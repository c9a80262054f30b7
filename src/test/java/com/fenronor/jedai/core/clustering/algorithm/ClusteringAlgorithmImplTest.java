/*
 * Feeds six located entities to ClusteringAlgorithmImpl with a threshold of 0.003 and checks both
 * the grouping and each group's center. Entities 1 to 3 differ by at most 0.0002 in either
 * coordinate. Entities 4 and 5 differ by 0.0002. The two groups lie 0.01 apart, and entity 6 is
 * several degrees away from both.
 */
package com.fenronor.jedai.core.clustering.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.fenronor.jedai.core.clustering.Cluster;
import com.fenronor.jedai.core.clustering.Clusters;
import com.fenronor.jedai.core.clustering.Entity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;

public class ClusteringAlgorithmImplTest {

    // Stays a few metres apart at two places about 1 km apart, and one stay far from both.
    @Test
    public void clusterGroupsStaysWithinTheStayDistance() {
        Clusters clusters = new ClusteringAlgorithmImpl().cluster(Arrays.asList(
                new Entity(1, 52.52000, 13.40500),
                new Entity(2, 52.52010, 13.40490),
                new Entity(3, 52.51990, 13.40510),
                new Entity(4, 52.53000, 13.41500),
                new Entity(5, 52.53020, 13.41520),
                new Entity(6, 48.13700, 11.57500)), 0.003);

        assertNotNull("clustering returned nothing", clusters);
        // Clusters are keyed by their member id sets, so the checks do not depend on the order in
        // which clusters come back.
        Map<Set<Long>, Cluster> byMembers = new HashMap<>();
        for (Cluster cluster : clusters) {
            byMembers.put(cluster.getEntities(), cluster);
        }
        assertEquals(3, clusters.size());
        Cluster home = byMembers.get(new HashSet<>(Arrays.asList(1L, 2L, 3L)));
        Cluster office = byMembers.get(new HashSet<>(Arrays.asList(4L, 5L)));
        // The lone distant stay still forms a cluster of its own rather than being dropped.
        assertNotNull(byMembers.get(new HashSet<>(Arrays.asList(6L))));
        // The centers are the member means: (52.52000 + 52.52010 + 52.51990) / 3 = 52.52000, and
        // (52.53000 + 52.53020) / 2 = 52.53010, with longitudes worked out the same way.
        assertEquals(52.52000, home.getCenterLatitude(), 1e-9);
        assertEquals(13.40500, home.getCenterLongitude(), 1e-9);
        assertEquals(52.53010, office.getCenterLatitude(), 1e-9);
        assertEquals(13.41510, office.getCenterLongitude(), 1e-9);
    }
}
