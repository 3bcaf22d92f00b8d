// Stand-in for the AMap location SDK (com.amap.api.location), which no registry serves.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

/**
 * Reports, shortly after startLocation(), the newest last known fix of Android's GPS, network and
 * passive providers as an AMapLocation with error code 0. Without a fix it reports error code
 * NO_FIX, and without location permission error code NO_PERMISSION. A start while a report is pending,
 * and stopLocation(), drop the pending report, so each start gives at most one report.
 */
public class AMapLocationClient {
    /** Error codes of this stand-in. */
    static final int NO_PERMISSION = 12;
    static final int NO_FIX = 4;
    private static final String[] PROVIDERS = {
            LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable report = this::report;
    private AMapLocationListener listener;
    private AMapLocationClientOption option;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener locationListener) {
        listener = locationListener;
    }

    public void setLocationOption(AMapLocationClientOption locationOption) {
        // The option is only stored. Each start reports once whatever its mode or once settings,
        // whereas the SDK locates according to them.
        option = locationOption;
    }

    public void startLocation() {
        handler.removeCallbacks(report);
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
    }

    private void report() {
        if (listener != null) {
            listener.onLocationChanged(locate());
        }
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return new AMapLocation(NO_FIX, "no location service");
        }
        Location newest = null;
        boolean denied = false;
        for (String provider : PROVIDERS) {
            try {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            } catch (SecurityException e) {
                denied = true;
            } catch (IllegalArgumentException e) {
                // This device has no such provider.
            }
        }
        if (newest != null) {
            return new AMapLocation(newest.getLatitude(), newest.getLongitude());
        }
        if (denied) {
            return new AMapLocation(NO_PERMISSION, "no location permission");
        }
        return new AMapLocation(NO_FIX, "no last known location");
    }
}
