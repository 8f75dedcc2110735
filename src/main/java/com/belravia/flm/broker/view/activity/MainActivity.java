/*
 * Hosts four bottom tabs (home, customers, promotion, profile) as fragments in one container,
 * switching by hiding and showing rather than recreating them. Taps on the bound tab views reach
 * onClick, which sets the selected look and calls switchFragment. Link intents given to onCreate
 * or onNewIntent go through handleIntent, which clicks a tab and may open a detail screen on top.
 * EventBus subscriptions made in initView let a logout close this screen and a read message hide
 * the unread badge, and onDestroy unregisters both. Two back presses within two seconds exit the
 * app.
 */
package com.belravia.flm.broker.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.taobao.sophix.SophixManager;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.App;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.service.MessageManager;
import com.belravia.flm.broker.data.model.vo.MessageCountVO;
import com.belravia.flm.broker.view.activity.base.BaseActivity;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.customer.CustomerInfoActivity;
import com.belravia.flm.broker.view.activity.home.ProjectDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.AccountDetailsItemActivity;
import com.belravia.flm.broker.view.activity.profile.CommissionDetailsActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordActivity;
import com.belravia.flm.broker.view.activity.profile.WithdrawalRecordItemActivity;
import com.belravia.flm.broker.view.fragment.customer.CustomerFragment;
import com.belravia.flm.broker.view.fragment.home.HomeFragment;
import com.belravia.flm.broker.view.fragment.profile.ProfileFragment;
import com.belravia.flm.broker.view.fragment.promotion.PromotionFragment;
import com.belravia.flm.broker.view.util.LogUtil;

import rx.Observable;
import rx.functions.Action1;

import java.lang.reflect.InvocationTargetException;

/**
 * Desc : 主界面
 */
public class MainActivity extends BaseActivity {

    /**
     * Unread-message badge: hidden in initView, shown by the unread-count callback, hidden again
     * by the message-read event. The bound fields are package-private so MainActivity_ViewBinding
     * can assign them.
     */
    @BindView(R.id.tv_message_dot)
    TextView tvMessageDot;

    @BindView(R.id.ll_home)
    LinearLayout llHome;

    @BindView(R.id.iv_home)
    ImageView ivHome;

    @BindView(R.id.tv_home)
    TextView tvHome;

    @BindView(R.id.ll_customer)
    LinearLayout llCustomer;

    @BindView(R.id.iv_customer)
    ImageView ivCustomer;

    @BindView(R.id.tv_my_customer)
    TextView tvCustomer;

    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;

    @BindView(R.id.iv_promotion)
    ImageView ivPromotion;

    @BindView(R.id.tv_promotion)
    TextView tvPromotion;

    @BindView(R.id.ll_person_info)
    LinearLayout llPersonInfo;

    @BindView(R.id.iv_person_center)
    ImageView ivPersonCenter;

    @BindView(R.id.tv_person_center)
    TextView tvPersonCenter;

    /**
     * Fragment now shown in the container, or null before the first switch; switchFragment hides
     * it before showing the next one.
     */
    private Fragment currentFragment;
    /**
     * Set to this at the start of onCreate; handleIntent and onClick pass it to other screens'
     * start methods, so it must be set before handleIntent runs.
     */
    private Context activityContext;
    /**
     * Customer tab index from a CustomerList link, 0 to 7. It reaches CustomerFragment as the
     * "SelectPos" argument when that fragment is first created, and through TARGET_CUSTOMER_PAGE
     * when it already exists.
     */
    private int customerPosition;
    /**
     * Sent with the permission request; onRequestPermissionsResult does not look at it.
     */
    private final int permissionRequestCode = 1;
    /**
     * requestStoragePermission asks for this whole list at once.
     */
    private String[] permissions = new String[]{Manifest.permission.INTERNET,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WAKE_LOCK,
            Manifest.permission.GET_TASKS,
            Manifest.permission.WRITE_SETTINGS,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.VIBRATE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };
    /**
     * Time of the back press that last showed the exit toast; starting at 0 makes the first press
     * always show it.
     */
    private long lastBackPressTime = 0;
    private MessageManager messageManager;
    /**
     * Kept so onDestroy can unregister these same observables from EventBus.
     */
    private Observable<Boolean> loginOutSubscription;
    private Observable<Integer> msgReadSubscription;

    /**
     * Starts this screen with no link data, so handleIntent does nothing and only Home gets
     * selected.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    /**
     * Routes by the link's host: it clicks the matching tab and, for detail hosts, opens a screen
     * with the id taken from the path after its leading slash. An intent without data does
     * nothing, and so does an unknown host.
     */
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (uri != null) {
            if (uri.getHost().equals("Home")) {
                llHome.performClick();
            } else if (uri.getHost().equals("CustomerList")) {
                // Maps the path to a tab index; any path not listed falls back to 0, the same as
                // /All.
                switch (uri.getPath()) {
                    case "/All":
                        customerPosition = 0;
                        break;
                    case "/Arranging":
                        customerPosition = 1;
                        break;
                    case "/Visited":
                        customerPosition = 2;
                        break;
                    case "/Subscribed":
                        customerPosition = 3;
                        break;
                    case "/Contracted":
                        customerPosition = 4;
                        break;
                    case "/Auditing":
                        customerPosition = 5;
                        break;
                    case "/Settled":
                        customerPosition = 6;
                        break;
                    case "/Invalid":
                        customerPosition = 7;
                        break;
                    default:
                        customerPosition = 0;
                        break;
                }

                // The click creates CustomerFragment with customerPosition as its argument when it
                // does not exist yet; the posted event carries the same index for an existing
                // fragment.
                llCustomer.performClick();
                LogUtil.log("****");
                EventBus.getInstance().post(EventTarget.TARGET_CUSTOMER_PAGE, customerPosition);
            } else if (uri.getHost().equals("WithdrawRecordList")) {
                // The profile tab is clicked first so it sits under the opened screen; without a
                // login that click opens LoginActivity instead.
                llPersonInfo.performClick();
                WithdrawalRecordActivity.start(this);
            } else if (uri.getHost().equals("WithdrawRecordItem")) {
                llPersonInfo.performClick();
                // The id is the path without its slash, e.g. "/42" passes "42".
                WithdrawalRecordItemActivity.start(this, uri.getPath().substring(1));
            } else if (uri.getHost().equals("AccountFlowsList")) {
                llPersonInfo.performClick();
                AccountDetailsActivity.start(this);
            } else if (uri.getHost().equals("AccountFlowsItem")) {
                llPersonInfo.performClick();
                AccountDetailsItemActivity.start(this, uri.getPath().substring(1));
            } else if (uri.getHost().equals("CommissionsList")) {
                llPersonInfo.performClick();
                // Only the path /Auditing opens the list at index 1; every other path opens index
                // 0.
                if ("/Auditing".equals(uri.getPath())) {
                    CommissionDetailsActivity.start(this, 1);
                } else {
                    CommissionDetailsActivity.start(this, 0);
                }
            } else if (uri.getHost().equals("CustomerDetail")) {
                // The path after the slash is split on '/': "/abc/xyz" gives ["abc","xyz"] and
                // "xyz" is passed, while "/abc" gives ["abc"] and an empty string is passed.
                String[] datas = uri.getPath().substring(1).split("/");
                llCustomer.performClick();
                if (datas.length > 1) {
                    CustomerInfoActivity.start(activityContext, datas[0], new int[]{}, datas[1]);
                } else {
                    CustomerInfoActivity.start(activityContext, datas[0], new int[]{}, "");
                }
            } else if (uri.getHost().equals("MissionList")) {
                llPromotion.performClick();
            } else if (uri.getHost().equals("ProjectItem")) {
                // Opens the project screen on top without changing the tab.
                ProjectDetailsActivity.start(activityContext, uri.getPath().substring(1));
            }
        }
    }

    /**
     * Keeps at most one fragment per tag: an existing one is shown again with its state, otherwise
     * the class is built through its public no-argument constructor and added under the tag. Only
     * a newly built CustomerFragment gets SelectPos, so later index changes must reach it through
     * the event.
     */
    private void switchFragment(Class<?> clazz, String tag) {
        FragmentManager sfm = getSupportFragmentManager();
        FragmentTransaction transaction = sfm.beginTransaction();
        // Hiding before the lookup also covers switching to the tab already shown: the same
        // fragment is hidden and then shown in one transaction, which leaves it shown.
        if (currentFragment != null) transaction.hide(currentFragment);
        currentFragment = sfm.findFragmentByTag(tag);
        if (currentFragment != null) {
            transaction.show(currentFragment);
        } else {
            try {
                currentFragment = (Fragment) clazz.getConstructor().newInstance();
                if (tag.equals(CustomerFragment.TAG)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("SelectPos", customerPosition);
                    currentFragment.setArguments(bundle);
                }
            } catch (Fragment.InstantiationException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            transaction.add(R.id.fl_contain, currentFragment, tag);
        }
        // State loss is allowed: a logout switches to Home while this screen is stopped under
        // another (its state already saved), and then finishes it.
        transaction.commitAllowingStateLoss();
    }

    /**
     * A logout event, whatever its Boolean value, first puts Home in the container and then
     * finishes this activity. A message-read event hides the badge and ignores its Integer value.
     */
    private void bindEventListeners() {
        loginOutSubscription = EventBus.getInstance().register(EventTarget.TARGET_LOGIN_OUT, Boolean.class);
        msgReadSubscription = EventBus.getInstance().register(EventTarget.TARGET_MSG_READED, Integer.class);

        loginOutSubscription.subscribe((Action1<Boolean>) (value) -> {
            switchFragment(HomeFragment.class, HomeFragment.TAG);
            finish();
        });

        msgReadSubscription.subscribe((Action1<Integer>) (value) -> {
            tvMessageDot.setVisibility(View.GONE);
        });

    }

    /**
     * On API 23 and above only READ_EXTERNAL_STORAGE is checked; when it is not granted the whole
     * permissions array is requested under permissionRequestCode. Below API 23 nothing is
     * requested.
     */
    private void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, permissions, permissionRequestCode);
            }
        }
    }

    /**
     * Stores the count in MessageManager.unreadCount and shows the badge only when the count is
     * non-zero. A zero count, or an answer without a Result, leaves the badge as it is.
     */
    private void loadUnreadMessageCount() {
        messageManager = MessageManager.getInstance();
        messageManager.requestMessageCount(new ResultCallback<MessageCountVO>() {
            @Override
            public void onSuccess(MessageCountVO vo) {
                if (vo != null && vo.Result != null && vo.Result.Count != 0) {
                    LogUtil.log("未读消息数：" + vo.Result.Count);
                    MessageManager.unreadCount = vo.Result.Count;
                    tvMessageDot.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initData() {
        // The count is fetched once per creation; after that only the message-read event changes
        // the badge.
        loadUnreadMessageCount();
    }

    @Override
    protected void initView() {
        // Subscribes to the logout and message-read events; the badge starts hidden until the
        // count callback shows it.
        bindEventListeners();
        tvMessageDot.setVisibility(View.GONE);

    }

    /**
     * The container, icon and label of a tab all lead to one branch, and each branch selects only
     * its own label and icon. Home and customers also report a page start to StatService;
     * promotion and profile do not. Without a login the profile branch opens LoginActivity and
     * leaves the current tab and selection unchanged.
     */
    @OnClick({R.id.ll_home, R.id.iv_home, R.id.tv_home, R.id.ll_customer, R.id.iv_customer, R.id.tv_my_customer,
            R.id.ll_promotion, R.id.iv_promotion, R.id.tv_promotion, R.id.ll_person_info, R.id.iv_person_center, R.id.tv_person_center})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
            case R.id.iv_home:
            case R.id.tv_home:
                //首页
                tvHome.setSelected(true);
                ivHome.setSelected(true);
                tvCustomer.setSelected(false);
                ivCustomer.setSelected(false);
                tvPromotion.setSelected(false);
                ivPromotion.setSelected(false);
                tvPersonCenter.setSelected(false);
                ivPersonCenter.setSelected(false);
                StatService.trackBeginPage(activityContext, "首页");
                switchFragment(HomeFragment.class, HomeFragment.TAG);
                break;
            case R.id.ll_customer:
            case R.id.iv_customer:
            case R.id.tv_my_customer:
                //我的客户
                tvHome.setSelected(false);
                ivHome.setSelected(false);
                tvCustomer.setSelected(true);
                ivCustomer.setSelected(true);
                tvPromotion.setSelected(false);
                ivPromotion.setSelected(false);
                tvPersonCenter.setSelected(false);
                ivPersonCenter.setSelected(false);
                StatService.trackBeginPage(activityContext, "我的客户");
                switchFragment(CustomerFragment.class, CustomerFragment.TAG);
                break;
            case R.id.ll_promotion:
            case R.id.iv_promotion:
            case R.id.tv_promotion:
                //推广
                tvHome.setSelected(false);
                ivHome.setSelected(false);
                tvCustomer.setSelected(false);
                ivCustomer.setSelected(false);
                tvPromotion.setSelected(true);
                ivPromotion.setSelected(true);
                tvPersonCenter.setSelected(false);
                ivPersonCenter.setSelected(false);
                switchFragment(PromotionFragment.class, PromotionFragment.TAG);
                break;
            case R.id.ll_person_info:
            case R.id.iv_person_center:
            case R.id.tv_person_center:
                //个人中心
                if (LoginManager.getInstance().isLogin(App.getContext())) {
                    tvHome.setSelected(false);
                    ivHome.setSelected(false);
                    tvCustomer.setSelected(false);
                    ivCustomer.setSelected(false);
                    tvPromotion.setSelected(false);
                    ivPromotion.setSelected(false);
                    tvPersonCenter.setSelected(true);
                    ivPersonCenter.setSelected(true);
                    switchFragment(ProfileFragment.class, ProfileFragment.TAG);
                } else {
                    LoginActivity.start(activityContext);
                }
                break;
        }
    }

    /**
     * Without a login the link is dropped and LoginActivity opens over this screen, yet Home is
     * still clicked below. SophixManager is asked to check for and load a new patch on each
     * creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityContext = this;
        if (LoginManager.getInstance().isLogin(this)) {
            handleIntent(getIntent());
        } else {
            LoginActivity.start(this);
        }
        requestStoragePermission();
        SophixManager.getInstance().queryAndLoadNewPatch();
        // Home is the tab of a start without a link. After a link has clicked a tab, this click is
        // dropped (ButterKnife's debouncing listener lets no second click through before a later
        // main-looper message), so the link's tab stays selected.
        llHome.performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getInstance().unregister(EventTarget.TARGET_LOGIN_OUT, loginOutSubscription);
        EventBus.getInstance().unregister(EventTarget.TARGET_MSG_READED, msgReadSubscription);
    }

    /**
     * Back presses with a repeat count of 0 are consumed: the first shows a toast and records the
     * time, and a second within 2000 ms calls App.exitApp. E.g. presses at 0 ms and 1500 ms exit;
     * at 0 ms and 2500 ms the second shows the toast again and becomes the new start. Held-key
     * repeats and other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandler;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            long now = System.currentTimeMillis();
            if (now - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
                lastBackPressTime = now;
            } else {
                App.getInstance().exitApp();
            }
            isHandler = true;
        } else {
            isHandler = super.onKeyDown(keyCode, event);
        }
        return isHandler;
    }

    /**
     * Handles a link sent to this running instance; getIntent() still returns the first intent
     * because setIntent is not called.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Results are only passed to the superclass; a denial changes nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
