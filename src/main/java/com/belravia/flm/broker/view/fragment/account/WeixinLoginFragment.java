/*
 * Finishes a Weixin-linked sign-in by password. The phone number and the Weixin code arrive as
 * fragment arguments, and tapping next runs a chain of three AccountModel calls, each started from
 * the success callback of the one before. A token is obtained and stored first, then the Weixin
 * code is bound to the signed-in account, then the user profile is fetched, parsed and saved
 * before the main screen opens. The AccountModel is built in onAttach and is attached to this
 * fragment as its view from onCreate to onDestroy, so the calls rely on that lifecycle order.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.common.net.account.AccountModel;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.data.model.vo.BindExternalLoginVO;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.WeixinFindPswdActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

public class WeixinLoginFragment extends BaseFragment {

    @BindView(R.id.etPswd)
    EditText etPswd;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.tv_next)
    TextView tvNext;
    /**
     * Weixin authorization code read from the "WeixinCode" argument; it is sent to
     * bindExternalLogin with the provider name "weixin" only after the password login succeeds.
     */
    private String weixinCode;
    /**
     * Read from the "PhoneNumber" argument and used both as the login user name and as the number
     * handed to the password-recovery screen.
     */
    private String phoneNumber;

    /**
     * Created in onAttach, so it is null until the fragment is attached; onCreate and onDestroy
     * both dereference it.
     */
    private AccountModel accountModel;

    public WeixinLoginFragment() {
    }

    public static WeixinLoginFragment newInstance() {
        return new WeixinLoginFragment();
    }

    /**
     * The three requests run strictly in sequence: the bind call is issued only after the token is
     * saved, and the profile fetch only after the bind succeeds. An empty password field is sent
     * using the "" fallback passed to EditTextUtil.getText.
     */
    private void login() {

        accountModel.login(phoneNumber, EditTextUtil.getText(etPswd, ""), new ResultCallback<TokenVO>() {
            @Override
            public void onSuccess(TokenVO data) {
                // The token is stored before the bind call is issued, so it is already saved when
                // the rest of the chain runs.
                TokenStore.saveToken(getHostContext(), data);//存储token
                accountModel.bindExternalLogin(weixinCode, "weixin", ApiConfig.clientId, new ResultCallback<BindExternalLoginVO>() {
                    @Override
                    public void onSuccess(BindExternalLoginVO bindExternalLoginVO) {//绑定成功，返回用户信息
                        // The profile comes back as a raw ResponseBody and is turned into a
                        // UserInfoVO by parseUserInfo before it is saved.
                        accountModel.fetchUserInfo(new ResultCallback<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody account) {
                                UserInfoVO userInfoVO = accountModel.parseUserInfo(account);
                                accountModel.saveUserInfo(userInfoVO);//存储用户信息
                                /*查询完数据直接进入首页*/
                                MainActivity.start(getHostContext());
                                // After the main screen is started, TARGET_LOGIN_SUCCESS is posted
                                // with true so subscribers to that target learn of the login. The
                                // host activity then finishes, so back does not return to this
                                // screen.
                                EventBus.getInstance().post(EventTarget.TARGET_LOGIN_SUCCESS, true);
                                getActivity().finish();
                            }
                        });
                    }
                });
            }
        });
    }

    @Override
    protected void initView(View view) {
        // Both arguments default to the empty string when absent.
        phoneNumber = getArgument("PhoneNumber", "");
        weixinCode = getArgument("WeixinCode", "");
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The model receives the attaching Context here, so it already exists when onCreate
        // attaches this fragment as its view.
        accountModel = new AccountModel(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with detachView in onDestroy.
        accountModel.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout is not attached to the container here.
        View rootView = inflater.inflate(R.layout.fragment_weixin_login, null);
        // Binds the @BindView fields and the @OnClick handler to this root view.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        accountModel.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Only the two listed ids reach this handler. Forgot-password opens the recovery screen with
     * the current phone number, and next runs login.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                WeixinFindPswdActivity.start(getHostContext(), phoneNumber);
                break;
            case R.id.tv_next:
                login();
                break;
        }
    }
}
