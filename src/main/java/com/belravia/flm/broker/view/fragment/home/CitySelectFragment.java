/*
 * Shows a city picker: a vertical list whose first entry is the device's located city (or a
 * placeholder) and whose other entries come from the presenter's fetch. One list, cities, is
 * shared by the adapter and a divider decoration and is only ever appended to, so both see every
 * addition. Tapping an entry posts it on the event bus under the city target, saves its name in
 * the city preferences and closes the host activity. The first entry can be tapped only when
 * location was available at setup. The presenter is created on attach, attached on create and
 * detached on destroy.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.location.CityPrefs;
import com.belravia.flm.broker.core.location.LocationManager;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.CityPresenter;
import com.belravia.flm.broker.data.model.po.CityPO;
import com.belravia.flm.broker.view.adapter.CityAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.recycler.decoration.ItemDividerDecoration;

import java.util.ArrayList;
import java.util.List;

public class CitySelectFragment extends BaseFragment {
    public static CitySelectFragment newInstance() {
        return new CitySelectFragment();
    }

    @Override
    protected void initData() {

    }

    /**
     * Created in onAttach, which runs before onCreate, so attachView in onCreate finds it set.
     */
    private CityPresenter cityPresenter;
    /**
     * Backing list for both the adapter and ItemDividerDecoration; it is never reassigned, so
     * additions made in place reach both.
     */
    private List<CityPO.CitiesBean> cities = new ArrayList<>();
    private CityAdapter cityAdapter;
    /**
     * Assigned once in initView, so later changes in location availability do not change which
     * entry can be tapped.
     */
    private boolean locationAvailable = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        cityPresenter = new CityPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityPresenter.attachView(this);
    }

    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.rv_city)
    RecyclerView rvCity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout attributes on the root element are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_city_select, null);
        // Fills toolbar and rvCity, which stay null until this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        rvCity.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.VERTICAL, false));
        rvCity.addItemDecoration(new ItemDividerDecoration(cities, getHostContext()));
        rvCity.addItemDecoration(new DividerItemDecoration(getHostContext(), DividerItemDecoration.VERTICAL));
        cityAdapter = new CityAdapter(getHostContext());
        rvCity.setAdapter(cityAdapter);
        // The fetch starts before the located-city entry is appended below. Position 0 is that
        // entry only if onSuccess runs after the add.
        loadCities();
        locationAvailable = LocationManager.getInstance().isAvailable();

        cityAdapter.setItemClickListener(new CityAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // the first entry is the located city, selectable only when a location is known
                if (position != 0) {
                    // Any position other than 0 is a fetched city and is selected at once.
                    EventBus.getInstance().post(EventTarget.TARGET_CITY, cities.get(position));
                    CityPrefs.saveCity(getHostContext(), cities.get(position).Name);
                    getActivity().finish();
                } else {
                    // Uses the availability read earlier in initView, not the current state.
                    if (locationAvailable) {
                        EventBus.getInstance().post(EventTarget.TARGET_CITY, cities.get(position));
                        CityPrefs.saveCity(getHostContext(), cities.get(position).Name);
                        getActivity().finish();
                    }
                }

            }
        });

        CityPO.CitiesBean currentLocationCity = new CityPO.CitiesBean();
        currentLocationCity.Group = "GPS定位城市";
        if (locationAvailable) {
            if (!CommonUtil.isEmpty(LocationManager.getInstance().getCityName())) {
                // drop the "市" suffix from the located city name
                int index = LocationManager.getInstance().getCityName().indexOf("市");
                // For a located name such as "X市", the index is 1 and the name becomes "X". A name
                // without the suffix is kept whole, and only the first occurrence is used.
                currentLocationCity.Name = index >= 0
                        ? LocationManager.getInstance().getCityName().substring(0, index)
                        : LocationManager.getInstance().getCityName();
            } else {
                // The same placeholder name is shown when location is available but the name is
                // empty as when location is unavailable.
                currentLocationCity.Name = "暂未定位到当前城市！";
            }
        } else {
            currentLocationCity.Name = "暂未定位到当前城市！";
        }
        cities.add(currentLocationCity);
        // Passes the same list again so the adapter shows the appended entry.
        cityAdapter.setCities(cities);
    }

    private void loadCities() {
        cityPresenter.fetchCities(new ResultCallback<CityPO>() {
            @Override
            public void onSuccess(CityPO data) {
                // Adds to the shared list instead of replacing it, then hands the same list to the
                // adapter so it redisplays every entry.
                cities.addAll(data.Cities);
                cityAdapter.setCities(cities);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        cityPresenter.detachView(this);
    }
}
