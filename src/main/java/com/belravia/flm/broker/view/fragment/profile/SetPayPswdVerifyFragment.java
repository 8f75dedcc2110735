/*
 * Drives the step that verifies the user before a payment password is set. It shows which phone
 * number the SMS code goes to, asks the presenter to send a code, and on Next passes the typed
 * code to SetPayPswdActivity. The presenter is created in onAttach and attached in onCreate, so
 * that order must hold for the view to reach it; it is detached in onDestroy. Views are bound in
 * onCreateView and are then read in initView and in the click handler.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.presenter.profile.PayPswdVerifyPresenter;
import com.belravia.flm.broker.data.model.vo.PayPswdVeryCodeVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

/**
 * desc:创建支付密码
 */

public class SetPayPswdVerifyFragment extends BaseFragment {
    /**
     * Created in onAttach, which Android runs before onCreate, so attachView there finds it
     * non-null.
     */
    private PayPswdVerifyPresenter verifyPresenter;
    @BindView(R.id.tv_phone_number)
    TextView tvPhone;
    @BindView(R.id.tv_verify)
    TextView tvVerify;
    @BindView(R.id.tv_next)
    TextView tvNext;
    @BindView(R.id.edt_code)
    EditText edtCode;

    public static SetPayPswdVerifyFragment newInstance(){
        return new SetPayPswdVerifyFragment();
    }

    @Override
    protected void initView(View view) {
        // Callers must supply a UserInfoVO under this key; with the null default, the next line's
        // read of phoneNumble would throw.
        UserInfoVO userInfoVO= getArgument("UserInfoVO",null);
        //获取当前绑定手机号用于展示
        tvPhone.setText("验证码已发送至"+userInfoVO.phoneNumble);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        verifyPresenter=new PayPswdVerifyPresenter(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        verifyPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_pay_pswd_verify,null);
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        verifyPresenter.detachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @OnClick({R.id.tv_verify, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify://点击发送短信验证码
                // The send button itself is handed to the presenter; once the request succeeds,
                // the callback reports back through onCodeSent on the same presenter.
                verifyPresenter.sendVerifyCode(tvVerify, new ResultCallback<PayPswdVeryCodeVO>() {
                    @Override
                    public void onSuccess(PayPswdVeryCodeVO payPswdVeryCodeVO) {
                        verifyPresenter.onCodeSent();
                    }
                });
                break;
            case R.id.tv_next://进入设置支付密码页
                // An empty code stops here with a toast; otherwise the typed code, read with an
                // empty-string fallback, is carried to the next screen.
                if (EditTextUtil.isEmpty(edtCode)){
                    showToast("验证码不能为空");
                }else{
                    SetPayPswdActivity.start(getHostContext(),EditTextUtil.getText(edtCode,""));
                }
                break;
        }
    }
}
