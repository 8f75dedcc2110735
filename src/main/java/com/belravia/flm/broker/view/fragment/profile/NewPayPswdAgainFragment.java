/*
 * Second step of changing the payment password: the user types the new password again, and a match
 * sends the old and new passwords to UpdatePayPswdPresenter. Both values arrive as the "OldPswd"
 * and "NewPswd" arguments. The presenter is created in onAttach, attached in onCreate and detached
 * in onDestroy. Success, a mismatch, and an error reported through showToast each finish the host
 * activity.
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
import com.belravia.flm.broker.data.model.vo.UpdatePayPswdVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.widget.edittext.PswdInputView;

public class NewPayPswdAgainFragment extends BaseFragment {
    @BindView(R.id.inputView)
    PswdInputView inputView;

    /**
     * Read from the arguments in initView; both go into the update request.
     */
    private String oldPassword;
    private String newPassword;
    private UpdatePayPswdPresenter presenter;

    public static NewPayPswdAgainFragment newInstance() {
        return new NewPayPswdAgainFragment();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView(View view) {
        // Focus is taken at once so that typing goes straight into the password view.
        inputView.setFocusable(true);
        inputView.setFocusableInTouchMode(true);
        inputView.requestFocus();
        oldPassword = getArgument("OldPswd", "");
        newPassword = getArgument("NewPswd", "");
        inputView.setInputCallBack(new PswdInputView.InputCallback() {
            @Override
            public void onInputComplete(String input) {
                // A mismatch offers no retry on this screen: it shows a message and closes the
                // activity.
                if (input.equals(newPassword)) {
                    presenter.updatePayPswd(new ResultCallback<UpdatePayPswdVO>() {
                        @Override
                        public void onSuccess(UpdatePayPswdVO vo) {
                            showToast("密码已重置");
                            getActivity().finish();
                        }
                    }, oldPassword, newPassword);
                } else {
                    showToast("两次密码不一致，请重新输入");
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void showToast(String error, int code) {
        super.showToast(error, code);
        getActivity().finish();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created in onAttach, which runs before onCreate, where the view is attached to it.
        presenter = new UpdatePayPswdPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newpswd_again, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }
}
