/*
 * Connects ProfileFragment's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each id in the source view, casts it to the field's type and writes it into
 * the target. For the ten clickable views it also keeps the view and sets a listener that forwards
 * to onViewClicked. unbind reverses this: it clears all nineteen fields, removes the ten listeners
 * and drops the target, so a second call throws.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.imageview.CircleImageView;

/**
 * Accepts any ProfileFragment subclass through T, and writes the package-private fields declared
 * in ProfileFragment.
 */
public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null to detect a repeated call.
     */
    protected T target;

    /**
     * These ten fields are held only so unbind can remove each listener from the exact view it was
     * set on, after the target's fields have been cleared.
     */
    private View viewWithdrawal;
    private View viewPersonInfo;
    private View viewFeedback;
    private View viewAboutUs;
    private View viewWithdrawalRecord;
    private View viewProfileDetails;
    private View viewAvatar;
    private View viewAccumulatedCommission;
    private View viewIncompletionCommission;
    private View viewMessage;

    public ProfileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // A required lookup: if the id is missing from the layout, Utils throws an exception whose
        // message includes the quoted field description.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.llProfileBalance = Utils.findRequiredViewAsType(source, R.id.ll_profile_balance, "field 'llProfileBalance'", LinearLayout.class);
        // A temporary reused for each clickable view, so the same object can be cast into the
        // target field and also stored for unbind.
        View view;
        // Looked up untyped first because the one view is both cast into llWithdrawal and kept in
        // viewWithdrawal.
        view = Utils.findRequiredView(source, R.id.ll_withdrawal, "field 'llWithdrawal' and method 'onViewClicked'");
        target.llWithdrawal = Utils.castView(view, R.id.ll_withdrawal, "field 'llWithdrawal'", LinearLayout.class);
        viewWithdrawal = view;
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, then calls doClick with the tapped view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // imageView is bound as a field only and gets no click listener.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
        target.llPersonInfo = Utils.castView(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
        viewPersonInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        viewFeedback = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        viewAboutUs = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_withdrawal_record, "field 'llWithdrawalRecord' and method 'onViewClicked'");
        target.llWithdrawalRecord = Utils.castView(view, R.id.ll_withdrawal_record, "field 'llWithdrawalRecord'", LinearLayout.class);
        viewWithdrawalRecord = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_profile_details, "field 'llProfileDetails' and method 'onViewClicked'");
        target.llProfileDetails = Utils.castView(view, R.id.ll_profile_details, "field 'llProfileDetails'", LinearLayout.class);
        viewProfileDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The avatar image and the name text are plain lookups; the clickable area around them is
        // llAvatar, bound below.
        target.ivProfileAvatar = Utils.findRequiredViewAsType(source, R.id.iv_profile_avatar, "field 'ivProfileAvatar'", CircleImageView.class);
        target.tvProfileName = Utils.findRequiredViewAsType(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
        target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        viewAvatar = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSettledCommition = Utils.findRequiredViewAsType(source, R.id.tv_settled_commition, "field 'tvSettledCommition'", TextView.class);
        target.tvAuditingCommission = Utils.findRequiredViewAsType(source, R.id.tv_auditing_commission, "field 'tvAuditingCommission'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_accumulated_commission, "field 'llAccumulatedCommition' and method 'onViewClicked'");
        target.llAccumulatedCommition = Utils.castView(view, R.id.ll_accumulated_commission, "field 'llAccumulatedCommition'", LinearLayout.class);
        viewAccumulatedCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_incompletion_commission, "field 'llIncompletionCommission' and method 'onViewClicked'");
        target.llIncompletionCommission = Utils.castView(view, R.id.ll_incompletion_commission, "field 'llIncompletionCommission'", LinearLayout.class);
        viewIncompletionCommission = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The message icon is cast to ImageView, unlike the other clickable rows, which are
        // LinearLayouts.
        view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The dot is bound without a listener; ProfileFragment only toggles its visibility.
        target.tvMessageDot = Utils.findRequiredViewAsType(source, R.id.tv_message_dot, "field 'tvMessageDot'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After this, any access to these fields on the fragment sees null.
        target.swipeRefreshLayout = null;
        target.tvBalance = null;
        target.llProfileBalance = null;
        target.llWithdrawal = null;
        target.imageView = null;
        target.llPersonInfo = null;
        target.llFeedback = null;
        target.llAboutUs = null;
        target.llWithdrawalRecord = null;
        target.llProfileDetails = null;
        target.ivProfileAvatar = null;
        target.tvProfileName = null;
        target.llAvatar = null;
        target.tvSettledCommition = null;
        target.tvAuditingCommission = null;
        target.llAccumulatedCommition = null;
        target.llIncompletionCommission = null;
        target.ivMessage = null;
        target.tvMessageDot = null;

        // Listeners are removed through the stored views because the target's fields are already
        // null at this point.
        viewWithdrawal.setOnClickListener(null);
        viewWithdrawal = null;
        viewPersonInfo.setOnClickListener(null);
        viewPersonInfo = null;
        viewFeedback.setOnClickListener(null);
        viewFeedback = null;
        viewAboutUs.setOnClickListener(null);
        viewAboutUs = null;
        viewWithdrawalRecord.setOnClickListener(null);
        viewWithdrawalRecord = null;
        viewProfileDetails.setOnClickListener(null);
        viewProfileDetails = null;
        viewAvatar.setOnClickListener(null);
        viewAvatar = null;
        viewAccumulatedCommission.setOnClickListener(null);
        viewAccumulatedCommission = null;
        viewIncompletionCommission.setOnClickListener(null);
        viewIncompletionCommission = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;

        // Cleared last, which makes the check at the top fail on any later call.
        this.target = null;
    }
}
