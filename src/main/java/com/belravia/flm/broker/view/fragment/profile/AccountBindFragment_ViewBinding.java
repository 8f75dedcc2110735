/*
 * Finds tv_bind_account, stores it in the fragment's tvBindAccount, and routes its clicks through
 * a DebouncingOnClickListener to onViewClicked. unbind clears the field and the listener, and
 * throws IllegalStateException if run again.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class AccountBindFragment_ViewBinding<T extends AccountBindFragment> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view instance.
     */
    private View viewBindAccount;

    public AccountBindFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_bind_account, "field 'tvBindAccount' and method 'onViewClicked'");
        target.tvBindAccount = Utils.castView(view, R.id.tv_bind_account, "field 'tvBindAccount'", TextView.class);
        viewBindAccount = view;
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

        target.tvBindAccount = null;

        // Clearing the listener as well as the field ends the listener's reference to target.
        viewBindAccount.setOnClickListener(null);
        viewBindAccount = null;

        this.target = null;
    }
}
