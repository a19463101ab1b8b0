package app.cluster;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.algo.Algorithm;
import com.google.maps.android.clustering.algo.StaticCluster;
import com.google.maps.android.geometry.Bounds;
import com.google.maps.android.geometry.Point;
import com.google.maps.android.projection.SphericalMercatorProjection;
import com.google.maps.android.quadtree.PointQuadTree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A simple clustering algorithm. Resulting clusters are not
 * hierarchical.
 * <p/>
 * High level algorithm:<br>
 * 1. Iterate over items in the order they were added (candidate clusters).<br>
 * 2. Create a cluster with the center of the item.<br>
 * 3. Add all items that are within a certain distance to the cluster.<br>
 * 4. Move any items out of an existing cluster if they are closer to another cluster.<br>
 * 5. Remove those items from the list of candidate clusters.
 * <p/>
 * Clusters have the center of the first element (not the centroid of the items within it).
 */
public class GridClusterAlgorithm<T extends com.google.maps.android.clustering.ClusterItem> implements Algorithm<T> {

    private static final SphericalMercatorProjection PROJECTION = new SphericalMercatorProjection(1);

    /**
     * Kept in insertion order, and this order decides which item starts each cluster. Guarded by
     * the same lock as index.
     */
    private final Collection<QuadItem<T>> items = new ArrayList<QuadItem<T>>();

    /**
     * Spatial index of the items; all access is synchronized on it.
     */
    private final PointQuadTree<QuadItem<T>> index = new PointQuadTree<QuadItem<T>>(0, 1, 0, 1);

    /**
     * Wraps one added item as a cluster of one. Equality and hash come from the wrapped item
     * alone, so wrappers of equal items are one key in the sets and maps used while clustering.
     */
    private static class QuadItem<T extends com.google.maps.android.clustering.ClusterItem> implements PointQuadTree.Item, Cluster<T> {

        /**
         * The associated data item.
         */
        private final T item;

        /**
         * The associated location.
         */
        final private LatLng location;

        /**
         * The point in Mercator.
         */
        final private Point point;

        /**
         * The items of this single-item cluster.
         */
        private Set<T> clusterItems;

        /**
         * Location and point are computed once here.
         */
        private QuadItem(final T item) {
            this.item = item;
            this.location = item.getPosition();
            this.point = PROJECTION.toPoint(location);
            clusterItems = Collections.singleton(item);
        }

        @Override
        public Point getPoint() {
            return point;
        }

        @Override
        public Set<T> getItems() {
            return clusterItems;
        }

        @Override
        public int getSize() {
            return 1;
        }

        @Override
        public LatLng getPosition() {
            return location;
        }

        @Override
        public boolean equals(final Object o) {
            if (!(o instanceof QuadItem)) {
                return false;
            }
            return ((QuadItem) o).item.equals(item);
        }

        @Override
        public int hashCode() {
            return item.hashCode();
        }
    }

    /**
     * A square of side size centred on point. For (0.5, 0.5) with size 0.2 it spans 0.4 to 0.6 on
     * each axis; with size 0 it shrinks to the point itself.
     */
    private Bounds boundsAround(final Point point, double size) {
        return new Bounds(point.x - size / 2, point.x + size / 2, point.y - size / 2, point.y + size / 2);
    }

    @Override
    public Set<? extends Cluster<T>> getClusters(double zoom) {
        // Truncates the zoom, so 12.7 becomes 12.
        final double discreteZoom = (int) zoom;

        // The search distance is zero at every zoom level.
        final double zoomSpecificSpan = 0.0 / Math.pow(2, discreteZoom);
        // Always 0, so each search box is the candidate's own point and only items at that exact
        // point group together.
        double distancePx = zoomSpecificSpan / 256;

        final Set<Cluster<T>> results = new HashSet<Cluster<T>>();
        final Set<QuadItem<T>> visitedCandidates = new HashSet<QuadItem<T>>();
        final Map<QuadItem<T>, Double> distanceToCluster = new HashMap<QuadItem<T>, Double>();
        final Map<QuadItem<T>, StaticCluster<T>> itemToCluster = new HashMap<QuadItem<T>, StaticCluster<T>>();

        synchronized (index) {
            for (final QuadItem<T> candidate : items) {
                if (visitedCandidates.contains(candidate)) {
                    // Candidate is already part of another cluster.
                    continue;
                }

                final Bounds searchBounds = boundsAround(candidate.getPoint(), distancePx);
                final Collection<QuadItem<T>> clusterItems;
                    clusterItems = index.search(searchBounds);
                if (clusterItems.size() == 1) {
                    // Only the current marker is in range. Just add the single item to the results.
                    results.add(candidate);
                    visitedCandidates.add(candidate);
                    distanceToCluster.put(candidate, 0.0);
                    continue;
                }
                StaticCluster<T> cluster = new StaticCluster<T>(candidate.item.getPosition());
                results.add(cluster);

                for (final QuadItem<T> clusterItem : clusterItems) {
                    // Squared distances are compared; they order items as true distances would,
                    // without a square root.
                    Double existingDistance = distanceToCluster.get(clusterItem);
                    double distance = squaredDistance(clusterItem.getPoint(), candidate.getPoint());
                    if (existingDistance != null) {
                        // Item already belongs to another cluster. Check if it's closer to this cluster.
                        if (existingDistance < distance) {
                            // An earlier cluster that is strictly nearer keeps the item. On a tie
                            // the item moves to this cluster.
                            continue;
                        }
                        // Move item to the closer cluster.
                        itemToCluster.get(clusterItem).remove(clusterItem.item);
                    }
                    distanceToCluster.put(clusterItem, distance);
                    cluster.add(clusterItem.item);
                    itemToCluster.put(clusterItem, cluster);
                }
                // Every item in range is marked, including those left in a nearer cluster, so none
                // of them starts a cluster later.
                visitedCandidates.addAll(clusterItems);
            }
        }
        return results;
    }

    private double squaredDistance(Point a, Point b) {
        final double dx = a.x - b.x;

        final double dy = a.y - b.y;

        return dx * dx + dy * dy;
    }


    /**
     * Each item takes the lock on its own, so another thread may see part of the batch.
     */
    @Override
    public void addItems(Collection<T> items) {
        for (T item : items) {
            addItem(item);
        }
    }

    @Override
    public void clearItems() {
        synchronized (index) {
            items.clear();

                index.clear();
        }
    }

    /**
     * Duplicates are not detected; items gets one more entry each time.
     */
    @Override
    public void addItem(T item) {
        final QuadItem<T> clusterItem = new QuadItem<T>(item);
        synchronized (index) {
            items.add(clusterItem);
            index.add(clusterItem);
        }
    }

    /**
     * Removes one entry of the item, found by equality.
     */
    @Override
    public void removeItem(T item) {
        final QuadItem<T> clusterItem = new QuadItem<T>(item);
        synchronized (index) {
            items.remove(clusterItem);
            index.remove(clusterItem);
        }
    }

    /**
     * Returns a new list, so callers may change it without touching items.
     */
    @Override
    public Collection<T> getItems() {
        List<T> results = new ArrayList<T>();

        synchronized (index) {
            for (final QuadItem<T> clusterItem : items) {
                results.add(clusterItem.item);
            }
        }

        return results;
    }
}
