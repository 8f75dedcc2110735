/*
 * First step of choosing a new payment password. When the password view reports a complete entry,
 * it starts NewPayPswdAgainActivity with the old password from the "OldPswd" argument and the
 * value just entered, then finishes its own activity. No request is sent here; the confirmation
 * and the update happen on the next screen.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.profile.NewPayPswdAgainActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class NewPayPswdFragment extends BaseFragment {
    @BindView(R.id.inputView)
    PswdInputView inputView;
    public static NewPayPswdFragment newInstance() {
        return new NewPayPswdFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Taking focus right away sends keyboard input straight into the password view.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        inputView.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(String input) {
                // The old password is only passed on, together with the new input, to the
                // confirmation screen.
                NewPayPswdAgainActivity.start(getHostContext(), getArgument("OldPswd", ""), input);
                getActivity().finish();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_update_pay_pswd, null);
        ButterKnife.bind(this, view);
        return view;
    }
}
