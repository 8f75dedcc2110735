/*
 * The first step of setting a pay password: once the input reports a complete entry, it opens
 * SetPayPswdAgainActivity with that entry and the phone code from its arguments, then finishes its
 * own activity. There is no presenter, and the entry is only checked in the second step.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdAgainActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

/**
 * 设置支付密码
 */
public class SetPayPswdFragment extends BaseFragment {

    @BindView(R.id.inputView)
    PswdInputView inputView;

    public static SetPayPswdFragment newInstance() {
        return new SetPayPswdFragment();
    }

    @Override
    protected void initView(View view) {
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        // A missing argument gives an empty string, which is passed on unchanged.
        String phoneCode = getArgument("PhoneCode", "");
        inputView.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(String input) {
                SetPayPswdAgainActivity.start(getHostContext(),input,phoneCode);
                // Finishing removes this step from the back stack, so leaving the second screen
                // does not return to the first entry.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_set_pay_pswd, null);
        ButterKnife.bind(this, contentView);
        return contentView;
    }
}
