/*
 * Shows a swipeable page of room-type photos for a list of room-type ids, with the details and
 * tags of whichever room type is on screen. initView builds an empty list that the pager adapter
 * shares, sets the adapter, and asks the repository for all room types for the ids; when they
 * arrive the list is refilled and, on the first load only, the pager jumps to the room type at the
 * requested position. Each later page selection fetches that room type's tags and refreshes the
 * price, name, layout, area and page counter. A long press on a photo opens a dialog that can
 * download the picture on a background thread and save it to a file. The repository lives from
 * onCreate to onDestroy, while the views are bound in onCreateView and unbound in onDestroyView,
 * so initView must run only while the views are bound.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.api.http.repository.RoomTypeRepository;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeListVO;
import com.belravia.flm.broker.data.model.vo.HouseRoomTypeTagVO;
import com.belravia.flm.broker.view.adapter.RoomTypePagerAdapter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.FileNameUtil;
import com.belravia.flm.broker.view.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HouseRoomTypeFragment extends BaseFragment {
    @BindView(R.id.room_type_photo) ViewPager vpRoomType;
    @BindView(R.id.tv_room_type) TextView tvRoomType;
    @BindView(R.id.tv_room_price) TextView tvRoomPrice;
    @BindView(R.id.tv_room_average_price) TextView tvRoomAveragePrice;
    @BindView(R.id.tv_room_size) TextView tvRoomSize;
    @BindView(R.id.tv_room_area) TextView tvRoomArea;
    @BindView(R.id.tv_photo_page) TextView tvPhotoPage;
    @BindView(R.id.iv_room_type_share) ImageView ivRoomTypeShare;
    @BindView(R.id.iv_room_type_back) ImageView ivRoomTypeBack;
    @BindView(R.id.ll_room_type_tag) LinearLayout llRoomTypeTag;
    /**
     * Ids passed in through newInstance; position is the index in this list of the room type to
     * open on.
     */
    private ArrayList<String> roomTypeIds;
    /**
     * Set in onAttach; used for dialogs, inflation, Glide loads, toasts and the media-scan
     * broadcast.
     */
    private Context context;
    private RoomTypeRepository roomTypeRepository;
    /**
     * The same list instance the adapter was built with, so it is only ever refilled in place.
     */
    private List<HouseRoomTypeListVO.ItemsBean> roomTypes;
    private RoomTypePagerAdapter adapter;
    private int position;
    /**
     * True until the first response containing the requested id has moved the pager, so later
     * loads do not jump away from the page the user is on.
     */
    private boolean firstLoad;
    private Unbinder unbinder;

    /**
     * Both arguments are read back in initView; position indexes roomTypeIds and picks the
     * room type to open on.
     */
    public static HouseRoomTypeFragment newInstance(ArrayList<String> roomTypeIds, int position) {
        HouseRoomTypeFragment fragment = new HouseRoomTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("roomTypeIds", roomTypeIds);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The index comes from the adapter's long-click position and indexes roomTypes; confirm starts
     * the download and save, and cancel only closes the dialog.
     */
    private void savePicture(final int index) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_save_picture, null);
        TextView confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);
        TextView cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Glide's get() blocks until the bitmap is ready, so the work is subscribed on the
                // io scheduler, and the result is delivered on the main thread, where the file is
                // written and the toast is shown.
                Observable.create(new Observable.OnSubscribe<Bitmap>() {
                    @Override
                    public void call(Subscriber<? super Bitmap> subscriber) {
                        try {
                            // Integer.MIN_VALUE requests the picture at its original size
                            subscriber.onNext(Glide
                                    .with(context)
                                    .load(roomTypes.get(index).Url)
                                    .asBitmap()
                                    .into(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                    .get());
                        } catch (InterruptedException e) {
                            // A failed or interrupted download reaches the error action below.
                            subscriber.onError(e);
                        } catch (ExecutionException e) {
                            subscriber.onError(e);
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Action1<Bitmap>() {
                    @Override
                    public void call(Bitmap bitmap) {
                        // The file is named from the picture's URL with ".jpg" appended, and its
                        // Uri is reused for the scan broadcast.
                        Uri uri = Uri.fromFile(FileUtils.saveBitmap(bitmap, FileNameUtil.getFileName(roomTypes.get(index).Url) + ".jpg"));
                        Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show();
                        // let the media scanner pick up the saved picture
                        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
                    }
                });
                // The dialog closes as soon as the download is subscribed, so the outcome is
                // reported only by a toast.
                dialog.dismiss();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Expects a 1-based page number: callers pass index + 1, so page 0 of 5 shows "1/5".
     */
    private void showPhotoPage(int position, int pageCount) {
        tvPhotoPage.setText(position + "/" + pageCount);
    }

    /**
     * Amount is divided by 1000000 and Price by 100 before display; if the fields are integral the
     * fraction is dropped, e.g. an Amount of 3500000 shows as 3.
     */
    private void showRoomTypeInfo(HouseRoomTypeListVO.ItemsBean.RoomTypeBean item) {
        tvRoomPrice.setText("总价： 约" + item.Amount / 1000000 + "万");
        tvRoomAveragePrice.setText("均价： " + item.Price / 100 + "元/m²");
        tvRoomType.setText(item.Name);
        tvRoomSize.setText("户型： " + item.Room);
        tvRoomArea.setText("建筑面积： " + item.BuildingSpace + "m²");
    }

    /**
     * Old tags are removed first so switching pages does not pile them up; one inflated row is
     * added per tag in list order, and an empty list leaves the row empty.
     */
    private void showRoomTypeTags(List<HouseRoomTypeTagVO.ItemsBean> itemsBeen) {
        llRoomTypeTag.removeAllViews();
        for (int i = 0; i < itemsBeen.size(); i++) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_room_type_tag, null);
            TextView tvRoomTypeTag = (TextView) view.findViewById(R.id.tv_room_type_tag);
            tvRoomTypeTag.setText(itemsBeen.get(i).Name);
            llRoomTypeTag.addView(view);
        }
    }

    /**
     * Only onSuccess is overridden here, so the tag row changes only when a response arrives.
     */
    private void loadRoomTypeTags(String roomTypeId) {
        roomTypeRepository.getRoomTypeTags(new ResultCallback<HouseRoomTypeTagVO>() {
            @Override
            public void onSuccess(HouseRoomTypeTagVO vo) {
                showRoomTypeTags(vo.Result.Items);
            }
        }, roomTypeId);
    }

    /**
     * Fetches the room types for the whole id list in one request; position is used only to pick
     * the requested id to look for in the response.
     */
    private void loadRoomTypes(final ArrayList<String> roomTypeIds, final int position) {
        roomTypeRepository.getRoomTypeList(new ResultCallback<HouseRoomTypeListVO>() {
            @Override
            public void onSuccess(HouseRoomTypeListVO vo) {
                // Refilled in place, so the list given to the adapter in initView stays the
                // one read here.
                roomTypes.clear();
                roomTypes.addAll(vo.Result.Items);
                adapter.notifyDataSetChanged();
                // The page index is the matching item's index in the response, which is why the
                // requested id is searched for instead of using position directly.
                for (int i = 0; i < vo.Result.Items.size(); i++) {
                    if (roomTypeIds.get(position).equals(vo.Result.Items.get(i).RoomType.ID)) {
                        // jump to the requested room type only on the first load
                        if (firstLoad) {
                            firstLoad = false;
                            // Switches pages without animation. Tags, info and counter are filled
                            // here directly because onPageSelected does not fire when the match is
                            // already the current page (e.g. i = 0).
                            vpRoomType.setCurrentItem(i, false);
                            loadRoomTypeTags(roomTypes.get(i).RoomType.ID);
                            showRoomTypeInfo(roomTypes.get(i).RoomType);
                            showPhotoPage(i + 1, roomTypes.size());
                        }
                    }
                }
            }
        }, roomTypeIds);
    }

    public void initViews() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Keys match those written by newInstance.
        roomTypeIds = getArgument("roomTypeIds", null);
        position = (Integer) getArgument("position", null);
        // Each run starts with a fresh list, adapter and first-load flag.
        firstLoad = true;
        roomTypes = new ArrayList<>();
        adapter = new RoomTypePagerAdapter(getHostContext(), roomTypes);
        adapter.setOnItemLongClickListener(new RoomTypePagerAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(View view, int position) {
                // The long-pressed page's index selects which room type's picture is saved.
                savePicture(position);
                return false;
            }
        });
        vpRoomType.addOnAdapterChangeListener(new ViewPager.OnAdapterChangeListener() {
            @Override
            public void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter) {
            }
        });
        vpRoomType.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Position is 0-based, so the counter gets position + 1; roomTypes has been filled
                // before any page exists to select.
                loadRoomTypeTags(roomTypes.get(position).RoomType.ID);
                showRoomTypeInfo(roomTypes.get(position).RoomType);
                showPhotoPage(position + 1, roomTypes.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The adapter is set before the request so that notifyDataSetChanged in the callback
        // updates the pager.
        vpRoomType.setAdapter(adapter);
        loadRoomTypes(roomTypeIds, position);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for callbacks and dialogs that run outside the lifecycle methods.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One repository per fragment instance, attached here and detached in onDestroy, so it
        // outlives view recreations.
        roomTypeRepository = new RoomTypeRepository();
        roomTypeRepository.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_room_type, null);
        // The unbinder is kept so that onDestroyView can clear the view fields.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    @Override public void onDestroy() {
        super.onDestroy();
        roomTypeRepository.detachView(this);
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.iv_room_type_share, R.id.iv_room_type_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back icon finishes the hosting activity.
            case R.id.iv_room_type_back:
                getActivity().finish();
                break;
        }
    }
}
