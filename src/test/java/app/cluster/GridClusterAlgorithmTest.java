/*
 * Feeds households to GridClusterAlgorithm and checks the clusters it returns: two flats at one
 * point join, a neighbour 0.0001 degrees north stays alone, and removing or clearing items shrinks
 * the clusters to match. Sizes are compared as sets, so the checks hold whatever order the
 * clusters come in.
 */
package app.cluster;

import com.syvazo.realm.model.Household;
import com.google.maps.android.clustering.Cluster;

import org.junit.Test;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Households at one point form one cluster; every other household stays on its own.
 */
public class GridClusterAlgorithmTest {

    /**
     * Every test household shares address1 and differs only by address2 and coordinates.
     */
    private static Household household(String address2, double lat, double lng) {
        Household household = new Household();
        household.realmSet$address1("1 Elm St");
        household.realmSet$address2(address2);
        household.realmSet$lat(lat);
        household.realmSet$lng(lng);
        return household;
    }

    /**
     * A set of sizes: equal sizes collapse to one entry, so the cluster count is checked
     * separately.
     */
    private static Set<Integer> sizes(Set<? extends Cluster<Household>> clusters) {
        Set<Integer> sizes = new HashSet<>();
        for (Cluster<Household> cluster : clusters) {
            sizes.add(cluster.getSize());
        }
        return sizes;
    }

    @Test
    public void householdsAtOnePointClusterTogether() {
        GridClusterAlgorithm<Household> algorithm = new GridClusterAlgorithm<>();
        Household flat1 = household("Apt 1", 40.0, -75.0);
        Household flat2 = household("Apt 2", 40.0, -75.0);
        Household nextDoor = household("", 40.0001, -75.0);
        algorithm.addItems(Arrays.asList(flat1, flat2, nextDoor));

        // Both flats sit at exactly 40.0, -75.0; the neighbour is 0.0001 degrees of latitude away,
        // roughly 11 metres, and still gets its own cluster at 17.5.
        Set<? extends Cluster<Household>> clusters = algorithm.getClusters(17.5);

        assertEquals(2, clusters.size());
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), sizes(clusters));
        for (Cluster<Household> cluster : clusters) {
            if (cluster.getSize() == 2) {
                assertEquals(new HashSet<>(Arrays.asList(flat1, flat2)), new HashSet<>(cluster.getItems()));
                // The pair's cluster takes the shared point, which equals flat1's position.
                assertEquals(flat1.getPosition(), cluster.getPosition());
            } else {
                assertEquals(nextDoor, cluster.getItems().iterator().next());
            }
        }
    }

    @Test
    public void removedAndClearedItemsLeaveTheClusters() {
        GridClusterAlgorithm<Household> algorithm = new GridClusterAlgorithm<>();
        Household flat1 = household("Apt 1", 40.0, -75.0);
        Household flat2 = household("Apt 2", 40.0, -75.0);
        algorithm.addItems(Arrays.asList(flat1, flat2));

        algorithm.removeItem(flat2);

        // After removing flat2 only flat1 is left, as one cluster of size one.
        assertEquals(Arrays.asList(flat1), algorithm.getItems());
        assertEquals(new HashSet<>(Arrays.asList(1)), sizes(algorithm.getClusters(10)));
        algorithm.clearItems();
        assertTrue(algorithm.getItems().isEmpty());
        assertTrue(algorithm.getClusters(10).isEmpty());
    }
}
