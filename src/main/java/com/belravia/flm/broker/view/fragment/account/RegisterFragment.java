/*
 * Runs the sign-up screen: it checks the phone number, verification code and password, asks the
 * server for a code, registers, and then logs the new user in. Two presenters do the network
 * calls. They are built in onAttach, attached in onCreate (which relies on onAttach having run
 * first), and detached in onDestroy. After a successful register call, the returned token is
 * stored and user info is fetched and parsed from its claims. The user is then saved and announced
 * on the event bus, and the main activity replaces this one.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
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

import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;
import com.belravia.flm.broker.data.model.vo.RegisterVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.logic.net.presenter.RegisterCodePresenter;
import com.belravia.flm.broker.logic.net.presenter.RegisterPresenter;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.common.store.UserInfoStore;
import com.belravia.flm.broker.view.activity.MainActivity;
import com.belravia.flm.broker.view.activity.account.ProtocalActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Properties;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFragment extends BaseFragment {

    @BindView(R.id.etAccount)
    OneKeyClearEditText etAccount;
    @BindView(R.id.etPasswd)
    OneKeyClearEditText etPasswd;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.line_verify)
    View lineVerify;
    @BindView(R.id.line_pswd)
    View linePswd;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    private RegisterCodePresenter codePresenter;
    private RegisterPresenter registerPresenter;

    public static RegisterFragment newInstance() {

        Bundle args = new Bundle();

        RegisterFragment fragment = new RegisterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Checks the phone field in order, empty first and then format, and shows the toast for the
     * first check that fails. Only a filled-in phone number that passes isValidPhone returns true.
     */
    private boolean validateAccount() {

        if (EditTextUtil.isEmpty(etAccount)) {
            showToast(getString(R.string.empty_error_account));
        } else if (!CommonUtil.isValidPhone(etAccount)) {
            showToast(getString(R.string.vaild_phone));
        } else {
            return true;
        }
        return false;
    }

    /**
     * Runs the phone checks, then requires a code and a password of at least eight characters,
     * with one toast per failure. A seven-character password such as "abcdefg" gets the length
     * warning, while "abcdefgh" passes. When validateAccount fails it has already shown its own
     * toast, so this returns without another.
     */
    private boolean validateInput() {

        if (!validateAccount()) {
            return false;
        } else if (EditTextUtil.isEmpty(etVerifyCode)) {
            showToast(getString(R.string.empty_error_valcode));
        } else if (EditTextUtil.isEmpty(etPasswd)) {
            showToast(getString(R.string.empty_error_password));
        } else if (EditTextUtil.getText(etPasswd, "").length() < 8) {
            showToast(getString(R.string.warn_pswd_length));
        } else {
            return true;
        }
        return false;
    }


    private void register() {
        // An empty property set goes with the "register" custom event, so the event is recorded
        // with no extra fields.
        Properties eventProperties = new Properties();
        StatService.trackCustomKVEvent(getHostActivity(), "register", eventProperties);

        // Sends phone, code, password and ApiConfig.clientId. In the callback, a StatusTag other
        // than "Success" shows the server's Message instead of continuing.
        registerPresenter.register(EditTextUtil.getText(etAccount, ""),
                EditTextUtil.getText(etVerifyCode, ""),
                EditTextUtil.getText(etPasswd, ""), ApiConfig.clientId, new ResultCallback<RegisterVO>() {
                    @Override
                    public void onSuccess(RegisterVO registerVO) {
                        if (registerVO.StatusTag.equals("Success")) {
                            // The token is stored before fetchUserInfo is called. If parsing that
                            // answer fails, the catch blocks below clear this token again.
                            TokenStore.saveToken(getHostActivity(),
                                    registerVO.Result.Token.AccessToken,
                                    registerVO.Result.Token.TokenType,
                                    registerVO.Result.Token.RefreshToken);

                            registerPresenter.fetchUserInfo(new ResultCallback<ResponseBody>() {
                                @Override
                                public void onSuccess(ResponseBody userInfoResult) {
                                    try {
                                        // Reads the whole body as text, then takes Result and its
                                        // Claims array. A missing key or a non-JSON body throws
                                        // JSONException, and reading the body can throw
                                        // IOException; both are handled below.
                                        JSONObject object = new JSONObject(userInfoResult.string());
                                        JSONObject result = object.getJSONObject("Result");
                                        LogUtil.log(result.toString());
                                        JSONArray array = result.getJSONArray("Claims");
                                        // Email and role start as empty lists so that claims can
                                        // be appended to them.
                                        UserInfoVO user = new UserInfoVO.Builder()
                                                .setEmail(new ArrayList<String>())
                                                .setRole(new ArrayList<String>())
                                                .build();
                                        // Each claim is an object with Key and Value. For name,
                                        // preferred_username and phone_number, a later claim
                                        // overwrites an earlier one with the same key. emails and
                                        // role collect every value, so two role claims "a" and "b"
                                        // give role ["a", "b"]. Claims with any other key are
                                        // skipped.
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject claim = (JSONObject) array.get(i);
                                            if (claim.getString("Key").equals("name")) {
                                                user.name = claim.getString("Value");
                                            } else if (claim.getString("Key").equals("emails")) {
                                                user.email.add(claim.getString("Value"));
                                            } else if (claim.getString("Key").equals("role")) {
                                                user.role.add(claim.getString("Value"));
                                            } else if (claim.getString("Key").equals("preferred_username")) {
                                                user.preferredUserName = claim.getString("Value");
                                            } else if (claim.getString("Key").equals("phone_number")) {
                                                user.phoneNumble = claim.getString("Value");
                                            }
                                        }

                                        // getString throws if IntroducerID is absent. The catch
                                        // below then clears the token and shows a message, and
                                        // nothing is saved or opened.
                                        user.introducterId = result.getString("IntroducerID");
                                        // Runs only after every claim and IntroducerID were read
                                        // without an exception. It posts the login-success event
                                        // with true, stores the user locally and through the
                                        // presenter, and sets the statistics user id to the phone
                                        // number. It then opens MainActivity and finishes the host
                                        // activity.
                                        EventBus.getInstance().post(EventTarget.TARGET_LOGIN_SUCCESS, true);
                                        UserInfoStore.save(getHostActivity(), user);

                                        StatConfig.setCustomUserId(getContext(), user.phoneNumble);
                                        registerPresenter.saveUserInfo(user);
                                        MainActivity.start(getContext());
                                        getActivity().finish();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                        // Removes the token saved above, so a failed parse does
                                        // not leave a stored token without stored user info, then
                                        // shows a data-parsing error toast.
                                        TokenStore.clear(getHostActivity());
                                        showToast("数据解析失败");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        TokenStore.clear(getHostActivity());
                                        showToast("数据解析失败");
                                    }
                                }
                            });
                        } else {
                            showToast(registerVO.Message);
                        }
                    }
                });

    }

    private void requestVerifyCode() {

        // Passes the get-code view itself together with the phone number and TYPE_REGISTER. On
        // success the presenter's countdown starts and a code-sent toast is shown.
        codePresenter.requestCode(tvGetCode, EditTextUtil.getText(etAccount, ""), RegisterCodePresenter.TYPE_REGISTER,
                new ResultCallback<RegisterCodeVO>() {
                    @Override
                    public void onSuccess(RegisterCodeVO registerCodeVO) {
                        codePresenter.startCountdown();
                        showToast("验证码已发送");
                    }
                });
    }

    /**
     * The binding class wires tv_register, tv_get_code and tv_protocol to this method. The
     * agreement opens from the span in tv_protocol's text only, so it opens once.
     */
    @OnClick({R.id.tv_register, R.id.tv_get_code, R.id.tv_protocol})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_get_code:
                LogUtil.log("获取验证码");
                // Requesting a code needs only the phone number, so only the account checks run
                // first.
                if (validateAccount()) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_register:
                // Registering sends every field, so the full validation runs first.
                if (validateInput()) {
                    register();
                }
                break;

        }

    }


    private void initFocusListeners() {
        // The code and password fields start in their unfocused look: icon unselected and
        // underline in the divider colour.
        ivVerify.setSelected(false);
        ivPassword.setSelected(false);
        lineVerify.setBackgroundColor(getHostActivity().getResources().getColor(R.color.divider_dark));
        linePswd.setBackgroundColor(getHostActivity().getResources().getColor(R.color.divider_dark));

        // The two OneKeyClearEditText fields report focus through their own listener setter, while
        // the plain EditText for the code uses the standard focus listener. All three follow one
        // rule: when focused, the icon is selected and the underline takes the subject colour; on
        // losing focus, both revert.
        etAccount.setOnLineColorChangeListener(new OneKeyClearEditText.FocusChangeListener() {
            @Override
            public void onFocusStateChanged(View view, boolean isFocused) {
                if (isFocused) {
                    ivPhone.setSelected(true);
                    linePhone.setBackgroundColor(getHostActivity().getResources().getColor(R.color.subject_color));
                } else {
                    ivPhone.setSelected(false);
                    linePhone.setBackgroundColor(getHostActivity().getResources().getColor(R.color.divider_dark));
                }
            }
        });

        etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    ivVerify.setSelected(true);
                    lineVerify.setBackgroundColor(getHostActivity().getResources().getColor(R.color.subject_color));
                } else {
                    ivVerify.setSelected(false);
                    lineVerify.setBackgroundColor(getHostActivity().getResources().getColor(R.color.divider_dark));
                }
            }
        });
        etPasswd.setOnLineColorChangeListener(new OneKeyClearEditText.FocusChangeListener() {
            @Override
            public void onFocusStateChanged(View view, boolean isFocused) {

                if (isFocused) {
                    ivPassword.setSelected(true);
                    linePswd.setBackgroundColor(getHostActivity().getResources().getColor(R.color.subject_color));
                } else {
                    ivPassword.setSelected(false);
                    linePswd.setBackgroundColor(getHostActivity().getResources().getColor(R.color.divider_dark));

                }
            }
        });

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        // The casts to String hold only when these resources carry no styling markup, because
        // styled string resources come back as spanned text.
        String protocol = (String) getResources().getText(R.string.agree_protocol);
        String protocolKeyWord = (String) getResources().getText(R.string.flm_protocol);
        SpannableString spannableString = new SpannableString(protocol);
        // The keyword has to occur in the agreement sentence; otherwise indexOf gives -1 and
        // setSpan rejects the negative range. If the keyword starts at index 5 and has 6
        // characters, the span covers 5 up to 11.
        int start = protocol.indexOf(protocolKeyWord);
        //使用ClickableSpan实现部分文字的点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //在这里处理文字的点击事件
                ProtocalActivity.start(getHostActivity());
                Log.d("Tag", "onTextClick........");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Calling super first applies the default link look, and the lines after it
                // override part of it.
                super.updateDrawState(ds);
                //将文字设为主题色
                ds.setColor(getResources().getColor(R.color.subject_color));
                //去掉文字下划线
                ds.setUnderlineText(false);
            }
        };
        //将ClickableSpan对象设到SpannableString身上
        spannableString.setSpan(clickableSpan, start, start + protocolKeyWord.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(spannableString);
        //点击时不显示背景高亮
        tvProtocol.setHighlightColor(Color.TRANSPARENT);
        // LinkMovementMethod is what lets the ClickableSpan receive taps. Without it, the keyword
        // would be coloured but would not respond.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        // Uses the bound icon, underline and input fields, so those have to be set when initView
        // runs.
        initFocusListeners();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because onCreate attaches to both presenters next, and each is built with
        // the attaching context.
        registerPresenter = new RegisterPresenter(context);
        codePresenter = new RegisterCodePresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerPresenter.attachView(this);
        codePresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the fragment framework attaches it to the container.
        // Binding fills every @BindView field above.
        View view = inflater.inflate(R.layout.fragment_register, null);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches both presenters at the end of the fragment's life, pairing with attachView in
        // onCreate.
        codePresenter.detachView(this);
        registerPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
