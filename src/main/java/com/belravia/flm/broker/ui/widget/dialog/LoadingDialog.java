/*
 * Wraps a full-screen, undimmed progress dialog whose text can be set before showing and which can
 * be closed after a delay. The constructor inflates the layout, keeps its message view, applies
 * the window attributes and creates a Handler. The show overloads set cancelability, the text or
 * both, and then call Dialog.show. dismissDelay posts a message that this Handler turns into
 * dismiss followed by the listener callback.
 */
package com.belravia.flm.broker.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.belravia.flm.broker.R;

/**
 * 自定义Dialog
 * @功能 显示系统等待滚动条对话框
 */
public class LoadingDialog extends Dialog {

    /** Host activity instance */
    private FragmentActivity mContext;

    /** LayoutInflater instance */
    private LayoutInflater inflater;

    /**
     * 弹出对话框隐藏延迟
     */
    public final static int MSG_HIDE_DIALOG_DELAY = 0;

    /**
     * Stays null if the inflated layout has no view with the message id, and in that case
     * setMessage returns false without changing anything.
     */
    private TextView mTextViewMessage;

    /**
     * Created without a Looper argument, so it delivers messages on the looper of the thread that
     * constructs the dialog.
     */
    private Handler mHandler;

    /**
     * Holds only the listener from the latest dismissDelay call, so any earlier pending message
     * will also call this newest listener.
     */
    private OnDismissDelayListener listener;

    public LoadingDialog(FragmentActivity context) {
        super(context, R.style.Theme_Dialog);
        mContext = context;

        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated with no parent, so the root's layout params are not applied, and the window
        // size comes from setWindowAttr instead.
        View v = inflater.inflate(R.layout.dialog_loading_layout, null);
        mTextViewMessage = (TextView) v.findViewById(R.id.dialog_loading_tv_message);

        setContentView(v);
        setWindowAttr();
        initHandler();
    }

    /**
     * 设置窗口属性
     */
    private void setWindowAttr() {
        DisplayMetrics dm = new DisplayMetrics();

        mContext.getWindowManager().getDefaultDisplay()
                .getMetrics(dm);

        Window window = getWindow();

        window.setWindowAnimations(R.style.Style_Anim_Loading_Dialog);

        WindowManager.LayoutParams lp = window.getAttributes();

        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0f;
        lp.alpha = 1f;
        // Width and height are copied from the host display, e.g. 1080 by 1920 pixels, so the
        // window spans the whole screen, while dimAmount 0 leaves the content behind it
        // undarkened.
        lp.height = dm.heightPixels;
        lp.width = dm.widthPixels;
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);
    }

    private void initHandler() {
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_HIDE_DIALOG_DELAY:
                        // Dismiss runs before the callback, so the listener always sees the dialog
                        // already closed.
                        dismiss();

                        if (listener != null) {
                            listener.onDismissDelay();
                        }

                        break;
                }
            }
        };
    }

    /**
     * 设置提示信息
     * @param message 提示信息
     * @return 是否设置成功
     */
    public boolean setMessage(String message) {
        if (mTextViewMessage != null) {
            mTextViewMessage.setText(message);
            return true;
        }
        
        return false;
    }

    /**
     * 设置延迟关闭
     * 
     * @param delay 延迟时间
     * @param listener 回调接口实例
     */
    public void dismissDelay(long delay, OnDismissDelayListener listener) {
        this.listener = listener;

        Message msg = new Message();
        msg.what = MSG_HIDE_DIALOG_DELAY;
        // Each call posts its own message, so two calls within the delay dismiss twice and invoke
        // the current listener twice.
        mHandler.sendMessageDelayed(msg, delay);
    }

    /**
     * @function 显示信息，同show
     * @param cancelable 是否可取消
     */
    public void show(boolean cancelable) {
        setCancelable(cancelable);
        super.show();
    }
    
    /**
     * @function 显示信息，同show
     * @param message 提示信息
     */
    public void show(String message) {
        setMessage(message);
        super.show();
    }

    /**
     * @function 显示信息，同show
     * @param cancelable 是否可取消
     * @param message 提示信息
     */
    public void show(String message, boolean cancelable) {
        // Cancelability is set first, and then show(String) sets the text and displays the dialog.
        setCancelable(cancelable);
        show(message);
    }

    /**
     * @function 显示信息，同show
     * @param messageId
     */
    public void show(int messageId) {
        // Resolves the text through the host activity's resources, so messageId must name a string
        // resource or getString throws.
        show(mContext.getResources().getString(messageId));
    }
    
    /**
     * @function 显示信息，同show
     * @param messageId
     */
    public void show(int messageId, boolean cancelable) {
        setCancelable(cancelable);
        show(messageId);
    }
    
    /**
     * 延时关闭回调接口
     */
    public interface OnDismissDelayListener {
        public void onDismissDelay();
    }
}
