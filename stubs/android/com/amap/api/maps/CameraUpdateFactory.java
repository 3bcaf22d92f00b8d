// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }
}
