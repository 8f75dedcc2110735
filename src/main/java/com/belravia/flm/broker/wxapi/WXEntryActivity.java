/*
 * Receives WeChat's callback intent and hands it to App.wxApi. It finishes unless the intent
 * carries a successful auth answer with the expected state. For that answer it asks AccountModel
 * to log in with the code, stores the returned tokens, then fetches and saves the user info. After
 * that it opens MainActivity and posts a login-success event. Errors come back through the
 * BaseView methods, and each of those shown that ends in onError or onNetworkError finishes the
 * activity.
 */
package com.belravia.flm.broker.wxapi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import com.belravia.flm.broker.App;
import com.belravia.flm.broker.common.net.account.AccountModel;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.RegisterVO;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.PhoneBindActivity;
import com.belravia.flm.broker.view.contract.BaseView;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import okhttp3.ResponseBody;

/**
 * WeChat's answer to the login request of LoginFragment: its code logs in the account bound to it,
 * or, when none is bound yet, goes on to the phone binding.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler, BaseView {

    private AccountModel accountModel;
    /**
     * Kept for onError, which needs it to start phone binding but receives only a message and a
     * code.
     */
    private String weixinCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        accountModel = new AccountModel(this);
        // Attached before the intent is handled, so the model has a view for any login that onResp
        // starts.
        accountModel.attachView(this);
        // An intent the WeChat API does not handle leaves nothing to wait for.
        if (!App.wxApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountModel.detachView(this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled here.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Share results, cancelled or denied logins, and auth answers with a different state all
        // just close the activity.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK
                && "broker_wx_login".equals(((SendAuth.Resp) resp).state)) {
            login(((SendAuth.Resp) resp).code);
        } else {
            finish();
        }
    }

    /** Token, user info, then the main screen, as the password login does. */
    private void login(String code) {
        weixinCode = code;
        accountModel.externalLogin(code, new ResultCallback<RegisterVO>() {
            @Override
            public void onSuccess(RegisterVO registerVO) {
                // The tokens are stored before the user info request, which is the second step of
                // the chain.
                TokenStore.saveToken(getHostContext(), registerVO.Result.Token.AccessToken,
                        registerVO.Result.Token.TokenType, registerVO.Result.Token.RefreshToken);
                accountModel.fetchUserInfo(new ResultCallback<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody body) {
                        accountModel.saveUserInfo(accountModel.parseUserInfo(body));
                        MainActivity.start(getHostContext());
                        // Posted after the main screen is started and before this activity closes.
                        EventBus.getInstance().post(EventTarget.TARGET_LOGIN_SUCCESS, true);
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public Context getHostContext() {
        return this;
    }

    @Override
    public void showToast(String msg, int code) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /** 404: no account is bound to this WeChat code yet. */
    @Override
    public void onError(String msg, int code) {
        if (code == 404) {
            PhoneBindActivity.start(this, weixinCode);
        } else {
            showToast(msg, code);
        }
        // Finishes for every error, after the binding screen or the toast has been started.
        finish();
    }

    @Override
    public void onNetworkError() {
        // Keeps BaseView's default network error handling, then closes.
        BaseView.super.onNetworkError();
        finish();
    }
}
