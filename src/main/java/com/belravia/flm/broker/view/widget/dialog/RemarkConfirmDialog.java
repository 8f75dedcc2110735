/*
 * A confirm dialog with fixed text from string resources, built on ConfirmDialog.
 */
package com.belravia.flm.broker.view.widget.dialog;

import android.content.Context;

import com.belravia.flm.broker.R;

/**
 * 推荐客户未填写备注时的确认框（固定文案）
 */
public class RemarkConfirmDialog extends ConfirmDialog {

    public RemarkConfirmDialog(Context context) {
        // Passes an empty title, so ConfirmDialog hides the title view.
        super(context, "", context.getString(R.string.dialog_remark_confirm),
                context.getString(R.string.widget_cancel), context.getString(R.string.widget_ok));
    }
}
