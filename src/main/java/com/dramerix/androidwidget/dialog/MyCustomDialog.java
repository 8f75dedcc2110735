/*
 * Takes its views from dialog_my_custom in the constructor, so the chained setters work before
 * show. Each button wraps the caller's listener in a click handler that reads autoDismiss.
 */
package com.dramerix.androidwidget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dramerix.androidwidget.R;

/**
 * A titled message with a left and a right button. Unless made with autoDismiss false, a button
 * click closes the dialog after its listener has run.
 */
public class MyCustomDialog extends Dialog {

    /**
     * Protected so subclasses can set text that does not come from a resource id.
     */
    protected TextView tvTitle, tvMessage;
    private TextView tvLeft, tvRight;
    private final boolean autoDismiss;

    public MyCustomDialog(Context context) {
        // By default a button click closes the dialog.
        this(context, true);
    }

    public MyCustomDialog(Context context, boolean autoDismiss) {
        super(context, R.style.VersionDialogTheme);
        this.autoDismiss = autoDismiss;
        // The content must be set before the findViewById calls, which would otherwise find
        // nothing.
        setContentView(R.layout.dialog_my_custom);
        tvTitle = (TextView) findViewById(R.id.dialog_my_custom_tv_title);
        tvMessage = (TextView) findViewById(R.id.dialog_my_custom_tv_message);
        tvLeft = (TextView) findViewById(R.id.dialog_my_custom_tv_left);
        tvRight = (TextView) findViewById(R.id.dialog_my_custom_tv_right);
    }

    public MyCustomDialog setTitleMsg(int resId) {
        tvTitle.setText(resId);
        return this;
    }

    public MyCustomDialog setMessage(int resId) {
        tvMessage.setText(resId);
        return this;
    }

    public MyCustomDialog setLeftButton(int resId, OnBtnClickListener listener) {
        setButton(tvLeft, resId, listener);
        return this;
    }

    public MyCustomDialog setRightButton(int resId, OnBtnClickListener listener) {
        setButton(tvRight, resId, listener);
        return this;
    }

    private void setButton(TextView button, int resId, final OnBtnClickListener listener) {
        button.setText(resId);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, the button only closes the dialog, or does nothing when
                // autoDismiss is false.
                if (listener != null)
                    listener.onClick(v);
                if (autoDismiss)
                    dismiss();
            }
        });
    }

    public interface OnBtnClickListener {
        void onClick(View v);
    }
}
