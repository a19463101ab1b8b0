// Stand-in for BitmapDescriptor of the Google Maps SDK (play-services-maps), which needs Google
// Play services on the device and cannot run here.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/**
 * A marker image: a drawable resource or a bitmap, as BitmapDescriptorFactory made it.
 */
public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    /**
     * The drawable resource of the image, or 0 when it was made from a bitmap.
     */
    public int getResourceId() {
        return resourceId;
    }

    /**
     * The bitmap of the image, or null when it was made from a resource.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }
}
