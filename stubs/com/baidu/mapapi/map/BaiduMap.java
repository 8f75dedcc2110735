// Stand-in for the Baidu map SDK's BaiduMap (com.baidu.mapapi.map, not served): keeps what it is given, draws nothing.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    private final List<OverlayOptions> overlays = new ArrayList<>();
    private MapStatus mapStatus;

    BaiduMap() {
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.mapStatus;
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    /**
     * Returns nothing, while the SDK's addOverlay returns the Overlay it creates.
     */
    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
    }

    /** Stand-in only: the overlays added so far (the real map draws them), for tests to read. */
    public List<OverlayOptions> getOverlays() {
        return overlays;
    }
}
