/*
 * A title-less dialog that confirms a withdrawal application and takes 80% of the screen width.
 * Tapping its confirm text closes it and posts true on the TARGET_WITHDRAWAL_APPLY_SUC event-bus
 * topic, so listeners react only to that button and not to other ways of closing it.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;

public class WithDrawalApplySuccessDialog extends Dialog {

  @BindView(R.id.tv_confirm)
  TextView tvConfirm;
  private Context context;

  public WithDrawalApplySuccessDialog(Context context) {
    super(context);
    this.context = context;
    // The no-title feature must be requested before initWindow calls setContentView, or the
    // framework rejects the request.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    initWindow();
  }

  private void initWindow() {
    final LayoutInflater inflater = LayoutInflater.from(context);
    View dialogView = inflater.inflate(
            R.layout.dialog_withdrawal_apply_suc, null);
    setContentView(dialogView);
    ButterKnife.bind(this, dialogView);
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    DisplayMetrics dm = context.getResources().getDisplayMetrics();
    window.setBackgroundDrawableResource(android.R.color.transparent);
    // The cast truncates; for example, a 1080-pixel-wide screen gives a dialog 864 pixels wide.
    lp.width = (int) (dm.widthPixels * 0.8);
    window.setAttributes(lp);
  }

  @OnClick({R.id.tv_confirm})
  public void onViewClicked() {
    // The dialog is dismissed before the event is posted, so a listener that opens another screen
    // does not find this dialog still showing.
    dismiss();
    EventBus.getInstance().post(EventTarget.TARGET_WITHDRAWAL_APPLY_SUC,true);
  }
}
