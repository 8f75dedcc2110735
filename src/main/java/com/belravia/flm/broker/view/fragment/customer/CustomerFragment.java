/*
 * Hosts the customer lists as tabs. A ViewPager holds one CustomerListFragment page per title in
 * the customer_list string array, a TabLayout shows those titles, and a search popup can open over
 * the title bar. Each page is created with its own set of status codes, and positions beyond the
 * switch cases use a different mode. The selected tab comes from the "SelectPos" argument at start
 * and can later be changed by Integer events on TARGET_CUSTOMER_PAGE, which are subscribed in
 * initView and unregistered in onDestroy. Text entered in the search popup is reported to
 * StatService and opens CustomerSearchActivity.
 */
package com.belravia.flm.broker.view.fragment.customer;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.view.activity.customer.CustomerSearchActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.guide.GuideOverlay;

import rx.Observable;
import rx.functions.Action1;

import java.util.Properties;

public class CustomerFragment extends BaseFragment {
    @BindView(R.id.tv_to_search)
    TextView tvToSearch;
    @BindView(R.id.vp_customer)
    ViewPager vpCustomer;
    @BindView(R.id.tb_custom_tab)
    TabLayout tbCustomTab;
    @BindView(R.id.ll_customer_search_title)
    LinearLayout llCustomerSearchTitle;
    /**
     * Filled in initView from the string array; its length sets both the page count and the number
     * of tab labels written.
     */
    private String[] tabTitles;
    /**
     * Set in onAttach and used for resources, inflation, toasts and starting the search screen.
     */
    private Context context;

    public static String TAG = CustomerFragment.class.getSimpleName();
    private PopupWindow searchPopup;
    /**
     * Index of the page to show; it comes from the argument at start and from bus events later.
     */
    private int selectedTab = 0;
    /**
     * Kept so onDestroy can unregister the same observable from the bus.
     */
    private Observable<Integer> tabSelectSubscription;

    /**
     * Holds only the most recently created page, because each getItem call overwrites it.
     */
    private CustomerListFragment listFragment;

    /**
     * Each Integer posted to TARGET_CUSTOMER_PAGE records the index and moves the pager to it, so
     * vpCustomer must be bound by the time an event arrives.
     */
    private void subscribeTabSelect() {
        tabSelectSubscription = EventBus.getInstance().register(EventTarget.TARGET_CUSTOMER_PAGE, Integer.class);
        tabSelectSubscription.subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                LogUtil.log("选中" + integer);
                selectedTab = integer;
                vpCustomer.setCurrentItem(integer);
            }
        });
    }

    private void showTabGuide() {
        // The overlay is posted to the tab layout's queue, so it is built after the current pass
        // rather than during initialisation.
        if (GuideOverlay.shouldShow(getActivity(), 4)) {
            tbCustomTab.post(new Runnable() {

                @Override
                public void run() {
                    new GuideOverlay(getActivity(), 4).highlight(tbCustomTab, 1).show(50);// 引导遮罩层
                }
            });
        }

    }

    public void initPage() {
    }

    @Override
    protected void initView(View view) {
        subscribeTabSelect();
        selectedTab = getArgument("SelectPos", null);

        // Scrollable mode lets the tabs scroll sideways instead of being squeezed into the screen
        // width.
        tbCustomTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabTitles = context.getResources().getStringArray(R.array.customer_list);
        // FragmentPagerAdapter keeps created pages in the child fragment manager, so getItem
        // normally runs once per position.
        vpCustomer.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {


            @Override
            public Fragment getItem(int position) {

                // customer status codes shown on each tab
                int[] list = new int[]{};
                // Position 0 keeps the empty array, and positions 1 to 6 get the listed codes; for
                // example, position 5 gets {50, 60, 70}. Any higher position returns a page
                // created with null codes and true as its last argument.
                switch (position) {
                    case 0:
                        break;
                    case 1:
                        list = new int[]{0, 10};
                        break;
                    case 2:
                        list = new int[]{20};
                        break;
                    case 3:
                        list = new int[]{30};
                        break;
                    case 4:
                        list = new int[]{40};
                        break;
                    case 5:
                        list = new int[]{50, 60, 70};
                        break;
                    case 6:
                        list = new int[]{99};
                        break;
                    default:
                        listFragment = CustomerListFragment.newInstance(null,null, true);
                        return listFragment;
                }

                // Positions 0 to 6 all reach this line with false as the last argument.
                listFragment = CustomerListFragment.newInstance(null, list, false);
                return listFragment;
            }

            @Override
            public int getCount() {
                return tabTitles.length;
            }
        });
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set afterwards.
        // getTabAt(i) exists for each i because the tab count equals tabTitles.length.
        tbCustomTab.setupWithViewPager(vpCustomer);
        for (int i = 0; i < tabTitles.length; i++) {
            tbCustomTab.getTabAt(i).setText(tabTitles[i]);
        }

        // Applied after the adapter and tabs exist, so the matching tab is selected along with the
        // page.
        vpCustomer.setCurrentItem(selectedTab);



    }

    @Override
    protected void initData() {
        showTabGuide();
    }

    /**
     * Each call builds a new focusable popup. Showing it as a drop-down with a y offset of minus
     * the bar's height puts the popup's top at the top of the title bar rather than below it.
     */
    public void showSearchPopup() {
        View contentView = LayoutInflater.from(context).inflate(
                R.layout.item_customer_search_popupbar, null);
        searchPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        ColorDrawable drawable = new ColorDrawable(Color.WHITE);
        searchPopup.setBackgroundDrawable(drawable);
        searchPopup.showAsDropDown(llCustomerSearchTitle, 0, -llCustomerSearchTitle.getHeight());

        final EditText searchEdit = (EditText) contentView.findViewById(R.id.et_to_search_really);

        ImageView ivBack= (ImageView) contentView.findViewById(R.id.iv_customer_search_back);
        TextView tvSearch= (TextView) contentView.findViewById(R.id.tv_customer_search);

        searchEdit.setFocusable(true);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchPopup.dismiss();
            }
        });


        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String searchCondition = EditTextUtil.getText(searchEdit, "");
                // An empty entry only shows a toast and leaves the popup open.
                if (searchCondition.equals("")) {
                    Toast.makeText(context, "搜索条件不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    //进行搜索处理，切换到搜索界面
                    Properties prop = new Properties();
                    // The search text is reported as a custom key-value event before the popup
                    // closes and the search screen opens.
                    prop.setProperty("search_customer", searchCondition);
                    StatService.trackCustomKVEvent(getHostContext(), "search_customer", prop);
                    searchPopup.dismiss();
                    CustomerSearchActivity.start(context, searchCondition);
                }

            }
        });

        // Dims the host window to half opacity while the popup is open. The dismiss listener below
        // restores alpha 1 however the popup closes, whether by the back arrow, by search or by
        // any other dismissal.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 0.5f;
        getActivity().getWindow().setAttributes(lp);
        searchPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });

        // toggleSoftInput flips the keyboard state, so a hidden keyboard is shown here for typing
        // into the popup's field.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for use as the fragment's context in the methods above.
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_customer, null);
        ButterKnife.bind(this, rootView);
        initPage();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends StatService page tracking for this screen's page name when the fragment is
        // destroyed.
        StatService.trackEndPage(context, "我的客户");
        // 取消订阅
        EventBus.getInstance().unregister(EventTarget.TARGET_CUSTOMER_PAGE, tabSelectSubscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Both the search text and the pager are routed here, but only the search text has a case,
     * which opens the popup.
     */
    @OnClick({R.id.tv_to_search, R.id.vp_customer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_to_search:
                showSearchPopup();
                break;
        }
    }

}
