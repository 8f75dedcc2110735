/*
 * Collects a phone number during a WeChat sign-in and routes by whether that number is registered.
 * The WeChat authorization code arrives in the arguments, the next button validates the number,
 * and the presenter's check chooses WeixinLoginActivity when IsRegisted is true and
 * PhoneBindRegisterActivity otherwise; both receive the number and the code. The presenter is
 * created in onAttach, attached in onCreate and detached in onDestroy.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.mvp.presenter.PhoneBindPresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.CheckUserPhoneVO;
import com.belravia.flm.broker.view.activity.account.PhoneBindRegisterActivity;
import com.belravia.flm.broker.view.activity.account.WeixinLoginActivity;
import com.belravia.flm.broker.view.util.EditTextUtil;
import com.belravia.flm.broker.view.util.CommonUtil;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

public class PhoneBindFragment extends BaseFragment {
    @BindView(R.id.etAccount)
    EditText edtAccount;
    @BindView(R.id.tv_next)
    TextView tvNext;

    private PhoneBindPresenter presenter;
    private String             weixinCode;

    /**
     * Sets no arguments, so weixinCode takes its "" default unless the caller sets arguments on
     * the returned instance.
     */
    public static PhoneBindFragment newInstance () {
        return new PhoneBindFragment ();
    }

    @Override
    protected void initView (View rootView) {
        // The WeChat authorization code comes from the arguments and defaults to "" when none was
        // passed.
        weixinCode = getArgument ("WeixinCode", "");
    }

    @Override
    protected void initData () {

    }

    @Override
    public void onAttach (Context context) {
        super.onAttach (context);
        presenter = new PhoneBindPresenter ();
    }

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        presenter.attachView (this);
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate (R.layout.fragment_phone_bind, null);
        ButterKnife.bind (this, view);
        return view;
    }

    @Override
    public void onDestroy () {
        super.onDestroy ();
        presenter.detachView (this);
    }

    @Override
    public void onDestroyView () {
        super.onDestroyView ();

    }

    @OnClick({R.id.tv_next})
    public void onViewClicked (View view) {
        switch (view.getId ()) {
        case R.id.tv_next:
            // Only a valid phone number reaches the network check; otherwise a toast is shown and
            // nothing is sent.
            if (!CommonUtil.isValidPhone (edtAccount)) {
                showToast (getString (R.string.vaild_phone));
            } else {
                checkPhoneRegistered ();
            }
            break;

        default:
            break;
        }
    }

    /** 检验手机号码是否注册过,根据结果做对应的操作 */
    public void checkPhoneRegistered () {
        // The number is read from the field again inside the callback, so the next activity
        // receives whatever the field holds when the response arrives.
        presenter.checkPhoneRegistered (EditTextUtil.getText (edtAccount, ""), new ResultCallback<CheckUserPhoneVO> () {
            @Override
            public void onSuccess (CheckUserPhoneVO result) {
                if (result.Result.IsRegisted) {
                    WeixinLoginActivity.start (getHostContext (), EditTextUtil.getText (edtAccount, ""), weixinCode);
                } else {
                    PhoneBindRegisterActivity.start (getHostContext (), EditTextUtil.getText (edtAccount, ""), weixinCode);
                }
            }
        });
    }
}
