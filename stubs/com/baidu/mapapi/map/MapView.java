// Stand-in for the Baidu map SDK's MapView (com.baidu.mapapi.map, not served): a plain View that draws no map;
// its BaiduMap keeps the status and overlays it is given.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onDestroy() {
        // No map engine to release.
    }
}
