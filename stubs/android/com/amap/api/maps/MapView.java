// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.amap.api.maps.model.LatLng;

/**
 * A plain map: no tiles, only the markers, each drawn as its icon where its position falls from
 * the camera's target at the view's centre (256 px per 360 degrees at zoom 0, doubling per level).
 */
public class MapView extends FrameLayout {
    private final AMap map = new AMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing to start: the view has no renderer. */
    public void onCreate(Bundle savedInstanceState) {
    }

    public AMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    /**
     * Empty here, whereas the SDK's onDestroy releases the map and its resources.
     */
    public void onDestroy() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LatLng target = map.camera.target;
        double scale = 256 * Math.pow(2, map.camera.zoom) / 360 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LatLng at = ((com.amap.api.maps.model.Marker) child.getTag()).position;
            child.setTranslationX((float) ((getWidth() - child.getWidth()) / 2f + (at.longitude - target.longitude) * scale));
            child.setTranslationY((float) ((getHeight() - child.getHeight()) / 2f - (at.latitude - target.latitude) * scale));
        }
    }
}
