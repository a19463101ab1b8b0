// Stand-in for CameraUpdate of the Google Maps SDK (play-services-maps), which needs Google Play
// services on the device and cannot run here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * A move of the camera, made by CameraUpdateFactory and applied by GoogleMap.
 */
public final class CameraUpdate {

    interface Move {
        /**
         * The camera after the move, from the camera before it.
         */
        CameraPosition apply(CameraPosition current);
    }

    final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }
}
