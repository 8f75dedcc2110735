/*
 * Binds MainActivity's tab views from a layout root. The constructor looks each id up, casts it to
 * the field's type and assigns the activity's field; for the twelve tab views it also sets a click
 * listener that forwards to MainActivity.onClick, while tvMessageDot is only assigned. The
 * clickable views are kept here so unbind can remove their listeners, null every bound field and
 * drop the target. A second unbind throws IllegalStateException.
 */
package com.belravia.flm.broker.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

/**
 * Generic in T so a subclass of MainActivity can be bound with its own type.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {

    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Views kept only to clear their listeners in unbind; the target's fields are nulled
     * separately.
     */
    private View tvHomeView;
    private View tvCustomerView;
    private View tvPromotionView;
    private View tvPersonCenterView;
    private View ivHomeView;
    private View ivCustomerView;
    private View ivPromotionView;
    private View ivPersonCenterView;
    private View llHomeView;
    private View llCustomerView;
    private View llPromotionView;
    private View llPersonInfoView;

    public MainActivity_ViewBinding(T target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws IllegalStateException when source has no view with the id, and
        // castView does when the view is of another type; the quoted strings name the field and
        // method in those messages.
        view = Utils.findRequiredView(source, R.id.tv_home, "field 'tvHome' and method 'onClick'");
        target.tvHome = Utils.castView(view, R.id.tv_home, "field 'tvHome'", TextView.class);
        tvHomeView = view;
        // DebouncingOnClickListener passes one click to doClick and then blocks clicks on every
        // such listener until a reset it posts to the view runs, so rapid taps on several tabs
        // yield one switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The field tvCustomer is bound to the id tv_my_customer, the same id MainActivity.onClick
        // matches for the customer tab.
        view = Utils.findRequiredView(source, R.id.tv_my_customer, "field 'tvCustomer' and method 'onClick'");
        target.tvCustomer = Utils.castView(view, R.id.tv_my_customer, "field 'tvCustomer'", TextView.class);
        tvCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_promotion, "field 'tvPromotion' and method 'onClick'");
        target.tvPromotion = Utils.castView(view, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        tvPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_person_center, "field 'tvPersonCenter' and method 'onClick'");
        target.tvPersonCenter = Utils.castView(view, R.id.tv_person_center, "field 'tvPersonCenter'", TextView.class);
        tvPersonCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Icons are bound like the labels and forward to the same onClick, which treats the icon,
        // label and container of one tab alike.
        view = Utils.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onClick'");
        target.ivHome = Utils.castView(view, R.id.iv_home, "field 'ivHome'", ImageView.class);
        ivHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_customer, "field 'ivCustomer' and method 'onClick'");
        target.ivCustomer = Utils.castView(view, R.id.iv_customer, "field 'ivCustomer'", ImageView.class);
        ivCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_promotion, "field 'ivPromotion' and method 'onClick'");
        target.ivPromotion = Utils.castView(view, R.id.iv_promotion, "field 'ivPromotion'", ImageView.class);
        ivPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_person_center, "field 'ivPersonCenter' and method 'onClick'");
        target.ivPersonCenter = Utils.castView(view, R.id.iv_person_center, "field 'ivPersonCenter'", ImageView.class);
        ivPersonCenterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // llHome is also clicked from code by MainActivity at start and for links; performClick
        // goes through this debouncing listener too.
        view = Utils.findRequiredView(source, R.id.ll_home, "field 'llHome' and method 'onClick'");
        target.llHome = Utils.castView(view, R.id.ll_home, "field 'llHome'", LinearLayout.class);
        llHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustomer' and method 'onClick'");
        target.llCustomer = Utils.castView(view, R.id.ll_customer, "field 'llCustomer'", LinearLayout.class);
        llCustomerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_promotion, "field 'llPromotion' and method 'onClick'");
        target.llPromotion = Utils.castView(view, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        llPromotionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onClick'");
        target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
        llPersonInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The badge gets no listener; findRequiredViewAsType does the lookup and the cast in one
        // call.
        target.tvMessageDot = Utils.findRequiredViewAsType(source, R.id.tv_message_dot, "field 'tvMessageDot'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reads the field once so a cleared binding is caught before anything is changed.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // After this, MainActivity code sees null views rather than views detached from it.
        target.tvHome = null;
        target.tvCustomer = null;
        target.tvPromotion = null;
        target.tvPersonCenter = null;
        target.ivHome = null;
        target.ivCustomer = null;
        target.ivPromotion = null;
        target.ivPersonCenter = null;
        target.llHome = null;
        target.llCustomer = null;
        target.llPromotion = null;
        target.llPersonInfo = null;
        target.tvMessageDot = null;
        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the target.
        tvHomeView.setOnClickListener(null);
        tvHomeView = null;
        tvCustomerView.setOnClickListener(null);
        tvCustomerView = null;
        tvPromotionView.setOnClickListener(null);
        tvPromotionView = null;
        tvPersonCenterView.setOnClickListener(null);
        tvPersonCenterView = null;
        ivHomeView.setOnClickListener(null);
        ivHomeView = null;
        ivCustomerView.setOnClickListener(null);
        ivCustomerView = null;
        ivPromotionView.setOnClickListener(null);
        ivPromotionView = null;
        ivPersonCenterView.setOnClickListener(null);
        ivPersonCenterView = null;
        llHomeView.setOnClickListener(null);
        llHomeView = null;
        llCustomerView.setOnClickListener(null);
        llCustomerView = null;
        llPromotionView.setOnClickListener(null);
        llPromotionView = null;
        llPersonInfoView.setOnClickListener(null);
        llPersonInfoView = null;
        // Cleared last; a later unbind finds it null and throws.
        this.target = null;
    }
}
