package com.belravia.flm.broker.core.presenter.profile;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.core.data.profile.TakePhotoHelper;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.core.mvp.presenter.BasePresenter;
import com.belravia.flm.broker.core.mvp.presenter.SetPayPswdVerifyPresenter;
import com.belravia.flm.broker.data.model.vo.AccountDetailsItemVO;
import com.belravia.flm.broker.data.model.vo.AccountDetailsVO;
import com.belravia.flm.broker.data.model.vo.AccountVO;
import com.belravia.flm.broker.data.model.vo.CheckAccountPswdVO;
import com.belravia.flm.broker.data.model.vo.CommissionItemVO;
import com.belravia.flm.broker.data.model.vo.FeedbackVO;
import com.belravia.flm.broker.data.model.vo.PayPswdCreateVO;
import com.belravia.flm.broker.data.model.vo.PayPswdVeryCodeVO;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.data.model.vo.UpdateAvatarVO;
import com.belravia.flm.broker.data.model.vo.UpdateNIckNameVO;
import com.belravia.flm.broker.data.model.vo.UpdatePayPswdVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.data.model.vo.WithDrawalVO;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordItemVO;
import com.belravia.flm.broker.data.model.vo.WithdrawalRecordVO;
import com.belravia.flm.broker.mvp.presenter.profile.CommissionPresenter;
import com.belravia.flm.broker.mvp.presenter.profile.FeedbackPresenter;
import com.belravia.flm.broker.mvp.presenter.profile.WithDrawalPresenter;
import com.belravia.flm.broker.testing.Backend;
import com.belravia.flm.broker.view.contract.BaseView;
import com.google.gson.Gson;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.BrokerServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The profile presenters against the backend stand-in, signed in as the seed broker. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePresentersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final List<String> shown = new ArrayList<>(), loading = new ArrayList<>();
    private final BaseView view = new BaseView() {
        @Override
        public Context getHostContext() {
            return context;
        }

        @Override
        public void showToast(String msg, int code) {
            shown.add(msg);
        }

        @Override
        public void showLoading() {
            loading.add("show");
        }

        @Override
        public void hideLoading() {
            loading.add("hide");
        }

        @Override
        public void showErrorAndReset(String msg, int status) {
            shown.add("reset");
            BaseView.super.showErrorAndReset(msg, status);
        }
    };
    private BrokerServer server;

    @Before
    public void signIn() throws Exception {
        server = Backend.start();
        String token = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "connect/token")
                .post(new FormBody.Builder().add("grant_type", "password").add("username", "13800138000")
                        .add("password", "password123").build()).build()).execute().body().string();
        TokenStore.saveToken(context, new Gson().fromJson(token, TokenVO.class));
    }

    /** Runs one call of the presenter (attached to the test view) and gives its answer, or null when refused. */
    private <P extends BasePresenter, T> T answer(P presenter, BiConsumer<P, ResultCallback<T>> call) {
        final List<T> answers = new ArrayList<>();
        presenter.attachView(view);
        call.accept(presenter, answers::add);
        Backend.settle();
        return answers.isEmpty() ? null : answers.get(0);
    }

    private double balance() {
        AccountVO account = answer(new AccountPresenter(context), (p, cb) -> p.fetchAccount(cb));
        return account.Result.AccountData.Balance;
    }

    @Test
    public void aWithdrawalChecksBalanceAndPayPasswordThenLowersTheBalanceAndAddsARecord() {
        WithDrawalPresenter presenter = new WithDrawalPresenter();
        WithDrawalVO tooMuch = answer(presenter, (p, cb) -> p.applyWithDrawal(cb, "6217000010001234569", "南昌红谷滩支行", "王明", "中国建设银行", "800001", "123456"));
        WithDrawalVO wrongPswd = answer(presenter, (p, cb) -> p.applyWithDrawal(cb, "6217000010001234569", "南昌红谷滩支行", "王明", "中国建设银行", "115", "000000"));
        assertNull(tooMuch);
        assertNull(wrongPswd);
        assertEquals(Arrays.asList("余额不足", "支付密码错误"), shown);
        assertEquals(800000, balance(), 0);

        WithDrawalVO done = answer(presenter, (p, cb) -> p.applyWithDrawal(cb, "6222020200112233445", "八一支行", "王明", "中国工商银行", "115", "123456"));
        assertNotNull(done);
        assertEquals(800000 - 115, balance(), 0);
        WithdrawalRecordVO records = answer(new WithdrawalRecordListPresenter(), (p, cb) -> p.getWithdrawalRecords(cb, 1, 10));
        assertEquals(115, records.Result.Items.get(0).Amount, 0);
        assertEquals("中国工商银行", records.Result.Items.get(0).BankName);
        assertEquals("八一支行", server.state().getAsJsonArray("WithdrawApplies").get(3).getAsJsonObject().get("BranchName").getAsString());
        AccountDetailsVO flows = answer(new AccountDetailsListPresenter(), (p, cb) -> p.getAccountFlowList(cb, 1, 10));
        assertEquals(-115, flows.Result.Items.get(0).Amount, 0);
    }

    @Test
    public void payPasswordIsCreatedWithTheSentCodeCheckedAndChanged() {
        server.state().getAsJsonArray("Users").get(0).getAsJsonObject().add("PayPassword", null);
        TextView button = new TextView(context);
        button.setText("获取验证码");
        PayPswdVerifyPresenter verify = new PayPswdVerifyPresenter(context);
        PayPswdVeryCodeVO sent = answer(verify, (p, cb) -> p.sendVerifyCode(button, cb));
        assertNotNull(sent);
        verify.onCodeSent();
        ShadowLooper.idleMainLooper();
        assertEquals("60s", button.getText().toString());
        assertFalse(button.isEnabled());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());

        SetPayPswdVerifyPresenter create = new SetPayPswdVerifyPresenter(context);
        PayPswdCreateVO wrongCode = answer(create, (p, cb) -> p.createPayPassword(cb, "x", "654321"));
        PayPswdCreateVO created = answer(create, (p, cb) -> p.createPayPassword(cb, server.lastCode("13800138000"), "654321"));
        assertNull(wrongCode);
        assertNotNull(created);

        UpdatePayPswdPresenter update = new UpdatePayPswdPresenter();
        CheckAccountPswdVO wrongOld = answer(update, (p, cb) -> p.checkPayPswd(cb, "123456"));
        CheckAccountPswdVO rightOld = answer(update, (p, cb) -> p.checkPayPswd(cb, "654321"));
        UpdatePayPswdVO changed = answer(update, (p, cb) -> p.updatePayPswd(cb, "654321", "112233"));
        assertNull(wrongOld);
        assertNotNull(rightOld);
        assertNotNull(changed);
        assertEquals(Arrays.asList("验证码错误", "reset", "支付密码错误"), shown);
        assertEquals("112233", server.state().getAsJsonArray("Users").get(0).getAsJsonObject().get("PayPassword").getAsString());
    }

    @Test
    public void nicknameAvatarAndFeedbackAreStoredAndEmptyOnesRefused() throws Exception {
        UpdateNIckNameVO empty = answer(new UpdateNickNamePresenter(), (p, cb) -> p.updateNickName(cb, " "));
        UpdateNIckNameVO renamed = answer(new UpdateNickNamePresenter(), (p, cb) -> p.updateNickName(cb, "李经纪"));
        assertNull(empty);
        assertNotNull(renamed);
        File image = File.createTempFile("avatar", ".jpg");
        Files.write(image.toPath(), new byte[]{1, 2, 3});
        UpdateAvatarVO uploaded = answer(new TakePhotoHelper(new Picker(), context), (p, cb) -> p.uploadAvatar(cb, image));
        assertNotNull(uploaded);

        AccountPresenter account = new AccountPresenter(context);
        UserInfoVO user = account.parseUserInfo(answer(account, (p, cb) -> p.fetchUserInfo(cb)));
        assertEquals("李经纪", user.name);
        assertTrue(user.avatar, user.avatar.startsWith(server.url() + "files/avatar-"));
        UserInfoStore.save(context, new UserInfoVO.Builder().build());
        account.saveUserName(user.name);
        account.saveAvatar(user.avatar);
        assertEquals("李经纪", account.getUserInfo().name);
        assertEquals(user.avatar, account.getUserInfo().avatar);

        FeedbackVO none = answer(new FeedbackPresenter(), (p, cb) -> p.submitFeedback(cb, ""));
        FeedbackVO sent = answer(new FeedbackPresenter(), (p, cb) -> p.submitFeedback(cb, "希望增加夜间模式"));
        assertNull(none);
        assertNotNull(sent.Result.FeedbackID);
        assertEquals(Arrays.asList("昵称不能为空", "反馈内容不能为空"), shown);
    }

    @Test
    public void listsPageAsAskedAndDetailsOpenByIdWithTheLoadingShown() {
        WithdrawalRecordVO first = answer(new WithdrawalRecordListPresenter(), (p, cb) -> p.getWithdrawalRecords(cb, 1, 2));
        WithdrawalRecordVO second = answer(new WithdrawalRecordListPresenter(), (p, cb) -> p.getWithdrawalRecords(cb, 2, 2));
        assertEquals(2, first.Result.Items.size());
        assertEquals(1, second.Result.Items.size());
        WithdrawalRecordItemVO record = answer(new WithdrawalRecordItemPresenter(), (p, cb) -> p.getWithdrawalRecord(cb, second.Result.Items.get(0).ID));
        assertEquals(second.Result.Items.get(0).ApplyNo, record.Result.WithdrawApplyData.ApplyNo);

        AccountDetailsVO flows = answer(new AccountDetailsListPresenter(), (p, cb) -> p.getAccountFlowList(cb, 2, 4));
        assertEquals(2, flows.Result.Items.size());
        AccountDetailsItemVO flow = answer(new AccountDetailsItemPresenter(), (p, cb) -> p.getAccountFlowDetail(cb, "f01"));
        assertEquals("佣金结算", flow.Result.AccountFlowData.Descriptions.get(0).Value);

        CommissionItemVO settled = answer(new CommissionPresenter(), (p, cb) -> p.getCommissionList(cb, 0, 1, 5));
        CommissionItemVO auditing = answer(new CommissionPresenter(), (p, cb) -> p.getCommissionList(cb, 1, 1, 5));
        assertFalse(settled.Result.Items.isEmpty());
        assertFalse(auditing.Result.Items.isEmpty());
        for (CommissionItemVO.ItemsBean item : settled.Result.Items)
            assertEquals(99, item.Progress);
        for (CommissionItemVO.ItemsBean item : auditing.Result.Items)
            assertTrue(Arrays.asList(50, 60, 70).contains(item.Progress));
        assertEquals(Arrays.asList("show", "hide", "show", "hide", "show", "hide", "show", "hide", "show", "hide"), loading);
    }

    /** A screen that TakePhoto reports to. */
    public static class Picker extends Fragment implements TakePhoto.TakeResultListener, InvokeListener {
        @Override
        public void takeSuccess(TResult result) {
        }

        @Override
        public void takeFail(TResult result, String msg) {
        }

        @Override
        public void takeCancel() {
        }

        @Override
        public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
            return PermissionManager.TPermissionType.NOT_NEED;
        }
    }
}
