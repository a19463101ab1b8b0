/*
 * Chooses map marker icons for households from their canvass status, for single markers and for
 * grouped clusters. A group is drawn as a cluster only when it holds more than one household. Its
 * icon is green if any household has status ACTIVE_ME, the canvassed icon if every household is
 * COMPLETED, and red otherwise.
 */
package app.cluster;

import android.content.Context;

import com.syvazo.R;
import com.syvazo.realm.model.Household;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

public class HouseholdClusterRenderer extends DefaultClusterRenderer<Household> {

    public HouseholdClusterRenderer(Context context, GoogleMap map, ClusterManager<Household> clusterManager) {
        super(context, map, clusterManager);
    }

    @Override
    protected void onBeforeClusterRendered(Cluster<Household> cluster, MarkerOptions markerOptions) {
        // The loop stops at the first ACTIVE_ME household, since that alone decides the green
        // icon; completed is compared only when no such household was found, so the early exit
        // cannot skew it.
        boolean someBeingWorked = false;
        int completed = 0;
        for (Household household : cluster.getItems()) {
            if (household.getCanvassStatus() == Household.CanvassStatus.ACTIVE_ME) {
                someBeingWorked = true;
                break;
            } else if (household.getCanvassStatus() == Household.CanvassStatus.COMPLETED) {
                ++completed;
            }
        }
        if (someBeingWorked) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_building_green));
        } else if (completed == cluster.getItems().size()) {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_canvassed));
        } else {
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_building_red));
        }
    }

    @Override
    protected boolean shouldRenderAsCluster(Cluster cluster) {
        return cluster.getSize() > 1;
    }

    @Override
    protected void onBeforeClusterItemRendered(Household household, MarkerOptions markerOptions) {
        // A status outside these four cases keeps the default marker icon; a null status throws,
        // since switching on a null enum does.
        switch (household.getCanvassStatus()) {
            case ACTIVE_OTHERS:
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_household_in_progress));
                break;
            case ACTIVE_ME:
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_household_active));
                break;
            case COMPLETED:
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_canvassed));
                break;
            case IDLE:
                markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_household_inactive));
                break;
        }
    }
}
