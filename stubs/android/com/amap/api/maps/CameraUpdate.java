// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

/**
 * A camera move: where the camera goes.
 */
public class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
