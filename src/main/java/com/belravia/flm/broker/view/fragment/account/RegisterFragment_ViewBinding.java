/*
 * Binds twelve views of RegisterFragment's layout into its fields, and sends clicks on
 * tv_register, tv_get_code and tv_protocol to its onClick method. The constructor does every
 * lookup against the source view. unbind nulls those fields, removes the three click listeners
 * through the views kept in tvRegisterView, tvGetCodeView and tvProtocolView, and then clears
 * target. Because target is cleared, unbind can run only once.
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
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

public class RegisterFragment_ViewBinding<T extends RegisterFragment> implements Unbinder {
    protected T target;

    /**
     * The three clickable views are held here as plain Views, so unbind can still reach them to
     * remove listeners after the target's typed fields are nulled.
     */
    private View tvRegisterView;

    private View tvGetCodeView;

    private View tvProtocolView;

    public RegisterFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the layout lacks the id, and castView throws when the view
        // is not the expected type. The quoted text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClick'");
        target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
        tvRegisterView = view;
        // Debouncing collapses taps that arrive in quick succession before they reach onClick,
        // which picks the action by the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
        target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
        tvGetCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The inputs, icons and underlines are bound without listeners, and RegisterFragment
        // attaches its own focus handling to them.
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'etAccount'", OneKeyClearEditText.class);
        target.etPasswd = Utils.findRequiredViewAsType(source, R.id.etPasswd, "field 'etPasswd'", OneKeyClearEditText.class);
        target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.etVerifyCode, "field 'etVerifyCode'", EditText.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ImageView.class);
        target.ivVerify = Utils.findRequiredViewAsType(source, R.id.iv_verify, "field 'ivVerify'", ImageView.class);
        target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ImageView.class);
        target.linePhone = Utils.findRequiredView(source, R.id.line_phone, "field 'linePhone'");
        target.lineVerify = Utils.findRequiredView(source, R.id.line_verify, "field 'lineVerify'");
        target.linePswd = Utils.findRequiredView(source, R.id.line_pswd, "field 'linePswd'");
        // A click on the tv_protocol view reaches onClick, which leaves it to the span inside its
        // text to open the agreement.
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onClick'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target null and throws instead of touching views that are no
        // longer held.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvRegister = null;
        target.tvGetCode = null;
        target.etAccount = null;
        target.etPasswd = null;
        target.etVerifyCode = null;
        target.ivPhone = null;
        target.ivVerify = null;
        target.ivPassword = null;
        target.linePhone = null;
        target.lineVerify = null;
        target.linePswd = null;
        target.tvProtocol = null;

        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvGetCodeView.setOnClickListener(null);
        tvGetCodeView = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;

        this.target = null;
    }
}
