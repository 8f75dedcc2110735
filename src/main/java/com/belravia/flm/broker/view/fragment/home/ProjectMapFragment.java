/*
 * Shows one project's location on a Baidu map, with its name and address, and offers to hand
 * navigation to an installed map app. initView reads a house object from the "extra_house"
 * argument, parses its longitude and latitude text, centres the map on that point at zoom 15 and
 * adds a marker. Tapping the navigation icon asks AppChecker for three map packages and, if any is
 * present, opens NavigationPopupWindow with the stored coordinates, otherwise shows a toast.
 * onAttach must run before the icon is tapped, since it creates the checker, and initView must run
 * first too, since it sets the coordinates.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.mvp.presenter.AppChecker;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.popup.NavigationPopupWindow;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProjectMapFragment extends BaseFragment {

    /**
     * These fields are filled by ProjectMapFragment_ViewBinding and nulled on unbind.
     */
    @BindView(R.id.mapview)
    MapView mapView;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.iv_nav)
    ImageView ivNav;
    @BindView(R.id.tv_project_name)
    TextView tvProjectName;
    @BindView(R.id.tv_project_address)
    TextView tvProjectAddress;

    /**
     * map, longitude and latitude are set in initView; onClick reads the coordinates, which are
     * 0.0 until initView has run.
     */
    private BaiduMap map;
    private double longitude;
    private double latitude;
    private AppChecker appChecker;
    private PopupWindow navPopup;
    private String projectName;
    private ProjectDetailsVO.ResultBean.ProjectDataBean.HouseBean house;

    public ProjectMapFragment() {
    }

    /**
     * No arguments are set here; the caller must add "extra_house" before initView runs, because
     * initView dereferences the house right away.
     */
    public static ProjectMapFragment newInstance() {
        return new ProjectMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_map, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Nothing is loaded here; all setup happens in initView from the fragment's arguments.
     */
    @Override
    protected void loadData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The checker needs a Context, which is first available here, and isNavAppInstalled
        // depends on it.
        appChecker = new AppChecker(context);
    }

    @Override
    protected void initView(View view) {
        //获取地图控件引用
        map = mapView.getMap();
        // The default is null, so a missing "extra_house" argument fails on the next line.
        house = getArgument("extra_house", null);
        // Double.valueOf throws NumberFormatException when Longitude or Latitude is not numeric
        // text.
        longitude = Double.valueOf(house.Longitude);
        latitude = Double.valueOf(house.Latitude);
        // LatLng takes latitude first, so the fields are passed in the reverse of the order they
        // were parsed.
        LatLng point = new LatLng(latitude, longitude);
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngZoom(point, 15);
        map.setMapStatus(mapStatusUpdate);
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.map_position);
        OverlayOptions markerOption = new MarkerOptions().position(point).icon(bitmapDescriptor);
        map.addOverlay(markerOption);
        projectName = house.Name;
        tvProjectName.setText(projectName);
        tvProjectAddress.setText(house.HouseAddress);
        tvTitle.setText(projectName);

        // Back navigation finishes the whole hosting activity rather than just removing this
        // fragment.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    // Baidu, Gaode or Tencent map installed
    private boolean isNavAppInstalled() {
        // Calls are short-circuited, so the checks stop at the first installed package.
        return appChecker.isAppInstalled("com.baidu.BaiduMap")
                || appChecker.isAppInstalled("com.autonavi.minimap")
                || appChecker.isAppInstalled("com.tencent.map");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The Baidu MapView has to be told about the lifecycle end, so onDestroy is passed on to
        // it here.
        mapView.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @OnClick(R.id.iv_nav)
    public void onClick(View view) {
        // Only the iv_nav click is handled; any other id returns with no effect.
        if (view.getId() != R.id.iv_nav) {
            return;
        }
        if (isNavAppInstalled()) {
            // A new popup is built on each tap with the coordinates set in initView.
            navPopup = new
                    NavigationPopupWindow(getContext(), latitude, longitude);
            // The address view is used only to reach its window; Gravity.BOTTOM with zero offsets
            // puts the popup at the bottom of that window.
            navPopup.showAtLocation(tvProjectAddress, Gravity.BOTTOM, 0, 0);
        } else {
            showToast("未安装地图应用");
        }
    }
}
