/*
 * Shows the user's account screen: a header with name and avatar, the balance and two commission
 * figures, an unread-message dot, and rows that open the related screens. The presenter is built
 * in onAttach and attached in onCreate, and views are bound in onCreateView; initView and initData
 * then use both, so that order must hold. Amounts are fetched at start, on pull-to-refresh and
 * after a withdrawal event, and user info at start, on pull and after a profile refresh event. The
 * userInfo and hasPayPswd fields are shared by these fetches and the click handler, which passes
 * them on to the next screens.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.core.mvp.service.MessageManager;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.data.model.vo.MessageCountVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.profile.AboutUsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.CommissionDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.FeedbackActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdVerifyActivity;
import com.belravia.flm.broker.view.activity.profile.UserInforActivity;
import com.belravia.flm.broker.view.activity.profile.WithDrawalActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordActivity;
import com.belravia.flm.broker.view.activity.profile.message.MessageListActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.dialog.ConfirmDialog;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;
import com.belravia.flm.broker.view.widget.imageview.CircleImageView;

import java.math.BigDecimal;

import okhttp3.ResponseBody;
import rx.Observable;

/**
 * 我的
 */
public class ProfileFragment extends BaseFragment {

    public static String TAG = ProfileFragment.class.getSimpleName();
    @BindView(R.id.ll_profile_balance)
    LinearLayout llProfileBalance;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    /**
     * Shown when the message count request reports a non-zero count, and hidden at once when the
     * message icon is tapped.
     */
    @BindView(R.id.tv_message_dot)
    TextView tvMessageDot;
    @BindView(R.id.iv_profile_avatar)
    CircleImageView ivProfileAvatar;
    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.ll_avatar)
    LinearLayout llAvatar;
    @BindView(R.id.tv_balance)
    TextView tvBalance;
    @BindView(R.id.tv_settled_commition)
    TextView tvSettledCommition;
    @BindView(R.id.tv_auditing_commission)
    TextView tvAuditingCommission;
    @BindView(R.id.ll_accumulated_commission)
    LinearLayout llAccumulatedCommition;
    @BindView(R.id.ll_incompletion_commission)
    LinearLayout llIncompletionCommission;
    @BindView(R.id.ll_withdrawal)
    LinearLayout llWithdrawal;
    @BindView(R.id.ll_withdrawal_record)
    LinearLayout llWithdrawalRecord;
    @BindView(R.id.ll_profile_details)
    LinearLayout llProfileDetails;
    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;
    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;
    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.imageView)
    ImageView imageView;

    private AccountPresenter userPresenter;
    /**
     * Each observable is kept so onDestroy can unregister it from the same event target it was
     * registered under.
     */
    private Observable<Boolean> withdrawalSubscription;
    private Observable<Boolean> refreshSubscription;
    private Observable<Boolean> payPswdSubscription;
    private ConfirmDialog payPswdDialog;

    /**
     * Decides whether the withdrawal row opens the withdrawal screen or the set-password dialog.
     * It starts false, so until the first account fetch returns, a tap on withdrawal shows the
     * dialog. refreshBalance overwrites it from the account data, and the pay password event sets
     * it to true.
     */
    private boolean hasPayPswd = false;

    /**
     * Assigned while logged in: the cached info in loadUserInfo, then the fetched one. Otherwise
     * it stays null and is passed on as null to the profile and pay password screens.
     */
    private UserInfoVO userInfo;

    /**
     * Runs from onCreateView just after ButterKnife binding, so any code placed here can use the
     * bound views.
     */
    public void onViewReady() {

    }

    /**
     * Called once from initData; the three observables it stores are the ones released in
     * onDestroy.
     */
    private void subscribeEvents() {
        //提现申请成功刷新余额
        withdrawalSubscription = EventBus.getInstance().register(EventTarget.TARGET_WITHDRAWAL_APPLY_SUC, Boolean.class);
        // A successful withdrawal application re-reads the account, which updates both the shown
        // amounts and hasPayPswd.
        withdrawalSubscription.subscribe(value -> refreshBalance());
        //刷新个人信息
        refreshSubscription = EventBus.getInstance().register(EventTarget.TARGET_PROFILE_REFRESH, Boolean.class);
        // Unlike loadUserInfo, this updates only the stored name and avatar, the header and the
        // userInfo field used for navigation.
        refreshSubscription.subscribe(value -> {
            userPresenter.fetchUserInfo(new ResultCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data) {
                    UserInfoVO userInfo = userPresenter.parseUserInfo(data);
                    ProfileFragment.this.userInfo = userInfo;
                    userPresenter.saveUserName(userInfo.name);
                    userPresenter.saveAvatar(userInfo.avatar);
                    Glide.with(getHostContext()).load(userInfo.avatar)
                            .placeholder(R.mipmap.profile_photo).into(ivProfileAvatar);
                    tvProfileName.setText(userInfo.name);
                }
            });
        });
        //设置支付密码
        payPswdSubscription = EventBus.getInstance().register(EventTarget.TARGET_PAY_PSWD, Boolean.class);
        // Set locally without a fetch, so the withdrawal row opens the withdrawal screen as soon
        // as the password screens post this event.
        payPswdSubscription.subscribe(value -> {
            hasPayPswd = true;
        });
    }

    /**
     * 刷新余额
     */
    private void refreshBalance() {
        // Same account request as the withdrawal tap; here the result only fills the three amounts
        // and the pay password flag.
        userPresenter.fetchAccount(new ResultCallback<AccountVO>() {
            @Override
            public void onSuccess(AccountVO accountVO) {
                hasPayPswd = accountVO.Result.AccountData.HasPassword;

                try {
                    // Each amount is divided by 100 before CommonUtil rounds and normalizes it, so
                    // a raw 12345 enters those steps as 123.45, and the result is parsed as a
                    // BigDecimal for its string form. The three lines share one try, so an
                    // exception in the balance line leaves both commission texts unchanged.
                    tvBalance.setText(new BigDecimal(CommonUtil.normalizeAmount("" + CommonUtil.round(accountVO.Result.AccountData.Balance / 100d))).toString());
                    tvSettledCommition.setText(new BigDecimal(CommonUtil.normalizeAmount("" + CommonUtil.round(accountVO.Result.AccountData.SettledCommission / 100d))).toString());
                    tvAuditingCommission.setText(new BigDecimal(CommonUtil.normalizeAmount("" + CommonUtil.round(accountVO.Result.AccountData.AuditingCommission / 100d))).toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void showBalanceTip() {
        if (GuideOverlay.shouldShow(getActivity(), 3)) {
            // Posting to the balance row builds the overlay from the view's message queue, after
            // the pending layout pass, so the row is highlighted where it is actually laid out.
            llProfileBalance.post(new Runnable() {
                @Override
                public void run() {
                    new GuideOverlay(getActivity(), 3).highlight(llProfileBalance, 2).show(50);
                }
            });
        }
    }


    private void refreshMessageDot() {
        MessageManager.getInstance().requestMessageCount(new ResultCallback<MessageCountVO>() {
            @Override
            public void onSuccess(MessageCountVO messageCountVO) {
                // A null Result counts as zero: a Count of 3 shows the dot, while a Count of 0 or
                // a missing Result hides it.
                if (messageCountVO.Result != null && messageCountVO.Result.Count != 0) {
                    tvMessageDot.setVisibility(View.VISIBLE);
                } else {
                    tvMessageDot.setVisibility(View.GONE);
                }
            }
        });

    }


    @Override
    protected void initView(View view) {
        // Built once per view with an empty title, a warning from resources and cancel and set
        // buttons; the withdrawal row shows it when hasPayPswd is false.
        payPswdDialog = new ConfirmDialog(getHostContext(), "", getHostContext().getResources().getString(R.string.warning_setting_pay_pswd), "取消", "设置");
        payPswdDialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onCancel() {
                payPswdDialog.dismiss();
            }

            @Override
            public void onConfirm() {
                SetPayPswdVerifyActivity.start(userInfo, getHostContext());
                payPswdDialog.dismiss();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.subject_color);
        // A pull reloads the amounts and the user info but not the message dot; onLoadFinished
        // stops the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshBalance();
                loadUserInfo();
            }
        });

        // Relies on llProfileBalance already being bound, which holds because binding happens in
        // onCreateView.
        showBalanceTip();
    }


    @Override
    protected void initData() {

        // Subscribes first, then starts three independent requests whose callbacks may finish in
        // any order.
        subscribeEvents();

        loadUserInfo();

        refreshBalance();

        refreshMessageDot();
    }

    /**
     * Shows the presenter's cached user at once, then replaces it with the fetched one. When
     * logged out nothing runs, and the header keeps what the layout shows.
     */
    private void loadUserInfo() {
        if (LoginManager.getInstance().isLogin(getHostContext())) {
            userInfo = userPresenter.getUserInfo();
            // Only the cached name is null-checked; the fetched name is set as received.
            if (userInfo.name != null) {
                tvProfileName.setText(userInfo.name);
            }

            Glide.with(getHostContext()).load(userInfo.avatar).placeholder(R.mipmap.profile_photo).into(ivProfileAvatar);
            userPresenter.fetchUserInfo(new ResultCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody data) {
                    UserInfoVO userInfo = userPresenter.parseUserInfo(data);
                    ProfileFragment.this.userInfo = userInfo;
                    Glide.with(getHostContext()).load(userInfo.avatar)
                            .placeholder(R.mipmap.profile_photo).into(ivProfileAvatar);
                    userPresenter.saveUserName(userInfo.name);
                    userPresenter.saveAvatar(userInfo.avatar);
                    tvProfileName.setText(userInfo.name);
                    // Unlike the profile refresh event, this path stores the whole object through
                    // UserInfoStore and the presenter as well as the name and avatar.
                    UserInfoStore.save(getHostContext(), userInfo);
                    userPresenter.saveUserInfo(userInfo);
                }
            });
        }
    }

    @Override
    public void onLoadFinished() {
        super.onLoadFinished();
        // Clears the spinner that a pull-to-refresh started.
        swipeRefreshLayout.setRefreshing(false);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here rather than in onCreate because onCreate attaches the view to it straight
        // away.
        userPresenter = new AccountPresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userPresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout root's layout_ attributes are not applied
        // against the container.
        View contentView = inflater.inflate(R.layout.fragment_profile, null);
        ButterKnife.bind(this, contentView);
        onViewReady();
        return contentView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        // Uses the same three targets as subscribeEvents; the presenter is detached last.
        EventBus.getInstance().unregister(EventTarget.TARGET_WITHDRAWAL_APPLY_SUC, withdrawalSubscription);
        EventBus.getInstance().unregister(EventTarget.TARGET_PROFILE_REFRESH, refreshSubscription);
        EventBus.getInstance().unregister(EventTarget.TARGET_PAY_PSWD, payPswdSubscription);

        userPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onResume() {
        super.onResume();

    }


    /**
     * Ten ids, each wired to this method by ProfileFragment_ViewBinding.
     */
    @OnClick({R.id.ll_person_info, R.id.iv_message, R.id.ll_avatar, R.id.ll_accumulated_commission, R.id.ll_incompletion_commission, R.id.ll_withdrawal, R.id.ll_withdrawal_record, R.id.ll_profile_details, R.id.ll_feedback, R.id.ll_about_us})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_person_info:
                // The profile row and the avatar open the same screen with the current user and
                // the pay password flag.
                UserInforActivity.start(getHostContext(), userInfo, hasPayPswd);
                break;
            case R.id.iv_message:
                // Posts the read event with 0 and hides the dot locally before opening the list,
                // without waiting for a new count.
                EventBus.getInstance().post(EventTarget.TARGET_MSG_READED, 0);
                tvMessageDot.setVisibility(View.GONE);
                MessageListActivity.start(getHostContext());
                break;
            case R.id.ll_avatar:
                UserInforActivity.start(getHostContext(), userInfo, hasPayPswd);
                break;
            case R.id.ll_accumulated_commission:
                // The accumulated row passes 0 and the incomplete row passes 1 to the same details
                // screen.
                CommissionDetailsActivity.start(getHostContext(), 0);
                break;
            case R.id.ll_incompletion_commission:
                CommissionDetailsActivity.start(getHostContext(), 1);
                break;
            case R.id.ll_withdrawal:
                // With a password, the account is fetched again so the withdrawal screen gets
                // fresh figures, and it opens only from the success callback. Without one, the
                // dialog is shown instead.
                if (hasPayPswd) {
                    userPresenter.fetchAccount(new ResultCallback<AccountVO>() {
                        @Override
                        public void onSuccess(AccountVO accountVO) {
                            WithDrawalActivity.start(getHostContext(), accountVO);
                        }
                    });
                } else {
                    payPswdDialog.show();
                }

                break;
            case R.id.ll_withdrawal_record:
                WithdrawalRecordActivity.start(getHostContext());
                break;
            case R.id.ll_profile_details:
                AccountDetailsActivity.start(getHostContext());
                break;
            case R.id.ll_feedback:
                FeedbackActivity.start(getHostContext());
                break;
            case R.id.ll_about_us:
                AboutUsActivity.start(getHostContext());
                break;
            default:
                break;
        }
    }
}
