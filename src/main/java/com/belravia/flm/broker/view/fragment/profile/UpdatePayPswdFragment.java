/*
 * Checks the user's current payment password before a new one can be set. The input view is
 * focused, and a completed entry goes to the presenter for checking. On success the old password
 * is handed to NewPayPswdActivity and this screen's activity closes. Errors reported through
 * showErrorAndReset also wipe the input so it can be typed again.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.presenter.profile.UpdatePayPswdPresenter;
import com.belravia.flm.broker.data.model.vo.CheckAccountPswdVO;
import com.belravia.flm.broker.view.activity.profile.NewPayPswdActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

/**
 * desc:修改支付密码-验证旧支付密码
 */

public class UpdatePayPswdFragment extends BaseFragment {
    @BindView(R.id.inputView)
    PswdInputView inputView;
    private UpdatePayPswdPresenter payPswdPresenter;

    public static UpdatePayPswdFragment newInstance(){
        return new UpdatePayPswdFragment();
    }


    @Override
    protected void initView(View view) {
        //聚焦到密码输入框
        inputView.setFocusable(true);
        // Touch-mode focusability is needed for requestFocus to succeed while the device is in
        // touch mode.
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();

        //输入完成后校验旧密码
        inputView.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(final String pswd) {
                // pswd is final so this callback can capture it; the same entered value is both
                // checked and, on success, passed on as the old password.
                payPswdPresenter.checkPayPswd(new ResultCallback<CheckAccountPswdVO>() {
                    @Override
                    public void onSuccess(CheckAccountPswdVO checkAccountPswdVO) {
                        NewPayPswdActivity.start(getHostContext(),pswd);
                        getActivity().finish();
                    }
                },pswd);

            }

        });
    }

    @Override
    public void showErrorAndReset(String msg, int status) {
        super.showErrorAndReset(msg, status);
        // After the base class reports the error, the entered characters are cleared so the next
        // entry starts from empty.
        inputView.clearInput();
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        payPswdPresenter=new UpdatePayPswdPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payPswdPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_update_pay_pswd,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached here with the view, not in onDestroy, while attaching still
        // happens in onCreate.
        payPswdPresenter.detachView(this);
    }
}
