/*
 * Assigns PhoneBindFragment's edtAccount and tvNext from the inflated layout and sends debounced
 * clicks on tv_next to onViewClicked; unbind clears both fields and the listener, and throws if
 * the bindings were already cleared.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class PhoneBindFragment_ViewBinding<T extends PhoneBindFragment> implements Unbinder {
    protected T target;

    private View tvNextView;

    public PhoneBindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // The field edtAccount is bound to the id etAccount, so it is the id, not the field name,
        // that must exist in the layout.
        target.edtAccount = Utils.findRequiredViewAsType(source, R.id.etAccount, "field 'edtAccount'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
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
        T t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");

        t.edtAccount = null;
        t.tvNext = null;
        tvNextView.setOnClickListener (null);
        tvNextView = null;

        this.target = null;
    }
}
