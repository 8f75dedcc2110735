/*
 * A one-button result dialog: an icon picked by type, a title and a message, with the button
 * either dismissing the dialog or calling OnButtonClickListener.
 */
package com.belravia.flm.broker.view.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.belravia.flm.broker.R;

/**
 * 结果对话框：type 0 成功，1 重复（403），2 失败
 */
public class ResultDialog extends Dialog {
    /**
     * Indexed by type, so type must be 0, 1 or 2; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] ICONS = {R.drawable.shape_result_success, R.drawable.shape_result_repeat, R.drawable.shape_result_fail};
    private OnButtonClickListener listener;

    public ResultDialog(Context context, String title, String message, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_result);
        // A transparent window lets the layout's own background show.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 80% of the screen width; the height wraps the content.
        getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        ((ImageView) findViewById(R.id.iv_dialog_icon)).setImageResource(ICONS[type]);
        ((TextView) findViewById(R.id.tv_dialog_title)).setText(title);
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        findViewById(R.id.tv_dialog_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener the button closes the dialog; with one, closing is left to
                // the listener.
                if (listener == null) {
                    dismiss();
                } else {
                    listener.onClick();
                }
            }
        });
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public interface OnButtonClickListener {
        void onClick();
    }
}
