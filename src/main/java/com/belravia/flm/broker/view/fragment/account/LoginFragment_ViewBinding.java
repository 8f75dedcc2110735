/*
 * Connects LoginFragment's annotated fields and click handler to the views of an inflated layout,
 * and undoes that wiring in unbind. The constructor looks up each id in the source view, casts it
 * to the field's type and assigns it to the target, then gives five views a debouncing listener
 * that forwards to target.onClick. The views that carry listeners are kept in fields so unbind can
 * detach them. A second call to unbind finds target null and throws.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

public class LoginFragment_ViewBinding<T extends LoginFragment> implements Unbinder {
    protected T target;

    private View llWeixinLoginView;
    private View ivLogoView;
    private View tvLoginView;
    private View tvForgetPwdView;
    private View tvRegisterView;

    /**
     * findRequiredView and findRequiredViewAsType throw with a message naming the field or method
     * when an id is missing from source or has the wrong type, so a layout that drops one of these
     * ids fails here, at bind time.
     */
    public LoginFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", OneKeyClearEditText.class);
        target.etPasswd = Utils.findRequiredViewAsType(source, R.id.etPasswd, "field 'etPasswd'", OneKeyClearEditText.class);
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        target.linePswd = Utils.findRequiredView(source, R.id.line_pswd, "field 'linePswd'");
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        // A view bound both as a field and for clicks is looked up once with a combined
        // description, then cast for the field.
        View view = Utils.findRequiredView(source, R.id.ll_weixin_login, "field 'llWeixinLogin' and method 'onClick'");
        target.llWeixinLogin = Utils.castView(view, R.id.ll_weixin_login, "field 'llWeixinLogin'", LinearLayout.class);
        llWeixinLoginView = view;
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a
        // fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_logo, "field 'ivLogo' and method 'onClick'");
        target.ivLogo = Utils.castView(view, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
        ivLogoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // LoginFragment has no fields for tv_login, tv_forget_pwd or tv_register; they are looked
        // up only to attach the listener, and the shared onClick tells them apart by id.
        view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        tvLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
        tvForgetPwdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onClick'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.etAccount = null;
        t.etPasswd = null;
        t.linePhone = null;
        t.linePswd = null;
        t.ivPhone = null;
        t.ivPassword = null;
        t.llWeixinLogin = null;
        t.ivLogo = null;
        // Listeners are removed before the references are dropped, so these views no longer call
        // into the fragment.
        llWeixinLoginView.setOnClickListener (null);
        llWeixinLoginView = null;
        ivLogoView.setOnClickListener (null);
        ivLogoView = null;
        tvLoginView.setOnClickListener (null);
        tvLoginView = null;
        tvForgetPwdView.setOnClickListener (null);
        tvForgetPwdView = null;
        tvRegisterView.setOnClickListener (null);
        tvRegisterView = null;

        this.target = null;
    }
}
