/*
 * Looks up the money text, type text and details container by id and assigns them to the fragment.
 * unbind nulls the three fields and throws IllegalStateException on a second call.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class AccountDetailsItemFragment_ViewBinding<T extends AccountDetailsItemFragment> implements Unbinder {
    protected T target;

    public AccountDetailsItemFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        // The fragment adds rows with LinearLayout.LayoutParams to this container, so it must be a
        // LinearLayout for their margins to apply.
        target.llDetailsContainer = Utils.findRequiredViewAsType(source, R.id.ll_details_container, "field 'llDetailsContainer'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.tvMoney = null;
        target.tvType = null;
        target.llDetailsContainer = null;

        this.target = null;
    }
}
