/*
 * Sets up the toolbar after the base onCreate has finished. By then the layout is inflated and the
 * views are bound, but the init hooks have also already run.
 */
package com.belravia.flm.broker.view.activity.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

/**
 * A screen under a toolbar: its title is getTitleText(), and the back arrow closes the screen.
 */
public abstract class BaseToolbarActivity extends BaseActivity {

    protected abstract int getToolbarId();

    protected abstract int getTitleId();

    protected String getTitleText() {
        return "";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    @Override
    protected void setupToolbar() {
        // Both ids must name views in the layout set by the base onCreate, or the casts and calls
        // here fail.
        Toolbar toolbar = (Toolbar) findViewById(getToolbarId());
        ((TextView) findViewById(getTitleId())).setText(getTitleText());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
