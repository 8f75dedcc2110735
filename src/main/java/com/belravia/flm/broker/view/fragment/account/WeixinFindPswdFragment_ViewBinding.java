/*
 * Binds eight views of WeixinFindPswdFragment's layout into its fields, and forwards clicks on
 * tv_get_code and tv_next to its onViewClicked, which picks the action by view id. The constructor
 * does every lookup against the given source view. unbind nulls the fields, removes both click
 * listeners through the views kept in tvGetCodeView and tvNextView, and clears target, so a second
 * call throws IllegalStateException.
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

public class WeixinFindPswdFragment_ViewBinding<T extends WeixinFindPswdFragment> implements Unbinder {
    protected T target;

    private View tvGetCodeView;

    private View tvNextView;

    /**
     * Each required lookup throws if the id is missing from the layout or the view has the wrong
     * type, naming the field from the quoted description. A layout change that drops one of these
     * views therefore fails at bind time.
     */
    public WeixinFindPswdFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        target.edtVerifyCode = Utils.findRequiredViewAsType(source, R.id.edt_verify_code, "field 'edtVerifyCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        // Debouncing keeps taps in quick succession on the get-code view from each reaching
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lineVerify = Utils.findRequiredView(source, R.id.line_verify, "field 'lineVerify'");
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.edtNewPswd = Utils.findRequiredViewAsType(source, R.id.edt_new_pswd, "field 'edtNewPswd'", EditText.class);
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
        target.edtVerifyCode = null;
        target.tvGetCode = null;
        target.lineVerify = null;
        target.ivPhone = null;
        target.edtNewPswd = null;
        target.linePhone = null;
        target.tvNext = null;

        // Listeners are removed through the stored views because the target's tvGetCode and tvNext
        // fields were already nulled above.
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;

        this.target = null;
    }
}
