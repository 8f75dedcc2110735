/*
 * Wires CustomerFragment's four view fields and its click handler to a root view, and undoes that
 * wiring in unbind. The search text and the pager are each found as a plain View, cast into their
 * fields and given a debouncing listener that forwards the clicked view to onViewClicked. The tab
 * layout and the title bar are only looked up and cast. Both clickable views are remembered here
 * so unbind can remove their listeners after clearing the target's fields.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CustomerFragment_ViewBinding<T extends CustomerFragment> implements Unbinder {
    protected T target;

    /**
     * References kept so unbind can clear the listeners on these same views.
     */
    private View tvToSearchView;
    private View vpCustomerView;

    public CustomerFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_to_search, "field 'tvToSearch' and method 'onViewClicked'");
        target.tvToSearch = Utils.castView(view, R.id.tv_to_search, "field 'tvToSearch'", TextView.class);
        tvToSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The pager gets a click listener too, forwarding to the same handler as the search text.
        view = Utils.findRequiredView(source, R.id.vp_customer, "field 'vpCustomer' and method 'onViewClicked'");
        target.vpCustomer = Utils.castView(view, R.id.vp_customer, "field 'vpCustomer'", ViewPager.class);
        vpCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Lookups fail with the quoted description if the id is missing or the view has another
        // type.
        target.tbCustomTab = Utils.findRequiredViewAsType(source, R.id.tb_custom_tab, "field 'tbCustomTab'", TabLayout.class);
        target.llCustomerSearchTitle = Utils.findRequiredViewAsType(source, R.id.ll_customer_search_title, "field 'llCustomerSearchTitle'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws, since target is nulled at the end of the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.tvToSearch = null;
        target.vpCustomer = null;
        target.tbCustomTab = null;
        target.llCustomerSearchTitle = null;

        // Listeners are removed so the views no longer reference the target.
        tvToSearchView.setOnClickListener(null);
        tvToSearchView = null;
        vpCustomerView.setOnClickListener(null);
        vpCustomerView = null;

        this.target = null;
    }
}
