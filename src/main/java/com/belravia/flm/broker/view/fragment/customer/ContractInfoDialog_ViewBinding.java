/*
 * Connects ContractInfoDialog's seven display fields and its confirm button to views found under a
 * given root, and reverses this in unbind. Each display view is looked up by id and cast to
 * TextView. The confirm view also gets a debouncing listener that calls the no-argument
 * onViewClicked. unbind nulls every field, removes that listener and clears the target, after
 * which any further unbind throws.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class ContractInfoDialog_ViewBinding<T extends ContractInfoDialog> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the listener from this exact view.
     */
    private View tvConfirmView;

    public ContractInfoDialog_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is absent or the view is
        // not a TextView.
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'tvRoomNumber'", TextView.class);
        target.tvRoomSpace = Utils.findRequiredViewAsType(source, R.id.tv_room_space, "field 'tvRoomSpace'", TextView.class);
        target.tvRoomPrice = Utils.findRequiredViewAsType(source, R.id.tv_room_price, "field 'tvRoomPrice'", TextView.class);
        target.tvRoomAmount = Utils.findRequiredViewAsType(source, R.id.tv_room_amount, "field 'tvRoomAmount'", TextView.class);
        // Found as a plain View so the same reference serves the field, the listener and
        // tvConfirmView.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        // The handler takes no view argument, so the clicked view is not forwarded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since target is nulled at the end of the first.
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        target.tvName = null;
        target.tvPhone = null;
        target.tvTime = null;
        target.tvRoomNumber = null;
        target.tvRoomSpace = null;
        target.tvRoomPrice = null;
        target.tvRoomAmount = null;
        target.tvConfirm = null;

        // The listener is removed before the reference is dropped, so the view no longer points
        // back to the target.
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;

        this.target = null;
    }
}
