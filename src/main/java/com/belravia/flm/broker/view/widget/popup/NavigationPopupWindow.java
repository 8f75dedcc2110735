/*
 * A popup that lists the installed map apps; tapping one opens driving directions to lat/lng in
 * that app. The three arrays match by index: IDS[i] is the button, PACKAGES[i] the app, and
 * uris[i] its route link.
 */
package com.belravia.flm.broker.view.widget.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.belravia.flm.broker.R;

/**
 * 选择导航应用：只列出已安装的百度、高德、腾讯地图，打开其到目的地的路线
 */
public class NavigationPopupWindow extends PopupWindow implements View.OnClickListener {
    private static final int[] IDS = {R.id.tv_nav_baidu, R.id.tv_nav_amap, R.id.tv_nav_tencent};
    /**
     * The order must match IDS and the uris built in onClick.
     */
    private static final String[] PACKAGES = {"com.baidu.BaiduMap", "com.autonavi.minimap", "com.tencent.map"};
    private final Context context;
    private final double lat;
    private final double lng;

    public NavigationPopupWindow(Context context, double lat, double lng) {
        // The last argument makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.popup_navigation, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.context = context;
        this.lat = lat;
        this.lng = lng;
        for (int i = 0; i < IDS.length; i++) {
            View item = getContentView().findViewById(IDS[i]);
            // An app counts as installed when it has a launch intent; buttons for the other apps
            // are hidden.
            boolean installed = context.getPackageManager().getLaunchIntentForPackage(PACKAGES[i]) != null;
            item.setVisibility(installed ? View.VISIBLE : View.GONE);
            item.setOnClickListener(this);
        }
        getContentView().findViewById(R.id.tv_nav_cancel).setOnClickListener(this);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onClick(View v) {
        // Every click closes the popup first; cancel matches no IDS entry, so nothing else happens
        // for it.
        dismiss();
        // the project's coordinates are Baidu's (bd09); AMap and Tencent take gcj02
        double x = lng - 0.0065, y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * Math.PI * 3000 / 180);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * Math.PI * 3000 / 180);
        double gcjLat = z * Math.sin(theta), gcjLng = z * Math.cos(theta);
        // Baidu gets the original coordinates marked bd09ll, while the other two get
        // gcjLat/gcjLng.
        String[] uris = {
                "baidumap://map/direction?destination=" + lat + "," + lng + "&coord_type=bd09ll&mode=driving&src=" + context.getPackageName(),
                "amapuri://route/plan/?dlat=" + gcjLat + "&dlon=" + gcjLng + "&dev=0&t=0&sourceApplication=" + context.getPackageName(),
                "qqmap://map/routeplan?type=drive&tocoord=" + gcjLat + "," + gcjLng + "&referer=" + context.getPackageName()};
        for (int i = 0; i < IDS.length; i++) {
            if (v.getId() == IDS[i]) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uris[i]));
                // setPackage makes that one app handle the link rather than offering a chooser.
                intent.setPackage(PACKAGES[i]);
                // NEW_TASK because the Context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }
}
