// Stand-in for the AMap 3D map SDK (com.amap.api.maps): the registry's SDK draws through native code
// that does not load here (its camera moves do not take and its onDestroy fails).
package com.amap.api.maps;

import android.widget.ImageView;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

/**
 * The map of a MapView: its camera and markers. A tap on a marker's icon reports the marker to the
 * OnMarkerClickListener.
 */
public class AMap {
    private final MapView view;
    CameraPosition camera = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private OnMarkerClickListener markerClickListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    AMap(MapView view) {
        this.view = view;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        ImageView icon = new ImageView(view.getContext());
        if (options.icon != null) icon.setImageBitmap(options.icon.bitmap);
        icon.setTag(marker);
        icon.setOnClickListener(v -> {
            // The listener's return value is ignored here, whereas the SDK uses it to decide
            // whether the click was consumed.
            if (markerClickListener != null) markerClickListener.onMarkerClick(marker);
        });
        view.addView(icon, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        view.requestLayout();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
