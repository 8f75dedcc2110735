/*
 * A two-button confirm dialog: the constructor fills the layout's title, message and button texts,
 * and both buttons go through onClick, which either calls ConfirmListener or just dismisses.
 */
package com.belravia.flm.broker.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.belravia.flm.broker.R;

/**
 * 确认对话框：标题（为空时不显示）、内容、取消与确认按钮
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {
    private ConfirmListener listener;

    public ConfirmDialog(Context context, String title, String message, String cancelText, String confirmText) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_confirm);
        // A transparent window background lets only the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 80% of the screen width: a screen 1080px wide gives 864px, and the height wraps the
        // content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tvTitle = findViewById(R.id.tv_dialog_title);
        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView tvCancel = findViewById(R.id.tv_dialog_cancel);
        tvCancel.setText(cancelText);
        tvCancel.setOnClickListener(this);
        TextView tvConfirm = findViewById(R.id.tv_dialog_confirm);
        tvConfirm.setText(confirmText);
        tvConfirm.setOnClickListener(this);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener, either button only closes the dialog; with one, the dialog stays open
        // and the listener must dismiss it. The cancel id goes to onCancel and any other clicked
        // view to onConfirm.
        if (listener == null) {
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_cancel) {
            listener.onCancel();
        } else {
            listener.onConfirm();
        }
    }

    public interface ConfirmListener {
        void onCancel();

        void onConfirm();
    }
}
