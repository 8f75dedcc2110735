/*
 * Drives the phone-and-password sign-in screen: it validates the two fields, records a login
 * analytics event, asks LoginPresenter for a token, then fetches and parses the user profile
 * before opening MainActivity and finishing the host activity. The presenter is created in
 * onAttach, attached in onCreate and detached in onDestroy, so it exists before any click can
 * reach it. The other clickable views open password recovery, registration or a WeChat
 * authorization request. Five taps on the logo open a key-gated dialog that switches the API
 * environment, and focus listeners recolor each field's icon and underline.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import okhttp3.ResponseBody;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.App;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.EnvironmentSwitcher;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.common.mvp.presenter.LoginPresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.data.model.vo.TokenVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.FindPasswordActivity;
import com.belravia.flm.broker.view.activity.account.RegisterActivity;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseFragment {
    /**
     * These fields are filled by LoginFragment_ViewBinding when ButterKnife.bind runs in
     * onCreateView; they are null before that and are set back to null by unbind.
     */
    @BindView(R.id.etAccount)
    OneKeyClearEditText etAccount;
    @BindView(R.id.etPasswd)
    OneKeyClearEditText etPasswd;
    @BindView(R.id.iv_logo)
    ImageView    ivLogo;
    @BindView(R.id.ll_weixin_login)
    LinearLayout llWeixinLogin;
    @BindView(R.id.line_phone)
    View         linePhone;
    @BindView(R.id.line_pswd)
    View         linePswd;
    @BindView(R.id.iv_phone)
    ImageView    ivPhone;
    @BindView(R.id.iv_password)
    ImageView    ivPassword;

    private LoginPresenter loginPresenter;
    /**
     * Counts logo taps toward the developer dialog; it lives on this instance, so taps add up with
     * no time limit until the fifth one resets it to zero.
     */
    private int            logoClickCount = 0;

    /**
     * Attaches an empty argument Bundle, so getArguments is non-null but holds no keys.
     */
    public static LoginFragment newInstance () {
        LoginFragment fragment = new LoginFragment ();
        Bundle        bundle = new Bundle ();
        fragment.setArguments (bundle);
        return fragment;
    }

    @Override
    protected void initView (View rootView) {
        initLineColorListeners ();
    }

    @Override
    protected void initData () {
    }

    @Override
    public void onAttach (Activity activity) {
        super.onAttach (activity);
        // The presenter is built here rather than in onCreate because onAttach runs first in the
        // fragment lifecycle, and onCreate immediately calls attachView on it.
        loginPresenter = new LoginPresenter (getHostContext ());
    }

    @OnClick({R.id.iv_logo, R.id.tv_login, R.id.tv_forget_pwd, R.id.tv_register, R.id.ll_weixin_login})
    public void onClick (View view) {
        // The five ids in the annotation all route to this method and are told apart by view id.
        switch (view.getId ()) {
        case R.id.iv_logo: // logo点击5次显示调试界面控制
            logoClickCount ++;
            // Example: taps one to four only increment; the fifth makes the count 5, which is
            // reset to 0 before the dialog opens, so the sixth tap starts a new cycle.
            if (logoClickCount == 5) {
                logoClickCount = 0;
                showDeveloperDialog ();
            }
            break;

        case R.id.tv_login:
            if (checkInput ()) {
                login ();
            }
            break;

        case R.id.tv_forget_pwd: // 忘记密码
            FindPasswordActivity.start (getContext ());
            break;

        case R.id.tv_register:
            RegisterActivity.start (getContext ());
            break;

        case R.id.ll_weixin_login: // 微信登录
            weixinLogin ();
            break;

        default:
            break;
        }
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Runs after onAttach, so loginPresenter is already set; detachView in onDestroy pairs
        // with this call.
        loginPresenter.attachView (this);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with no parent, and the returned view becomes the fragment's root;
        // ButterKnife.bind then fills the annotated fields and wires the click handlers.
        View view = inflater.inflate (R.layout.fragment_login, null);
        ButterKnife.bind (this, view);
        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        loginPresenter.detachView (this);

    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();

    }

    /**
     * Builds a title-less dialog that stays open on outside touches; a confirm with the correct
     * key or a tap on cancel dismisses it.
     */
    private void showDeveloperDialog () {
        final Dialog dialog = new Dialog (getHostContext ());
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from (getHostContext ()).inflate (R.layout.dialog_developer, null);
        dialog.setContentView (view);
        dialog.setCanceledOnTouchOutside (false);

        final EditText    tokenEdit    = (EditText) view.findViewById (R.id.edt_token);
        final RadioButton debugRadio   = (RadioButton) view.findViewById (R.id.rbtn_debug);
        final RadioButton releaseRadio = (RadioButton) view.findViewById (R.id.rbtn_release);

        // Preselects the radio that matches the current ApiConfig.debugMode, so the dialog opens
        // showing the active environment.
        if (ApiConfig.debugMode) {
            debugRadio.setChecked (true);
        } else {
            releaseRadio.setChecked (true);
        }

        TextView tvConfirm = (TextView) view.findViewById (R.id.tv_confirm);
        tvConfirm.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View v) {
                // The typed key must equal the fixed string exactly; anything else shows the
                // key-error toast and leaves both the dialog and the environment unchanged.
                if (EditTextUtil.getText (tokenEdit, "").equals ("DEVELOPER_KEY_PLACEHOLDER")) {

                    // One radio is checked when the dialog opens, so one of these branches sets
                    // the mode; if neither were checked, ApiConfig.debugMode would keep its
                    // current value.
                    if (debugRadio.isChecked ()) {
                        ApiConfig.debugMode = true;
                    } else if (releaseRadio.isChecked ()) {
                        ApiConfig.debugMode = false;
                    }

                    // The static flag is updated first and then passed to EnvironmentSwitcher, so
                    // both hold the same mode; the toast then names the chosen environment,
                    // development or production.
                    EnvironmentSwitcher.switchEnvironment (getHostContext (), ApiConfig.debugMode);

                    showToast ("切换至" + (ApiConfig.debugMode ? "开发环境" : "生产环境"));
                    dialog.dismiss ();
                } else {
                    Toast.makeText (getHostContext (), "秘钥错误", Toast.LENGTH_SHORT).show ();
                }
            }
        });

        TextView tvCancel = (TextView) view.findViewById (R.id.tv_cancel);
        tvCancel.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View v) {
                dialog.dismiss ();
            }
        });

        dialog.show ();
    }

    /**
     * Checks run in order and stop at the first failure, each showing its own toast: empty
     * account, account that is not a valid phone, empty password, password shorter than 8
     * characters. Example: a valid phone with password "abc1234" (7 characters) fails the last
     * check, while "abc12345" passes.
     */
    private boolean checkInput () {
        if (EditTextUtil.isEmpty (etAccount)) {
            showToast (getString (R.string.empty_error_account));
        } else if (!CommonUtil.isValidPhone (etAccount)) {
            showToast (getString (R.string.vaild_phone));
        } else if (EditTextUtil.isEmpty (etPasswd)) {
            showToast (getString (R.string.empty_error_password));
        } else if (EditTextUtil.getText (etPasswd, "").length () < 8) {
            showToast (getString (R.string.warn_pswd_length));
        } else {
            return true;
        }
        return false;
    }

    private void login () {
        // Records a "login" event with the account text as login_name before the network call, so
        // attempts are counted even when the login later fails.
        Properties properties = new Properties ();
        properties.setProperty ("login_name", EditTextUtil.getText (etAccount, ""));
        StatService.trackCustomKVEvent (getHostContext (), "login", properties);

        loginPresenter.login (EditTextUtil.getText (etAccount, ""),
                EditTextUtil.getText (etPasswd, ""),
                new ResultCallback<TokenVO> () {
                    @Override
                    public void onSuccess (TokenVO result) {
                        // The token is saved before the user-info request. If parsing the user
                        // info then fails, the token is cleared again, a message shows and the
                        // user stays on this screen.
                        TokenStore.saveToken (getContext (), result);
                        loginPresenter.fetchUserInfo (new ResultCallback<ResponseBody> () {
                            @Override
                            public void onSuccess (ResponseBody result) {
                                try {
                                    // ResponseBody.string() consumes the body, so it can be read
                                    // only once; an IOException from the read lands in the first
                                    // catch.
                                    JSONObject jsonObject = new JSONObject (result.string ());
                                    jsonObject = jsonObject.getJSONObject ("Result");
                                    LogUtil.log (jsonObject.toString ());
                                    // Claims is an array of Key/Value objects. Every emails or
                                    // role entry appends to its list, while preferred_username,
                                    // phone_number and sub keep the last value seen, and other
                                    // keys are ignored. Example: emails "a", emails "b", sub "1"
                                    // give email [a, b] and sub "1".
                                    JSONArray jsonArray = jsonObject.getJSONArray ("Claims");
                                    UserInfoVO userInfoVO = new UserInfoVO.Builder ().setEmail (new ArrayList<String> ()).setRole (new ArrayList<String> ()).build ();

                                    for (int i = 0; i < jsonArray.length (); i ++) {
                                        JSONObject obj = (JSONObject) jsonArray.get (i);
                                        if (obj.getString ("Key").equals ("emails")) {
                                            userInfoVO.email.add (obj.getString ("Value"));
                                        } else if (obj.getString ("Key").equals ("role")) {
                                            userInfoVO.role.add (obj.getString ("Value"));
                                        } else if (obj.getString ("Key").equals ("preferred_username")) {
                                            userInfoVO.preferredUserName = obj.getString ("Value");
                                        } else if (obj.getString ("Key").equals ("phone_number")) {
                                            userInfoVO.phoneNumble = obj.getString ("Value");
                                        } else if (obj.getString ("Key").equals ("sub")) {
                                            userInfoVO.sub = obj.getString ("Value");
                                        }
                                    }

                                    // getString throws JSONException when a key is absent, so a
                                    // missing NickName, HeadImgUrl or IntroducerID reaches the
                                    // second catch and clears the token.
                                    userInfoVO.name = jsonObject.getString ("NickName");
                                    userInfoVO.avatar = jsonObject.getString ("HeadImgUrl");
                                    userInfoVO.introducterId = jsonObject.getString ("IntroducerID");
                                    UserInfoStore.save (getHostContext (), userInfoVO);

                                    showToast ("登录成功！");
                                    loginPresenter.saveUserInfo (userInfoVO);

                                    // 阿里云消息推送的账号绑定
                                    PushServiceFactory.getCloudPushService ().bindAccount (userInfoVO.introducterId, new CommonCallback () {
                                        @Override
                                        public void onSuccess (String response) {
                                            LogUtil.log ("账户绑定Suc:" + response);
                                        }
                                        @Override
                                        public void onFailed (String errorCode, String errorMessage) {
                                            LogUtil.log ("账户绑定Failed:" + errorCode);
                                        }
                                    });

                                    // Finishing the host activity removes the login screen from
                                    // the back stack, so Back from the main screen does not return
                                    // here.
                                    MainActivity.start (getContext ());
                                    getActivity ().finish ();

                                } catch (IOException e) {
                                    e.printStackTrace ();
                                    // Clears the token saved in the outer onSuccess, so an
                                    // unreadable body leaves no stored token behind.
                                    TokenStore.clear (getContext ());
                                    showToast ("数据解析失败");
                                } catch (JSONException e) {
                                    e.printStackTrace ();
                                    TokenStore.clear (getContext ());
                                    showToast ("数据解析失败");
                                }
                            }
                        });
                    }
                });
    }

    /** 微信登录 */
    private void weixinLogin () {
        // Without the WeChat app installed, only a toast is shown and no request is sent.
        if (!App.wxApi.isWXAppInstalled ()) {
            showToast ("您还未安装微信客户端");
        } else {
            // Builds an authorization request: the snsapi_userinfo scope asks for profile access,
            // and state is a fixed tag that WeChat returns with its response so the reply can be
            // matched.
            SendAuth.Req req = new SendAuth.Req ();
            req.scope = "snsapi_userinfo";
            req.state = "broker_wx_login";
            App.wxApi.sendReq (req);
        }
    }

    private void initLineColorListeners () {
        // Only the password icon and underline get an initial state here; the phone underline
        // keeps its layout color until the account field first changes focus.
        ivPassword.setSelected (false);
        linePswd.setBackgroundColor (getHostContext ().getResources ().getColor (R.color.divider_dark));
        // Gaining focus selects the icon and paints the underline subject_color; losing focus
        // deselects it and restores divider_dark.
        etAccount.setOnLineColorChangeListener (new OneKeyClearEditText.FocusChangeListener () {
            @Override
            public void onFocusStateChanged (View underlineView, boolean hasFocus) {
                if (hasFocus) {
                    ivPhone.setSelected (true);
                    linePhone.setBackgroundColor (getHostContext ().getResources ().getColor (R.color.subject_color));
                } else {
                    ivPhone.setSelected (false);
                    linePhone.setBackgroundColor (getHostContext ().getResources ().getColor (R.color.divider_dark));
                }
            }
        });
        // Same scheme for the password field, driving ivPassword and linePswd.
        etPasswd.setOnLineColorChangeListener (new OneKeyClearEditText.FocusChangeListener () {
            @Override
            public void onFocusStateChanged (View underlineView, boolean hasFocus) {
                if (hasFocus) {
                    ivPassword.setSelected (true);
                    linePswd.setBackgroundColor (getHostContext ().getResources ().getColor (R.color.subject_color));
                } else {
                    ivPassword.setSelected (false);
                    linePswd.setBackgroundColor (getHostContext ().getResources ().getColor (R.color.divider_dark));
                }
            }
        });
    }
}
