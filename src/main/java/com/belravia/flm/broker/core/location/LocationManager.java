/*
 * Singleton that owns one Baidu LocationClient and registers itself as its first listener, so
 * every fix overwrites the stored location. addListener, removeListener and stop do nothing until
 * init has created the client. getCityName and isAvailable read the last stored fix, which counts
 * only when it carries a city.
 */
package com.belravia.flm.broker.core.location;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * Locates the device through the Baidu location client and keeps the last fix for the screens.
 */
public class LocationManager implements BDLocationListener {

    private static final LocationManager instance = new LocationManager();

    /**
     * Null until init; the other methods check it.
     */
    private LocationClient client;
    /**
     * The last fix received, whatever its result.
     */
    private BDLocation location;

    public static LocationManager getInstance() {
        return instance;
    }

    /** Starts locating; a second call only asks again. */
    public void init(Context app) {
        if (client == null) {
            client = new LocationClient(app);
            client.registerLocationListener(this);
        }
        client.start();
    }

    public void addListener(BDLocationListener listener) {
        if (client != null)
            client.registerLocationListener(listener);
    }

    public void removeListener(BDLocationListener listener) {
        if (client != null)
            client.unRegisterLocationListener(listener);
    }

    public void stop() {
        if (client != null)
            client.stop();
    }

    /** The located city (e.g. "南昌市"), or null without a fix. */
    public String getCityName() {
        return isAvailable() ? location.getCity() : null;
    }

    public boolean isAvailable() {
        // A fix without a city, for example a failed locate, counts as unavailable.
        return location != null && location.getCity() != null;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Each fix replaces the previous one, even one without a city.
        this.location = location;
    }

    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }
}
