// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps.model;

import android.graphics.Bitmap;

/**
 * A marker's icon.
 */
public class BitmapDescriptor {
    public final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
