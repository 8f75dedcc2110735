// Stand-in for the Baidu map SDK's MapStatusUpdate (com.baidu.mapapi.map, not served).
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final MapStatus mapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
    }
}
