/*
 * Screens extend this class and override only getLayoutId and the hooks they need. The activity is
 * registered with MyActivityManager during creation and removed again when destroyed.
 */
package com.belravia.flm.broker.view.activity.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.dramerix.androidwidget.utils.MyActivityManager;

import butterknife.ButterKnife;

/**
 * The base of the screens: shows getLayoutId(), binds its views, then runs initFragment, initView
 * and initData in that order. Open screens are tracked so that the app can close them all.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutId();

    protected void initFragment() {
    }

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must come after setContentView, so the views exist. It must also come before the
        // hooks, so they can use the bound fields.
        ButterKnife.bind(this);
        MyActivityManager.getInstance().pushOneActivity(this);
        initFragment();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the push in onCreate, so every pushed screen is removed again.
        MyActivityManager.getInstance().popOneActivity(this);
    }

    protected void addFragment(int containerId, Fragment fragment) {
        // commit() runs asynchronously, so the fragment is not attached yet when this returns. add
        // stacks the new fragment over any already in the container, while replace removes them.
        getSupportFragmentManager().beginTransaction().add(containerId, fragment).commit();
    }

    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /** Screens without a toolbar of their own have nothing to set up. */
    protected void setupToolbar() {
    }

    /** Full screen, for the splash. */
    protected void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
