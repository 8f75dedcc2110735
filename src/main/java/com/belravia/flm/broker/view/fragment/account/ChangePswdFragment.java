/*
 * Lets a signed-in user change their password. Three password fields each highlight their
 * underline while focused, and tapping save validates the input before sending the old and
 * repeated new password through ChangePswdPresenter. The presenter is created in onAttach,
 * attached to this fragment in onCreate and detached in onDestroy, so calls between those points
 * find it ready. On success the tokens carried in the result are stored through TokenStore and the
 * host activity is closed. The toolbar back arrow also closes the activity.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.store.TokenStore;
import com.belravia.flm.broker.core.presenter.user.ChangePswdPresenter;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.data.model.vo.ChangePswdVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

public class ChangePswdFragment extends BaseFragment {

    /**
     * Created in onAttach rather than at construction, because onCreate calls attachView on it and
     * needs it to exist already.
     */
    private ChangePswdPresenter presenter;

    @BindView(R.id.edt_old_pswd)
    EditText edtOldPswd;
    @BindView(R.id.line_old_pswd)
    View lineOldPswd;
    @BindView(R.id.edt_new_pswd)
    EditText edtNewPswd;
    @BindView(R.id.line_new_pswd)
    View lineNewPswd;
    @BindView(R.id.edt_repeat_pswd)
    EditText edtRepeatPswd;
    @BindView(R.id.line_repeat_pswd)
    View lineRepeatPswd;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Attaches an empty arguments bundle, so the fragment carries no input of its own.
     */
    public static ChangePswdFragment newInstance() {
        ChangePswdFragment fragment = new ChangePswdFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new ChangePswdPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.attachView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_pswd, null);
        // Fills the @BindView fields from the inflated view, so any code that touches those fields
        // must run after this call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back navigation closes the whole host activity rather than popping this
                // fragment.
                getActivity().finish();
            }
        });
        initFocusListeners();

    }

    // Highlights the underline of the focused password field
    private void initFocusListeners() {
        // Every underline starts in the unfocused colour. Each listener below then switches only
        // its own line to the accent colour on focus and back on blur.
        lineOldPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));
        lineNewPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));
        lineRepeatPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));

        edtOldPswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineOldPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    lineOldPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));
                }
            }
        });

        edtNewPswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineNewPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    lineNewPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));
                }
            }
        });

        edtRepeatPswd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    lineRepeatPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.subject_color));
                } else {
                    lineRepeatPswd.setBackgroundColor(getHostContext().getResources().getColor(R.color.divider_lighter));
                }
            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick({R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save:
                // The && short-circuits, so the match check runs only after every field is filled
                // and the length rule passes. Each tap shows at most one toast.
                if (checkPasswordInput() && checkPasswordsMatch()) {
                    submitChange();
                }
                break;
        }
    }

    private boolean checkPasswordInput() {
        if (EditTextUtil.isEmpty(edtOldPswd)) {
            showToast(getString(R.string.empty_error_password));
            return false;
        }
        if (EditTextUtil.isEmpty(edtNewPswd)) {
            showToast(getString(R.string.empty_error_password));
            return false;
        }
        if (EditTextUtil.isEmpty(edtRepeatPswd)) {
            showToast(getString(R.string.empty_error_password));
            return false;
        }
        // Only the repeated field is measured. Because checkPasswordsMatch then requires it to
        // equal the new field, a new password passes only with at least 8 characters. For example,
        // a 7-character entry typed twice stops here.
        if (EditTextUtil.getText(edtRepeatPswd, "").length() < 8) {
            showToast(getString(R.string.warn_pswd_length));
            return false;
        }
        return true;
    }

    private boolean checkPasswordsMatch() {
        // Any difference between the two entries stops submission with a toast before any request
        // is sent.
        if (!EditTextUtil.getText(edtNewPswd, "").equals(EditTextUtil.getText(edtRepeatPswd, ""))) {
            showToast("密码不一致！");
            return false;
        }
        return true;
    }


    private void submitChange() {
        // The repeated field supplies the new password, and it equals the new field here because
        // submitChange runs only after checkPasswordsMatch passes. Only onSuccess is handled, so
        // this fragment adds no failure handling of its own.
        presenter.changePassword(EditTextUtil.getText(edtOldPswd, ""), EditTextUtil.getText(edtRepeatPswd, ""), new ResultCallback<ChangePswdVO>() {
            @Override
            public void onSuccess(ChangePswdVO vo) {
                // Save the tokens returned with the result
                ChangePswdVO.TokenBean token = vo.Result.Token;
                // vo.Result.Token is read without checks, so a success response must carry a
                // Result with a Token. The access token, its type and the refresh token are stored
                // before the activity closes.
                TokenStore.saveToken(getHostContext(), token.AccessToken, token.TokenType, token.RefreshToken);
                showToast("密码已重置");
                getActivity().finish();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in onCreate, so the presenter is detached from this fragment once
        // it is destroyed.
        presenter.detachView(this);
    }
}
