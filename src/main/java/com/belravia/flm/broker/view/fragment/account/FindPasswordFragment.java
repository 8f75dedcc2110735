/*
 * Resets a forgotten password using a phone number, a verification code and a new password. Two
 * presenters share this fragment. RegisterCodePresenter requests the code for the typed number and
 * starts its countdown once a code is sent. FindPasswordPresenter submits the number, code and new
 * password. Both are created with the attach context in onAttach, attached in onCreate and
 * detached in onDestroy. Each input field lights its icon and underline while focused, every check
 * reports the first problem as a toast, and a successful reset closes the host activity.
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

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.logic.net.presenter.FindPasswordPresenter;
import com.belravia.flm.broker.logic.net.presenter.RegisterCodePresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.FindPswdVO;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.widget.edittext.OneKeyClearEditText;

import java.util.Properties;

public class FindPasswordFragment extends BaseFragment {

    /**
     * Both presenters are built from the attach context in onAttach, before onCreate attaches
     * them.
     */
    private RegisterCodePresenter codePresenter;
    private FindPasswordPresenter resetPresenter;


    @BindView(R.id.etAccount)
    OneKeyClearEditText etAccount;
    @BindView(R.id.etVerifyCode)
    EditText etVerifyCode;
    @BindView(R.id.etPasswd)
    OneKeyClearEditText etPasswd;
    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;

    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.line_verify)
    View lineVerify;
    @BindView(R.id.line_pswd)
    View linePswd;


    public static FindPasswordFragment newInstance() {
        FindPasswordFragment fragment = new FindPasswordFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        resetPresenter = new FindPasswordPresenter(context);
        codePresenter = new RegisterCodePresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resetPresenter.attachView(this);
        codePresenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_password, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    protected void initView(View view) {
        initLineColorListeners();
    }

    // Highlights the icon and underline of the focused input field
    private void initLineColorListeners() {
        // Only the verify and password icons and lines are reset here. The phone icon and line
        // keep whatever state the layout gives them until the account field first gains or loses
        // focus.
        ivVerify.setSelected(false);
        ivPassword.setSelected(false);

        linePswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_dark));
        lineVerify.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_dark));

        // The account and password fields are OneKeyClearEditText and report focus through that
        // view's own listener, while the plain code field uses the standard focus listener.
        etAccount.setOnLineColorChangeListener(new OneKeyClearEditText.FocusChangeListener() {
            @Override
            public void onFocusStateChanged(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPhone.setSelected(true);
                    linePhone.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    ivPhone.setSelected(false);
                    linePhone.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_dark));
                }
            }
        });

        etVerifyCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivVerify.setSelected(true);
                    lineVerify.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    ivVerify.setSelected(false);
                    lineVerify.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_dark));
                }
            }
        });

        etPasswd.setOnLineColorChangeListener(new OneKeyClearEditText.FocusChangeListener() {
            @Override
            public void onFocusStateChanged(View v, boolean hasFocus) {
                if (hasFocus) {
                    ivPassword.setSelected(true);
                    linePswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    ivPassword.setSelected(false);
                    linePswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_dark));
                }
            }
        });
    }

    @Override
    protected void initData() {

    }


    @OnClick({R.id.tv_get_code, R.id.tv_submit})
    public void onClick(View view) {
        // Both buttons share this handler, which dispatches on the view id.
        switch (view.getId()) {
            case R.id.tv_get_code:
                // A code is requested only for a non-empty account that passes the phone check.
                if (checkAccount()) {
                    requestVerifyCode();
                }
                break;
            case R.id.tv_submit:
                if (checkResetInput()) {
                    submitReset();
                }
                break;
        }
    }

    private boolean checkResetInput() {
        // The account is checked first. With an empty account only the account toast shows, even
        // if the code and password are empty as well.
        if (checkAccount()) {
            if (EditTextUtil.isEmpty(etVerifyCode)) {
                showToast(getString(R.string.empty_error_valcode));
                return false;
            }
            if (EditTextUtil.isEmpty(etPasswd)) {
                showToast(getString(R.string.empty_error_password));
                return false;
            }
            // Minimum length is 8: a 7-character password is rejected here, while an 8-character
            // one passes.
            if (EditTextUtil.getText(etPasswd, "").length() < 8) {
                showToast(getString(R.string.warn_pswd_length));
                return false;
            }
            return true;
        }
        return false;
    }

    private void submitReset() {
        // The empty Properties map records the event with no key-value data. The event is logged
        // on every submit, before the outcome of the request is known.
        Properties map = new Properties();
        StatService.trackCustomKVEvent(getHostContext(), "find_password", map);
        // There is no repeat-password field on this screen, so the new password is taken from the
        // single password field as typed.
        resetPresenter.resetPassword(EditTextUtil.getText(etAccount, ""),
                EditTextUtil.getText(etVerifyCode, ""),
                EditTextUtil.getText(etPasswd, ""),
                new ResultCallback<FindPswdVO>() {
                    @Override
                    public void onSuccess(FindPswdVO vo) {
                        showToast("密码已重置");
                        getActivity().finish();
                    }
                });
    }

    /**
     * Emptiness is checked before format, so an empty field gets the account toast rather than the
     * invalid-phone toast.
     */
    private boolean checkAccount() {
        if (EditTextUtil.isEmpty(etAccount)) {
            showToast(getString(R.string.empty_error_account));
            return false;
        }
        if (!CommonUtil.isValidPhone(etAccount)) {
            showToast(getString(R.string.vaild_phone));
            return false;
        }
        return true;
    }

    private void requestVerifyCode() {
        // The get-code button is handed to the presenter along with the number and the
        // find-password request type. The countdown starts only after a success reply, so a failed
        // request starts no countdown.
        codePresenter.requestCode(tvGetCode,
                EditTextUtil.getText(etAccount, ""),
                RegisterCodePresenter.TYPE_FIND_PASSWORD,
                new ResultCallback<RegisterCodeVO>() {
                    @Override
                    public void onSuccess(RegisterCodeVO vo) {
                        codePresenter.startCountdown();
                        showToast("验证码已发送");
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both presenters are detached, matching the two attachView calls in onCreate.
        resetPresenter.detachView(this);
        codePresenter.detachView(this);
    }
}
