/*
 * Shows a single bind toggle. initView marks tvBindAccount as selected and each click flips that
 * state; nothing is loaded or saved.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

/**
 * AccountBindFragment
 * 绑定账户
 *
 */
public class AccountBindFragment extends BaseFragment {
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;//绑定

    public static AccountBindFragment newInstance() {
        return new AccountBindFragment();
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
        View view = inflater.inflate(R.layout.fragment_account_bind, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // Starts selected, so the first click turns it off.
        tvBindAccount.setSelected(true);

    }

    @Override
    protected void lazyLoad() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The binding class attaches this handler to tv_bind_account only. Any other id falls through
     * the switch without action.
     */
    @OnClick(R.id.tv_bind_account)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bind_account://绑定
                // Only the view's selected state changes, and nothing in this fragment reads it
                // back.
                tvBindAccount.setSelected(!tvBindAccount.isSelected());
                break;
        }
    }
}
