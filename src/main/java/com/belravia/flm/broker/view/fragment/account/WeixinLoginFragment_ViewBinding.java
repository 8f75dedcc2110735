/*
 * Wires WeixinLoginFragment's view fields and click handler to a given root view, and undoes that
 * wiring in unbind. The constructor looks up each id in source, casts it to the field's type and
 * stores it on the target. It also attaches debouncing click listeners to next and
 * forgot-password, and both listeners call onViewClicked. The two clickable views are kept here as
 * well, so unbind can remove their listeners after clearing the target's fields.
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

public class WeixinLoginFragment_ViewBinding<T extends WeixinLoginFragment> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can clear the listener on the same view it was set on.
     */
    private View tvNextView;
    private View tvForgetPwdView;

    public WeixinLoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted description if the id is missing or the
        // view has another type.
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.etPswd = Utils.findRequiredViewAsType(source, R.id.etPswd, "field 'etPswd'", EditText.class);
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        // Found as a plain View first so the same reference can be cast into the field, given the
        // listener and remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        // DebouncingOnClickListener drops rapid repeated clicks and passes the clicked view, so
        // onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tvForgetPwd' and method 'onViewClicked'");
        target.tvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tvForgetPwd'", TextView.class);
        tvForgetPwdView = view;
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
        // A second unbind throws, because target is set to null at the end of the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.ivPhone = null;
        target.etPswd = null;
        target.linePhone = null;
        target.tvNext = null;
        target.tvForgetPwd = null;

        // Listeners are removed so the views no longer hold the target through the anonymous
        // listener classes.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvForgetPwdView.setOnClickListener(null);
        tvForgetPwdView = null;

        this.target = null;
    }
}
