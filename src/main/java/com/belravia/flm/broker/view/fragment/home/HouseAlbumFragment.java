/*
 * Shows a house's photos as a swipeable pager with a row of category tabs. After the view is set
 * up, it asks the presenter for the photos of the house id passed through newInstance. The
 * callback keeps only photos whose first tag is one of six known categories, groups them in that
 * fixed category order, flattens the groups into the pager's page list and records each photo's
 * page number. Two parallel lists, photoGroups and photoIndexes, tie group i to tab i. Paging
 * marks the tab that holds the current page and sets the title to its tag and place in the group,
 * and tapping a tab jumps to that tab's first page.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AlbumPresenter;
import com.belravia.flm.broker.data.model.vo.HousePhotoVO;
import com.belravia.flm.broker.data.model.vo.TabVO;
import com.belravia.flm.broker.view.adapter.PhotoPagerAdapter;
import com.belravia.flm.broker.view.adapter.TabAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.recycler.base.ItemClickHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class HouseAlbumFragment extends BaseFragment {


    /**
     * Stores the id in the arguments, where initView reads it back under the same key.
     */
    public static HouseAlbumFragment newInstance(String houseId) {
        HouseAlbumFragment fragment = new HouseAlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putString("houseId", houseId);
        fragment.setArguments(bundle);
        return fragment;
    }


    private String houseId;
    @BindView(R.id.tvTitle)
    TextView tvTilte;
    @BindView(R.id.viewpager_photo)
    ViewPager viewpagerPhoto;
    @BindView(R.id.rv_tab)
    RecyclerView rvTab;

    public void setupViews() {

    }

    @Override
    protected void initView(View view) {
        houseId = getArgument("houseId", null);
        LogUtil.log("houseId" + houseId);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The pager, the title and the tabs are all filled from this fetch, and none of them is
        // set until its callback runs.
        loadPhotos(houseId);
    }

    @Override
    protected void initData() {

    }

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    private AlbumPresenter albumPresenter;
    /**
     * Maps each shown tag name to itself; it is filled in the photo callback and read again by
     * initTabs.
     */
    private Map<String, String> tagMap;
    /**
     * Group i holds the photos of the i-th tag in tagMap.
     */
    private List<List<HousePhotoVO.ItemsBean>> photoGroups = new ArrayList<>();
    /**
     * Entry i holds the pager positions of group i's photos; positions are consecutive and
     * increase across groups.
     */
    private List<List<Integer>> photoIndexes = new ArrayList<>();
    /**
     * Built in initTabs with one tab per tagMap entry, so tab i matches group i.
     */
    private List<TabVO> tabs;
    private TabAdapter tabAdapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created before onCreate attaches it; onDestroy detaches it.
        albumPresenter = new AlbumPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        albumPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_album, null);
        ButterKnife.bind(this, view);
        setupViews();
        return view;
    }


    private void loadPhotos(String houseId) {
        albumPresenter.fetchPhotos(new ResultCallback<HousePhotoVO>() {
                                       @Override
                                       public void onSuccess(HousePhotoVO data) {

                                           // Fixed category order used for the groups, the tabs
                                           // and the pages; photos whose tag is outside this list
                                           // are dropped.
                                           List<String> allNames = new ArrayList<>();
                                           allNames.add("效果图");
                                           allNames.add("实景图");
                                           allNames.add("配套图");
                                           allNames.add("样板间");
                                           allNames.add("位置图");
                                           allNames.add("规划图");
                                           // Insertion-ordered, so iteration follows the fixed
                                           // category order rather than the order in which the
                                           // photos arrive.
                                           tagMap = new LinkedHashMap<>();

                                           List<String> itemTagNames = new ArrayList<>();


                                           // Collects distinct first-tag names in order of
                                           // appearance. Each item needs at least one tag, since
                                           // PhotoTags.get(0) is read for every item.
                                           for (int i = 0; i < data.Result.Items.size(); i++) {
                                               if (!itemTagNames.contains(data.Result.Items.get(i).PhotoTags.get(0).Name)) {
                                                   itemTagNames.add(data.Result.Items.get(i).PhotoTags.get(0).Name);
                                               }
                                           }
                                           // keep only the known tags that occur, in the fixed order above
                                           List<String> corespondsNames = new ArrayList<>();
                                           for (String itemName : allNames) {
                                               if (itemTagNames.contains(itemName)) {
                                                   corespondsNames.add(itemName);
                                               }
                                           }
                                           for (int i = 0; i < corespondsNames.size(); i++) {
                                               tagMap.put(corespondsNames.get(i), corespondsNames.get(i));
                                           }
                                           // group the photos by tag and remember their pager positions
                                           int itemCount = 0;
                                           // itemCount runs across all groups, so the indexes are
                                           // positions in the flattened list. If items 0 to 2
                                           // carry tags T2, T1, T2 and T1 comes first in the fixed
                                           // list, the groups are [item 1] at [0] and [item 0,
                                           // item 2] at [1, 2]. No group is empty, since each tag
                                           // in tagMap came from some item.
                                           for (Map.Entry<String, String> entry : tagMap.entrySet()) {
                                               List<HousePhotoVO.ItemsBean> eachGroup = new ArrayList<>();
                                               List<Integer> eachIndexes = new ArrayList<>();
                                               for (HousePhotoVO.ItemsBean bean : data.Result.Items) {
                                                   // Items with a null first-tag name join no group;
                                                   // tagMap holds only the fixed names, none of which
                                                   // is null.
                                                   if (bean.PhotoTags.get(0).Name != null) {
                                                       if (bean.PhotoTags.get(0).Name.equals(entry.getValue())) {
                                                           eachGroup.add(bean);
                                                           eachIndexes.add(itemCount);
                                                           itemCount++;
                                                       }
                                                   }
                                               }
                                               photoGroups.add(eachGroup);
                                               photoIndexes.add(eachIndexes);
                                           }
                                           List<HousePhotoVO.ItemsBean> photos = new ArrayList<>();

                                           // Concatenating in group order makes page p the photo
                                           // whose recorded index is p.
                                           for (List<HousePhotoVO.ItemsBean> group : photoGroups) {
                                               photos.addAll(group);
                                           }
                                           // Registered before the adapter is set; by then
                                           // photoGroups and photoIndexes are fully built.
                                           viewpagerPhoto.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                               @Override
                                               public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                                               }

                                               @Override
                                               public void onPageSelected(int position) {
                                                   // Placeholder title, replaced below once the page's
                                                   // group is found.
                                                   tvTilte.setText("position" + position);
                                                   // Searches for the group that holds the page. With groups
                                                   // of 3 and 2 photos, page 3 is the second group, and the
                                                   // title ends in "(1/2)".
                                                   for (int i = 0; i < photoIndexes.size(); i++) {
                                                       for (int j = 0; j < photoIndexes.get(i).size(); j++) {
                                                           if (photoIndexes.get(i).get(j) == position) {
                                                               // Uses tabs and tabAdapter, which initTabs sets at
                                                               // the end of this callback.
                                                               albumPresenter.markSelected(tabs, i);
                                                               rvTab.smoothScrollToPosition(i);
                                                               tabAdapter.notifyDataSetChanged();
                                                               tvTilte.setText(photoGroups.get(i).get(j).PhotoTags.get(0).Name
                                                                       + "(" + (j + 1) + "/" + photoIndexes.get(i).size() + ")");
                                                               // Each page index occurs once, so the first match is
                                                               // the only one.
                                                               return;
                                                           }
                                                       }
                                                   }
                                               }

                                               @Override
                                               public void onPageScrollStateChanged(int state) {

                                               }
                                           });
                                           viewpagerPhoto.setAdapter(new PhotoPagerAdapter(getHostContext(), photos));
                                           // Needs at least one photo with a known tag; without
                                           // one there is no group and the title stays as it is.
                                           if (!photoGroups.isEmpty()) {
                                               tvTilte.setText(photoGroups.get(0).get(0).PhotoTags.get(0).Name
                                                       + "(" + "1" + "/" + photoIndexes.get(0).size() + ")");
                                           }
                                           // Runs last, after tagMap is complete, because the tabs
                                           // are built from it.
                                           initTabs();
                                       }
                                   }
                , houseId);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate.
        albumPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void initTabs() {
        tabs = new ArrayList<>();
        // Same iteration order as the grouping loop, so tab position equals group index.
        for (Map.Entry<String, String> entry : tagMap.entrySet()) {
            tabs.add(new TabVO(entry.getValue(), false));
        }
        rvTab.setLayoutManager(new LinearLayoutManager(getHostContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new TabAdapter(getHostContext(), tabs);
        rvTab.setAdapter(tabAdapter);
        // The first tab starts selected, matching the first page and the title set in the
        // callback.
        albumPresenter.markSelected(tabs, 0);

        tabAdapter.setOnItemClickListener(new ItemClickHelper.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                albumPresenter.markSelected(tabs, position);
                tabAdapter.notifyDataSetChanged();
                // Jumps to the tapped group's first page; get(0) has an element because no group
                // is empty. If the page changes, onPageSelected marks the same tab again and
                // rewrites the title.
                viewpagerPhoto.setCurrentItem(photoIndexes.get(position).get(0));
                rvTab.smoothScrollToPosition(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int position) {
                return false;
            }
        });
    }
}
