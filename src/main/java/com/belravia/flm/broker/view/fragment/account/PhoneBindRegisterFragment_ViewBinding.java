/*
 * Binds the views of PhoneBindRegisterFragment's layout into that fragment's fields, and routes
 * clicks on tv_get_code and tv_next to its onViewClicked method. The constructor does every lookup
 * against the given source view. unbind reverses this and can run only once: it clears target, so
 * a second call throws. The two clickable views are kept in their own fields so that unbind can
 * still remove their listeners after the target's fields have been nulled.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class PhoneBindRegisterFragment_ViewBinding<T extends PhoneBindRegisterFragment> implements Unbinder {
    protected T target;

    private View tvGetCodeView;

    private View tvNextView;

    /**
     * Each lookup throws if the layout has no view with that id or the view is of another type, so
     * binding fails at once instead of leaving a null field. The quoted description names the
     * field in that error.
     */
    public PhoneBindRegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // The debouncing listener collapses taps that arrive in quick succession. Both clickable
        // views share one handler, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineVerify = Utils.findRequiredView(source, R.id.line_verify, "field 'lineVerify'");
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.etNewPswd = Utils.findRequiredViewAsType(source, R.id.etNewPswd, "field 'etNewPswd'", EditText.class);
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivVerify = null;
        target.etVerifyCode = null;
        target.tvGetCode = null;
        target.lineVerify = null;
        target.ivPhone = null;
        target.etNewPswd = null;
        target.linePhone = null;
        target.tvNext = null;

        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        this.target = null;
    }
}
