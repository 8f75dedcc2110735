/*
 * Wires AboutUsFragment to its layout. It finds the four bound views by id, casts each to its
 * field type, and gives both clickable rows a DebouncingOnClickListener that forwards to
 * onViewClicked. It keeps its own references to the two clicked views so unbind can remove their
 * listeners after clearing the fragment's fields. Calling unbind twice throws
 * IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class AboutUsFragment_ViewBinding<T extends AboutUsFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can detach this view's click listener; the fragment's field is cleared
     * separately.
     */
    private View viewProtocol;

    private View viewContactUs;

    public AboutUsFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // One lookup serves both the field and the listener, so the handler is attached to the
        // same view the field holds.
        view = Utils.findRequiredView(source, R.id.ll_protocol, "field 'llProtocol' and method 'onViewClicked'");
        target.llProtocol = Utils.castView(view, R.id.ll_protocol, "field 'llProtocol'", LinearLayout.class);
        viewProtocol = view;
        // Debouncing drops repeated clicks in quick succession, so a fast double tap does not run
        // the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_contact_us, "field 'llContactUs' and method 'onViewClicked'");
        target.llContactUs = Utils.castView(view, R.id.ll_contact_us, "field 'llContactUs'", LinearLayout.class);
        viewContactUs = view;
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

        target.llProtocol = null;
        target.tvVersion = null;
        target.tvPhoneNumber = null;
        target.llContactUs = null;

        // Removing the listeners ends the anonymous classes' hold on target, which clearing the
        // fields alone would leave in place.
        viewProtocol.setOnClickListener(null);
        viewProtocol = null;
        viewContactUs.setOnClickListener(null);
        viewContactUs = null;

        this.target = null;
    }
}
