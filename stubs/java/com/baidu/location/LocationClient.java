// Stand-in for Baidu location (com.baidu.location): hands on the last fix of Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * start() takes the newest last-known fix of any provider; with the address option the Geocoder
 * fills the address fields when it answers (on a worker thread). The listeners get it on the main
 * thread. No fix, no report; nor after stop().
 */
public class LocationClient {
    private final Context mContext;
    private LocationClientOption mOption = new LocationClientOption();
    private final List<BDAbstractLocationListener> mListeners = new ArrayList<>();
    private volatile boolean mStarted;

    public LocationClient(Context context) {
        mContext = context;
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            mOption = option;
        }
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void start() {
        mStarted = true;
        // Only the newest fix Android already holds is read, once per start(); the Baidu SDK
        // computes fresh fixes instead and, with a scan span in its options, keeps reporting them
        // until stop().
        final Location fix = lastFix();
        if (fix == null) {
            // Here the listeners are never called, whereas the Baidu SDK still calls
            // onReceiveLocation, with a location whose type code marks the failure.
            return;
        }
        final boolean needAddress = mOption.mIsNeedAddress;
        final List<BDAbstractLocationListener> listeners = new ArrayList<>(mListeners);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final BDLocation location = new BDLocation();
                location.mLatitude = fix.getLatitude();
                location.mLongitude = fix.getLongitude();
                if (needAddress) {
                    fillAddress(location);
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!mStarted) {
                            return;
                        }
                        for (BDAbstractLocationListener listener : listeners) {
                            listener.onReceiveLocation(location);
                        }
                    }
                });
            }
        }, "bd-location").start();
    }

    public void stop() {
        mStarted = false;
    }

    private Location lastFix() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location location;
            try {
                location = manager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                continue;
            }
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    @SuppressWarnings("deprecation")
    private void fillAddress(BDLocation location) {
        if (!Geocoder.isPresent()) {
            return;
        }
        List<Address> list;
        try {
            list = new Geocoder(mContext, Locale.getDefault()).getFromLocation(location.mLatitude, location.mLongitude, 1);
        } catch (Exception e) {
            return;
        }
        if (list == null || list.isEmpty()) {
            return;
        }
        Address address = list.get(0);
        if (address.getMaxAddressLineIndex() >= 0) {
            location.mAddrStr = address.getAddressLine(0);
        }
        location.mCountry = address.getCountryName();
        location.mProvince = address.getAdminArea();
        location.mCity = address.getLocality();
        location.mDistrict = address.getSubLocality();
        location.mStreet = address.getThoroughfare();
        String countryCode = address.getCountryCode();
        location.mLocationWhere = countryCode == null || "CN".equalsIgnoreCase(countryCode) ? 1 : 0;
    }
}
