/*
 * Shows the room types of a project, starting at a chosen one. start() reduces the room-type beans
 * to their ID strings and sends them with a position. initFragment reads both extras back and
 * builds the fragment, which onCreate then places in fl_root.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.HouseRoomTypeFragment;

import java.util.ArrayList;
import java.util.List;

public class HouseRoomTypeActivity extends BaseActivity {


    private HouseRoomTypeFragment fragment;

    /**
     * roomTypes must not be null, because the loop iterates over it; an empty list sends an empty
     * ID list.
     */
    public static void start(Context context, List<ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean> roomTypes, int position) {
        Intent intent = new Intent(context, HouseRoomTypeActivity.class);
        intent.putExtra("position", position);

        ArrayList<String> types = new ArrayList<>();
        for (ProjectDetailsVO.ResultBean.ProjectDataBean.RoomTypesBean roomType : roomTypes) {
            types.add(roomType.ID);
        }
        intent.putStringArrayListExtra("roomTypeIds", types);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        // A missing "position" extra falls back to 0. For example, start(ctx, list, 2) delivers
        // position 2 here, while an intent without the extra gives 0.
        fragment = HouseRoomTypeFragment.newInstance(getIntent().getStringArrayListExtra("roomTypeIds"),
                getIntent().getIntExtra("position", 0));
    }

    @Override
    protected void initView() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        replaceFragment(R.id.fl_root, fragment);
    }

}
