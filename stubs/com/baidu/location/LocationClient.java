// Stand-in for the Baidu location SDK's LocationClient (com.baidu.location, not served): no device positioning;
// it reports the location set in the system property "broker.location" ("latitude,longitude,城市名"),
// and without it a failed fix (locType TypeCriteriaException, no city).
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Runnable report = () -> {
        String setting = System.getProperty("broker.location");
        BDLocation location = new BDLocation(BDLocation.TypeCriteriaException, 0, 0, null);
        if (setting != null) {
            String[] parts = setting.split(",", 3);
            location = new BDLocation(BDLocation.TypeNetWorkLocation,
                    Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()), parts[2].trim());
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    };

    /**
     * The context is ignored; the library's client uses it to bind its location service.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    /** Reports one location to the listeners on the main looper. */
    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }
}
