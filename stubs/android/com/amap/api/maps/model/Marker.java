// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps.model;

/**
 * A marker on the map, at its position.
 */
public class Marker {
    public final LatLng position;

    public Marker(MarkerOptions options) {
        position = options.position;
    }
}
