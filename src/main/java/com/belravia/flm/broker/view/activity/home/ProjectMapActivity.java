/*
 * Shows a project location. start() puts a house bean under "extra_house", and initFragment passes
 * the whole extras bundle as the fragment's arguments, so the fragment reads the bean from that
 * same key.
 */
package com.belravia.flm.broker.view.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.ProjectDetailsVO;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.fragment.home.ProjectMapFragment;

public class ProjectMapActivity extends BaseActivity {

    private ProjectMapFragment fragment;

    public static void start(Context context, ProjectDetailsVO.ResultBean.ProjectDataBean.HouseBean house) {
        Intent intent = new Intent(context, ProjectMapActivity.class);
        // This putExtra overload needs the bean type to be Serializable or Parcelable; otherwise
        // the call does not compile.
        intent.putExtra("extra_house", house);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base;
    }

    @Override
    protected void initFragment() {
        fragment = ProjectMapFragment.newInstance();

        fragment.setArguments(getIntent().getExtras());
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
