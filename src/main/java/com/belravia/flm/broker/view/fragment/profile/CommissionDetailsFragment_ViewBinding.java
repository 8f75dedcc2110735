/*
 * Attaches a commission screen's tab strip and view pager to a CommissionDetailsFragment and
 * detaches them again. The constructor assigns both bound fields from the inflated view. unbind
 * nulls those fields and the stored target, so a second unbind call throws IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CommissionDetailsFragment_ViewBinding<T extends CommissionDetailsFragment> implements Unbinder {
    protected T target;

    public CommissionDetailsFragment_ViewBinding(T target, View view) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name is used in that message.
        target.tbCommission = Utils.findRequiredViewAsType(view, R.id.tb_commission, "field 'tbCommission'", TabLayout.class);
        target.vpCommission = Utils.findRequiredViewAsType(view, R.id.vp_commission, "field 'vpCommission'", ViewPager.class);
    }

    public void unbind() {
        T t = this.target;
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        t.tbCommission = null;
        t.vpCommission = null;
        this.target = null;
    }
}
