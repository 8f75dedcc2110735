package com.belravia.flm.broker.view.adapter;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.FrameLayout;

import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.ContractModel;
import com.belravia.flm.broker.core.mvp.presenter.CustomerListPresenter;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.CustomerInfoVO;
import com.belravia.flm.broker.data.model.vo.CustomerSampleInfoVO;
import com.belravia.flm.broker.data.model.vo.CustomerVO;
import com.belravia.flm.broker.data.model.vo.RecommandResultVO;
import com.belravia.flm.broker.data.model.vo.ReferralContractVO;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.mvp.module.presenter.CustomerPresenter;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;
import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BrokerServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The customer area's presenters against the backend stand-in, and what its adapters show. */
@RunWith(RobolectricTestRunner.class)
public class CustomerDataTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> errors = new ArrayList<>();
    private final List<Object> answers = new ArrayList<>();
    private BrokerServer server;
    private final BaseView view = new BaseView() {
        @Override
        public Context getHostContext() {
            return context;
        }

        @Override
        public void onError(String msg, int code) {
            errors.add(code + " " + msg);
        }

        @Override
        public void showRecommandError(String msg, int code) {
            errors.add("recommand " + code);
        }
    };

    @Before
    public void signIn() throws IOException {
        server = Backend.start();
        String token = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "connect/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800138000")
                        .add("password", "password123").add("client_id", ApiConfig.channel).build()).build())
                .execute().body().string();
        TokenStore.saveToken(context, new Gson().fromJson(token, TokenVO.class));
    }

    private <T> ResultCallback<T> collect() {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T data) {
                answers.add(data);
            }
        };
    }

    private <T> T answer() {
        Backend.settle();
        assertEquals(errors.toString(), 1, answers.size());
        @SuppressWarnings("unchecked") T data = (T) answers.remove(0);
        return data;
    }

    private Set<String> customers(String query, int[] progresses, boolean isCanceled, int page, int pageSize) {
        CustomerListPresenter presenter = new CustomerListPresenter();
        presenter.attachView(view);
        presenter.getCustomers(this.<CustomerVO>collect(), query, progresses, isCanceled, page, pageSize);
        Set<String> ids = new TreeSet<>();
        for (CustomerSampleInfoVO customer : this.<CustomerVO>answer().Result.Items)
            ids.add(customer.ID);
        return ids;
    }

    @Test
    public void aTabListsTheCustomersOfItsProgressesAPageAtATime() {
        Set<String> first = customers(null, new int[]{0, 10}, false, 1, 2);
        Set<String> second = customers(null, new int[]{0, 10}, false, 2, 2);
        assertEquals(2, first.size());
        assertEquals(1, second.size());
        first.addAll(second);
        assertEquals("[c01, c02, c03]", first.toString());
        assertEquals(9, customers(null, new int[0], false, 1, 20).size());
    }

    @Test
    public void theCanceledTabListsCustomersWithACanceledReferral() {
        assertEquals("[c08]", customers(null, null, true, 1, 8).toString());
    }

    @Test
    public void aSearchMatchesNameOrPhone() {
        assertEquals("[c01]", customers("张伟", null, false, 1, 9).toString());
        assertEquals("[c05]", customers("13900000005", null, false, 1, 9).toString());
        assertTrue(customers("无此人", null, false, 1, 9).isEmpty());
    }

    @Test
    public void theCustomerDetailCarriesItsReferrals() {
        ContractModel model = new ContractModel();
        model.attachView(view);
        model.getCustomerInfo(this.<CustomerInfoVO>collect(), "c03");
        CustomerInfoVO.CustomerDataBean customer = this.<CustomerInfoVO>answer().Result.CustomerData;
        assertEquals("王芳", customer.Name);
        assertEquals(2, customer.Referrals.size());
        Set<String> referrals = new TreeSet<>();
        for (CustomerInfoVO.CustomerDataBean.ReferralsBean referral : customer.Referrals)
            referrals.add(referral.ID + " " + referral.Progress + " " + referral.House.Name);
        assertEquals("[r03 20 滨江华府, r04 0 东湖中心]", referrals.toString());
    }

    @Test
    public void aSignedReferralHasItsContractAndOneBelowContractHasNone() {
        ContractModel model = new ContractModel();
        model.attachView(view);
        model.loadReferralContract(this.<ReferralContractVO>collect(), "r06");
        ReferralContractVO contract = answer();
        assertEquals("陈静", contract.Result.CustomerData.Name);
        assertEquals("3栋801", contract.Result.ContractData.RoomNumber);
        assertEquals(133500000, contract.Result.ContractData.Amount, 0);
        model.loadReferralContract(this.<ReferralContractVO>collect(), "r03");
        Backend.settle();
        assertTrue(answers.isEmpty());
        assertEquals(1, errors.size());
        assertTrue(errors.get(0), errors.get(0).startsWith("404 "));
    }

    @Test
    public void aRecommendationIsFiledAndTheSameOneIsRefusedWith403() {
        CustomerPresenter presenter = new CustomerPresenter(context);
        presenter.attachView(view);
        presenter.recommendCustomer(this.<RecommandResultVO>collect(), "p01", "王五", "男", "", "13912345678", true, "首付三成");
        String id = this.<RecommandResultVO>answer().Result.ReferralID;
        assertNotNull(id);
        String filed = null;
        for (JsonElement r : server.state().getAsJsonArray("Referrals"))
            if (id.equals(r.getAsJsonObject().get("ID").getAsString()))
                filed = r.getAsJsonObject().get("LaunchProjectID").getAsString() + " " + r.getAsJsonObject().get("IsTakenBySelf");
        assertEquals("p01 true", filed);
        presenter.recommendCustomer(this.<RecommandResultVO>collect(), "p01", "王五", "男", "", "13912345678", false, "");
        Backend.settle();
        assertTrue(answers.isEmpty());
        assertEquals(Arrays.asList("recommand 403"), errors);
    }

    @Test
    public void aPickedContactGivesItsNameAndNumber() {
        ShadowContentResolver.registerProviderInternal(ContactsContract.AUTHORITY, new ContentProvider() {
            @Override
            public boolean onCreate() {
                return true;
            }

            @Override
            public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
                MatrixCursor cursor = new MatrixCursor(projection);
                cursor.newRow().add(Phone.DISPLAY_NAME, "王五").add(Phone.NUMBER, "139-1234 5678");
                return cursor;
            }

            @Override
            public String getType(Uri uri) {
                return null;
            }

            @Override
            public Uri insert(Uri uri, ContentValues values) {
                return null;
            }

            @Override
            public int delete(Uri uri, String selection, String[] args) {
                return 0;
            }

            @Override
            public int update(Uri uri, ContentValues values, String selection, String[] args) {
                return 0;
            }
        });
        String[] contact = new CustomerPresenter(context).getContact(Uri.withAppendedPath(Phone.CONTENT_URI, "1"));
        assertArrayEquals(new String[]{"王五", "13912345678"}, contact);
    }

    @Test
    public void rowsShowProgressNamesAndMoneyInYuan() {
        String[] names = new String[9];
        int[] progresses = {0, 10, 20, 30, 40, 50, 70, 99};
        for (int i = 0; i < progresses.length; i++)
            names[i] = ReferralAdapter.progressName(context, progresses[i], false);
        names[8] = ReferralAdapter.progressName(context, 20, true);
        assertEquals("[待带看, 待带看, 已带看, 已认购, 已签约, 审核中, 审核中, 已结算, 已失效]", Arrays.toString(names));
        assertEquals("123.45", ReferralAdapter.yuan(12345));
        assertEquals("1335000.00", ReferralAdapter.yuan(133500000.0));

        CustomerInfoVO.CustomerDataBean.ReferralsBean signed = new CustomerInfoVO.CustomerDataBean.ReferralsBean(), fresh =
                new CustomerInfoVO.CustomerDataBean.ReferralsBean();
        signed.Progress = 40;
        signed.DealAmount = 133500000.0;
        ReferralAdapter adapter = new ReferralAdapter(context, Arrays.asList(signed, fresh), null, null);
        ReferralAdapter.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(row, 0);
        assertEquals("已签约", row.progress.getText().toString());
        assertEquals("成交总价：1335000.00元", row.amount.getText().toString());
        assertEquals(View.VISIBLE, row.contract.getVisibility());
        adapter.onBindViewHolder(row, 1);
        assertEquals("待带看", row.progress.getText().toString());
        assertEquals(View.GONE, row.amount.getVisibility());
        assertEquals(View.GONE, row.contract.getVisibility());

        CustomerSampleInfoVO customer = new Gson().fromJson("{Name:'王芳',Referrals:[{Progress:20,IsCanceled:false,House:{Name:'滨江华府'}},"
                + "{Progress:0,IsCanceled:true,House:{Name:'东湖中心'}}]}", CustomerSampleInfoVO.class);
        assertEquals("滨江华府 已带看\n东湖中心 已失效", CustomerListAdapter.referralsText(context, customer.Referrals));
    }
}
