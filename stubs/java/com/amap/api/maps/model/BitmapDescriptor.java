// Stand-in for the AMap SDK class of the same name, written for this project from the app's calls.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker icon: a drawable resource id or a bitmap, held as given. The stand-in map draws markers
 * as plain shapes, so nothing reads the icon back.
 */
public final class BitmapDescriptor {
    final int resourceId;
    final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }
}
