package com.belravia.flm.broker.view.fragment.profile;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.imageview.CircleImageView;

public class ProfileFragment_ViewBinding<T extends ProfileFragment> implements Unbinder {
    protected T target;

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

    /**
     * Created by ButterKnife.bind in onCreateView. Fields are assigned on target in place, so this
     * must finish before initView or any click handler reads them.
     */
    public ProfileFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = b_2.a(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.tvBalance = b_2.a(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.llProfileBalance = b_2.a(source, R.id.ll_profile_balance, "field 'llProfileBalance'", LinearLayout.class);
        View view;
        // Each clickable row is kept in its own field as well as in the target field. Its listener
        // forwards the clicked view itself to onViewClicked.
        view = b_2.a(source, R.id.ll_withdrawal, "field 'llWithdrawal' and method 'onViewClicked'");
        target.llWithdrawal = b_2.b(view, R.id.ll_withdrawal, "field 'llWithdrawal'", LinearLayout.class);
        viewWithdrawal = view;
        // All ten listeners call one handler; view.getId() in its switch picks the action, so ids
        // must stay distinct.
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.imageView = b_2.a(source, R.id.imageView, "field 'imageView'", ImageView.class);
        view = b_2.a(source, R.id.ll_person_info, "field 'llPersonInfo' and method 'onViewClicked'");
        target.llPersonInfo = b_2.b(view, R.id.ll_person_info, "field 'llPersonInfo'", LinearLayout.class);
        viewPersonInfo = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.ll_feedback, "field 'llFeedback' and method 'onViewClicked'");
        target.llFeedback = b_2.b(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
        viewFeedback = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onViewClicked'");
        target.llAboutUs = b_2.b(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
        viewAboutUs = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.ll_withdrawal_record, "field 'llWithdrawalRecord' and method 'onViewClicked'");
        target.llWithdrawalRecord = b_2.b(view, R.id.ll_withdrawal_record, "field 'llWithdrawalRecord'", LinearLayout.class);
        viewWithdrawalRecord = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.ll_profile_details, "field 'llProfileDetails' and method 'onViewClicked'");
        target.llProfileDetails = b_2.b(view, R.id.ll_profile_details, "field 'llProfileDetails'", LinearLayout.class);
        viewProfileDetails = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivProfileAvatar = b_2.a(source, R.id.iv_profile_avatar, "field 'ivProfileAvatar'", CircleImageView.class);
        target.tvProfileName = b_2.a(source, R.id.tv_profile_name, "field 'tvProfileName'", TextView.class);
        view = b_2.a(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
        target.llAvatar = b_2.b(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
        viewAvatar = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSettledCommition = b_2.a(source, R.id.tv_settled_commition, "field 'tvSettledCommition'", TextView.class);
        target.tvAuditingCommission = b_2.a(source, R.id.tv_auditing_commission, "field 'tvAuditingCommission'", TextView.class);
        view = b_2.a(source, R.id.ll_accumulated_commission, "field 'llAccumulatedCommition' and method 'onViewClicked'");
        target.llAccumulatedCommition = b_2.b(view, R.id.ll_accumulated_commission, "field 'llAccumulatedCommition'", LinearLayout.class);
        viewAccumulatedCommission = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        view = b_2.a(source, R.id.ll_incompletion_commission, "field 'llIncompletionCommission' and method 'onViewClicked'");
        target.llIncompletionCommission = b_2.b(view, R.id.ll_incompletion_commission, "field 'llIncompletionCommission'", LinearLayout.class);
        viewIncompletionCommission = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // The message icon is bound the same way; its handler clears the message dot before
        // opening the list.
        view = b_2.a(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
        target.ivMessage = b_2.b(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
        viewMessage = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound without a listener; the fragment only changes its visibility.
        target.tvMessageDot = b_2.a(source, R.id.tv_message_dot, "field 'tvMessageDot'", TextView.class);
    }
}
