/*
 * Resets the password for a phone number passed in through the PhoneNumber argument, which
 * initView reads. The get-code button asks for a TYPE_FIND_PASSWORD code for that number and
 * starts the countdown on success. The next button, once the code and new password are non-empty,
 * sends all three to the password presenter. On success it shows a reset toast and finishes the
 * host activity. Both presenters are created in onAttach, attached in onCreate and detached in
 * onDestroyView.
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

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.model.vo.FindPswdVO;
import com.belravia.flm.broker.data.model.vo.RegisterCodeVO;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.logic.net.presenter.FindPasswordPresenter;
import com.belravia.flm.broker.logic.net.presenter.RegisterCodePresenter;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

public class WeixinFindPswdFragment extends BaseFragment {

    @BindView(R.id.iv_verify)
    ImageView ivVerify;
    @BindView(R.id.edt_verify_code)
    EditText edtVerifyCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.line_verify)
    View lineVerify;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.edt_new_pswd)
    EditText edtNewPswd;
    @BindView(R.id.line_phone)
    View linePhone;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private String phoneNumber;

    private FindPasswordPresenter pswdApi;

    private RegisterCodePresenter codeApi;

    /**
     * Sets no arguments, so a caller that wants a number read in initView has to supply a bundle
     * with PhoneNumber itself.
     */
    public static WeixinFindPswdFragment newInstance() {
        return new WeixinFindPswdFragment();
    }


    /**
     * Only checks that the code and the new password are filled in, and shows a toast for the
     * first empty one.
     */
    private boolean validateInput() {
        if (EditTextUtil.isEmpty(edtVerifyCode)) {
            showToast(getString(R.string.empty_error_valcode));
        } else if (EditTextUtil.isEmpty(edtNewPswd)) {
            showToast(getString(R.string.empty_error_password));
        } else {
            return true;
        }
        return false;
    }


    private void requestVerifyCode() {

        // Uses the number read in initView and passes the get-code view to the presenter with it.
        // Success starts the countdown only, with no toast.
        codeApi.requestCode(tvGetCode, phoneNumber, RegisterCodePresenter.TYPE_FIND_PASSWORD,
                new ResultCallback<RegisterCodeVO>() {
                    @Override
                    public void onSuccess(RegisterCodeVO registerCodeVO) {
                        codeApi.startCountdown();
                    }
                });
    }

    private void resetPassword() {

        // Sends the stored phone number with the typed code and new password. The callback shows
        // the toast and closes the activity.
        pswdApi.resetPassword(phoneNumber,
                EditTextUtil.getText(edtVerifyCode, ""),
                EditTextUtil.getText(edtNewPswd, ""), new ResultCallback<FindPswdVO>() {
                    @Override
                    public void onSuccess(FindPswdVO findPswdVO) {

                        showToast("密码已重置");
                        getActivity().finish();
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initView(View view) {
        // "" is the fallback passed to getArgument for when PhoneNumber is absent.
        // requestVerifyCode and resetPassword both send whatever this leaves in phoneNumber.
        phoneNumber = getArgument("PhoneNumber", "");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        pswdApi = new FindPasswordPresenter(context);
        codeApi = new RegisterCodePresenter(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pswdApi.attachView(this);
        codeApi.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_weixin_find_pswd, null);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching happens when the view goes away, pairing with attachView in onCreate.
        codeApi.detachView(this);
        pswdApi.detachView(this);
    }

    @OnClick({R.id.tv_get_code, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                requestVerifyCode();
                break;
            case R.id.tv_next:
                if (validateInput()) {
                    resetPassword();
                }
                break;
        }
    }
}
