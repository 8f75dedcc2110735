/*
 * A MyCustomDialog filled in by show(Version): the title takes the version's Name and the message
 * its Description. The left button passes the version to the listener, and the right one opens a
 * ForceUpdateDialog for it. Both close this dialog afterwards, because autoDismiss keeps its
 * default.
 */
package com.dramerix.androidwidget.version;

import android.app.Activity;
import android.view.View;

import com.aizatao.api.model.Version;
import com.dramerix.androidwidget.R;
import com.dramerix.androidwidget.dialog.MyCustomDialog;

/**
 * Offers a new version: update in the background (the listener starts AppUpdateService), or now,
 * in the foreground through ForceUpdateDialog.
 */
public class AppUpdateDialog extends MyCustomDialog {

    private final Activity activity;
    /**
     * Set by show(Version) and read only when a button is clicked. Showing through show(Version)
     * is what makes it non-null.
     */
    private Version version;
    private OnUpdateClickListener listener;

    public AppUpdateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setLeftButton(R.string.text_update_btn_background, new OnBtnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.backgroundUpdate(version);
            }
        });
        setRightButton(R.string.text_update_btn_now, new OnBtnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored activity, not this dialog, is the context of the new dialog.
                new ForceUpdateDialog(AppUpdateDialog.this.activity).show(version);
            }
        });
    }

    public void setOnUpdateClickListener(OnUpdateClickListener listener) {
        this.listener = listener;
    }

    public void show(Version version) {
        this.version = version;
        tvTitle.setText(activity.getString(R.string.text_update_title, version.Name));
        tvMessage.setText(version.Description);
        show();
    }

    public interface OnUpdateClickListener {
        void backgroundUpdate(Version version);
    }
}
