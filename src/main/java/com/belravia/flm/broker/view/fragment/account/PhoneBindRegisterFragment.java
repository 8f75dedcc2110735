/*
 * Registers an account for a phone number and links a WeChat authorization code to it. A
 * verification code is first sent to the number from the arguments; the next button then registers
 * with that code and a new password, binds the WeChat code, loads and saves the user profile, and
 * opens the main screen. RegisterCodePresenter handles the code request and its countdown, while
 * AccountBindPresenter handles registration, binding and the profile. Both presenters are built in
 * onAttach, attached in onCreate and detached in onDestroy.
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

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.mvp.presenter.AccountBindPresenter;
import com.belravia.flm.broker.logic.net.presenter.RegisterCodePresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.BindExternalLoginVO;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;
import com.belravia.flm.broker.data.model.vo.RegisterVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

import java.util.Properties;

public class PhoneBindRegisterFragment extends BaseFragment {
    @BindView(R.id.etVerifyCode)
    EditText  etVerifyCode;
    @BindView(R.id.etNewPswd)
    EditText  etNewPswd;
    @BindView(R.id.tv_get_code)
    TextView  tvGetCode;
    @BindView(R.id.tv_next)
    TextView  tvNext;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.line_phone)
    View      linePhone;
    @BindView(R.id.line_verify)
    View      lineVerify;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;

    private RegisterCodePresenter codePresenter;
    private AccountBindPresenter  bindPresenter;
    private String                weixinCode;
    private String                phoneNumber;

    /**
     * Sets no arguments, so PhoneNumber and WeixinCode stay null unless the caller adds arguments
     * to the returned instance.
     */
    public static PhoneBindRegisterFragment newInstance () {
        return new PhoneBindRegisterFragment ();
    }

    @Override
    protected void initView (View rootView) {
        // Both values come from the arguments and default to null if absent. The phone number is
        // not typed on this screen.
        phoneNumber = getArgument ("PhoneNumber", null);
        weixinCode = getArgument ("WeixinCode", null);
    }

    @Override
    protected void initData () {

    }

    @Override
    public void onAttach (Context context) {
        super.onAttach (context);
        // Both presenters receive the attaching context here, so they exist before onCreate
        // attaches this fragment to them.
        codePresenter = new RegisterCodePresenter (context);
        bindPresenter = new AccountBindPresenter (context);
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        codePresenter.attachView (this);
        bindPresenter.attachView (this);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_phone_bind_register, null);
        ButterKnife.bind (this, view);
        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        codePresenter.detachView (this);
        bindPresenter.detachView (this);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();

    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked (View view) {
        switch (view.getId ()) {
        case R.id.tv_get_code: // 获取验证码
            requestVerifyCode ();
            break;

        case R.id.tv_next: // 将手机号码绑定到微信：跳转到主页面
            if (checkInput ()) {
                submitBind ();
            }
            break;

        default:
            break;
        }
    }

    /** 请求验证码 */
    private void requestVerifyCode () {
        // tvGetCode is passed to the presenter along with phoneNumber and the bind-phone code
        // type; the countdown and the toast come only from onSuccess, after the server reports the
        // code was sent.
        codePresenter.requestCode (tvGetCode, phoneNumber, RegisterCodePresenter.TYPE_BIND_PHONE, new ResultCallback<RegisterCodeVO> () {
            @Override
            public void onSuccess (RegisterCodeVO result) {
                codePresenter.startCountdown ();
                showToast ("验证码已发送");
            }
        });
    }

    /** 确认绑定微信 */
    private void submitBind () {
        // The bind_weixin event carries an empty Properties set and is recorded before the
        // request, once for every attempt that passed checkInput.
        Properties properties = new Properties ();
        StatService.trackCustomKVEvent (getHostContext (), "bind_weixin", properties);

        // The account is phoneNumber from the arguments, the code and password come from the two
        // fields, and ApiConfig.clientId is sent with both the register and the bind call.
        bindPresenter.register (phoneNumber,
                EditTextUtil.getText (etVerifyCode, ""),
                EditTextUtil.getText (etNewPswd, ""),
                ApiConfig.clientId,
                new ResultCallback<RegisterVO> () {
                    @Override
                    public void onSuccess (RegisterVO registerVO) {
                        // The chain runs in order: register and save the token, bind WeChat, fetch
                        // the user info, save it, then open the main screen. A StatusTag other
                        // than "Success" stops the chain and shows the server Message.
                        if (registerVO.StatusTag.equals ("Success")) {
                            TokenStore.saveToken (getHostContext (),
                                    registerVO.Result.Token.AccessToken,
                                    registerVO.Result.Token.TokenType,
                                    registerVO.Result.Token.RefreshToken);
                            // Links weixinCode to the new account under the provider name
                            // "weixin"; the BindExternalLoginVO is not inspected, so reaching
                            // onSuccess is enough to continue.
                            bindPresenter.bindExternalLogin (weixinCode, "weixin", ApiConfig.clientId,
                                    new ResultCallback<BindExternalLoginVO> () {
                                        @Override
                                        public void onSuccess (BindExternalLoginVO bindExternalLoginVO) {
                                            bindPresenter.fetchUserInfo (new ResultCallback<ResponseBody> () {
                                                @Override
                                                public void onSuccess (ResponseBody result) {
                                                    UserInfoVO userInfoVO = bindPresenter.parseUserInfo (result);
                                                    bindPresenter.saveUserInfo (userInfoVO);
                                                    MainActivity.start (getContext ());
                                                    // The login-success event is posted with the value
                                                    // true after MainActivity is started and before this
                                                    // activity finishes.
                                                    EventBus.getInstance ().post (EventTarget.TARGET_LOGIN_SUCCESS, true);
                                                    getActivity ().finish ();
                                                }
                                            });
                                        }
                                    });
                        } else {
                            showToast (registerVO.Message);
                        }
                    }
                });
    }

    /**
     * 检验输入信息是否为空
     */
    private boolean checkInput () {
        // Checks stop at the first failure and show its toast: empty code, empty password, then a
        // password under 8 characters. Example: code "1234" with password "pass123" (7 characters)
        // is rejected, while "pass1234" passes. The phone number is not checked here.
        if (EditTextUtil.isEmpty (etVerifyCode)) {
            showToast (getString (R.string.empty_error_valcode));
            return false;
        } else if (EditTextUtil.isEmpty (etNewPswd)) {
            showToast (getString (R.string.empty_error_password));
            return false;
        } else if (EditTextUtil.getText (etNewPswd, "").length () < 8) {
            showToast (getString (R.string.warn_pswd_length));
            return false;
        }
        return true;
    }
}
