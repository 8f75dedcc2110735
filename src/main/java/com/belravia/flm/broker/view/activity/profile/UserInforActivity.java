/*
 * Shows the user's profile information. start packs a UserInfoVO and a flag under "PayPswdExit",
 * and onCreate hands all the extras to the fragment as its arguments. The title comes from the
 * user_info string resource rather than a literal, so it follows the app's resource configuration.
 */
package com.belravia.flm.broker.view.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;
import com.belravia.flm.broker.view.fragment.profile.UserInforFragment;

public class UserInforActivity extends BaseToolbarActivity {

    //Fragment
    private UserInforFragment fragment;

    /**
     * isPayPswdExit is a boxed Boolean, so it may be null, in which case the extra is stored with
     * a null value.
     */
    public static void start(Context context, UserInfoVO mUserInfoVO, Boolean isPayPswdExit){
        Intent intent = new Intent(context,UserInforActivity.class);
        intent.putExtra("UserInfoVO",mUserInfoVO);
        intent.putExtra("PayPswdExit",isPayPswdExit);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_toolbar;
    }

    @Override
    protected void initFragment() {
        fragment = UserInforFragment.newInstance();
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int getTitleId() {
        return R.id.tvTitle;
    }

    @Override
    protected String getTitleText() {
        // Resolved from resources each time it is asked for, unlike the hard-coded titles on the
        // other screens here.
        return getResources().getString(R.string.user_info);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras reach the fragment under the same keys set in start.
        fragment.setArguments(getIntent().getExtras());
        addFragment(R.id.fl_root,fragment);
    }
}
