// Stand-in for SupportMapFragment of the Google Maps SDK (play-services-maps), which needs Google
// Play services on the device and cannot run here. Its view is a MapView stand-in, whose map it
// hands to the getMapAsync callbacks.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private MapView mapView;
    private final List<OnMapReadyCallback> pending = new ArrayList<>();

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mapView = new MapView(inflater.getContext());
        for (OnMapReadyCallback callback : pending) {
            mapView.getMapAsync(callback);
        }
        pending.clear();
        return mapView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mapView = null;
    }

    /**
     * The callback gets the map once the fragment's view exists, on the main thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (mapView == null) {
            pending.add(callback);
        } else {
            mapView.getMapAsync(callback);
        }
    }
}
