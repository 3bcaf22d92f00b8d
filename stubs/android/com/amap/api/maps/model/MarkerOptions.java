// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps.model;

/**
 * What a marker is made from: its position and icon, and whether it can be dragged and lies flat.
 */
public class MarkerOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    /**
     * Kept only: markers of this stub cannot be dragged, unlike the SDK's draggable markers.
     */
    public boolean draggable;
    public boolean flat;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public MarkerOptions setFlat(boolean flat) {
        this.flat = flat;
        return this;
    }
}
