/*
 * Turns one device location into an AMapLocation with address details for a LocationCallBack.
 * requestLocation listens on every enabled provider and also posts the newest last known fix.
 * onLocationChanged lets only the first fix through, stops all updates and starts an asynchronous
 * reverse geocode, whose answer in onRegeocodeSearched goes to the callback. The waiting flag, the
 * kept fix and isReLocation are the state shared between these steps, and destroy clears them so
 * late fixes or geocode answers are dropped.
 */
package com.selralia.kd.gaode;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

/**
 * 地图定位帮助类: takes one fix from the system location service (the newest last known one if
 * there is one, else the first update), reverse geocodes it and hands it to the LocationCallBack as
 * an AMapLocation with province, city, district, address, POI and AOI names.
 */
public class MapLocationHelper implements LocationListener, GeocodeSearch.OnGeocodeSearchListener {

    private LocationCallBack callBack;
    private LocationManager locationManager;
    private GeocodeSearch geocodeSearch;
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set by the two start methods and read when the geocode answer comes, so it decides whether
     * onCallReLocationSuccess follows.
     */
    private boolean isReLocation;
    /**
     * True from a request until its first fix; it keeps later fixes, from other providers or the
     * posted last known one, from starting a second geocode.
     */
    private boolean waiting;
    /**
     * The fix being geocoded; the geocode answer is wrapped around it, and that answer is ignored
     * after destroy sets this to null.
     */
    private Location fix;

    public MapLocationHelper(Context context, LocationCallBack callBack) {
        this.callBack = callBack;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocodeSearch = new GeocodeSearch(context);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    /**
     * 开始定位: one fix to onCallLocationSuccess.
     */
    public void startMapLocation() {
        isReLocation = false;
        requestLocation();
    }

    /**
     * 重新定位: one fix to onCallLocationSuccess, then to onCallReLocationSuccess.
     */
    public void reStartMapLocation() {
        isReLocation = true;
        requestLocation();
    }

    public void destroy() {
        waiting = false;
        fix = null;
        handler.removeCallbacksAndMessages(null);
        locationManager.removeUpdates(this);
    }

    private void requestLocation() {
        waiting = true;
        try {
            Location last = null;
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                // Keeps the newest last known fix by time: a fix stamped 1000 from one provider
                // loses to one stamped 5000 from another.
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
                // Updates every 2000 ms with no minimum distance, delivered on the main looper
                // like the posted fix, so onLocationChanged always runs on the main thread.
                locationManager.requestLocationUpdates(provider, 2000, 0, this, Looper.getMainLooper());
            }
            // The last known fix is posted rather than handled here, so the callback never runs
            // inside the start call. If a live update arrives first, the posted one finds waiting
            // false and is skipped. With no enabled provider nothing is ever delivered.
            if (last != null) {
                final Location lastFix = last;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLocationChanged(lastFix);
                    }
                });
            }
        } catch (SecurityException e) {
            // 没有定位权限: no fix
            waiting = false;
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        if (!waiting) {
            return;
        }
        waiting = false;
        // One fix is enough, so updates from every provider stop here.
        locationManager.removeUpdates(this);
        fix = location;
        LatLonPoint point = new LatLonPoint(location.getLatitude(), location.getLongitude());
        // Reverse geocodes within a radius of 200 around the fix, using AMap coordinates; the
        // answer arrives in onRegeocodeSearched.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(point, 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        if (fix == null) {
            return;
        }
        AMapLocation aMapLocation = new AMapLocation(fix);
        // 1000 is the AMap success code. On any other code the callback still gets the fix, but
        // without address, POI or AOI names.
        if (rCode == 1000) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            aMapLocation.setProvince(address.getProvince());
            aMapLocation.setCity(address.getCity());
            aMapLocation.setDistrict(address.getDistrict());
            aMapLocation.setAddress(address.getFormatAddress());
            // Only the first POI and the first AOI in the answer are used.
            if (!address.getPois().isEmpty()) {
                aMapLocation.setPoiName(address.getPois().get(0).getTitle());
            }
            if (!address.getAois().isEmpty()) {
                aMapLocation.setAoiName(address.getAois().get(0).getAoiName());
            }
        }
        callBack.onCallLocationSuccess(aMapLocation);
        // Both callbacks receive the same object.
        if (isReLocation) {
            callBack.onCallReLocationSuccess(aMapLocation);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }
}
