/*
 * Collects free-text feedback and submits it through FeedbackPresenter. The toolbar's navigation
 * icon finishes the host activity, and the text view on the right of the toolbar acts as the
 * submit button. A click checks that the text box is not empty, then sends its text; on success
 * the activity finishes and a thank-you toast appears. The presenter is attached in onCreate and
 * detached in onDestroy.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.mvp.presenter.profile.FeedbackPresenter;
import com.belravia.flm.broker.data.model.vo.FeedbackVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

public class FeedbackFragment extends BaseFragment {
    @BindView(R.id.edt_content)
    EditText edtContent;
    @BindView(R.id.tv_right)
    TextView tvSubmit;
    @BindView(R.id.toolBar)
    Toolbar toolbar;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private FeedbackPresenter presenter;

    public static FeedbackFragment newInstance() {
        FeedbackFragment fragment = new FeedbackFragment();
        Bundle bundle = new Bundle();
        // An empty Bundle is set, so getArguments returns a Bundle even though nothing is passed.
        fragment.setArguments(bundle);
        return fragment;
    }

    private void submitFeedback(String comment) {
        presenter.submitFeedback(new ResultCallback<FeedbackVO>() {
            @Override
            public void onSuccess(FeedbackVO vo) {
                // Success finishes the whole host activity, not only this fragment, and then shows
                // the toast.
                getActivity().finish();
                Toast.makeText(getHostContext(), "感谢您的反馈！", Toast.LENGTH_SHORT).show();
            }
        }, comment);
    }

    @Override
    protected void initView(View view) {
        initToolbar();
    }

    @Override
    protected void lazyLoad() {

    }

    public void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // The tv_right view doubles as the submit button, so its label and the screen title are
        // set in code here.
        tvSubmit.setText("提交");
        tvTitle.setText("意见反馈");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new FeedbackPresenter();
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feedback, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    /**
     * The binding class calls this through a debouncing click listener on tv_right.
     */
    @OnClick({R.id.tv_right})
    public void onViewClicked() {
        // Empty input shows a prompt and returns before any request is made.
        if (EditTextUtil.isEmpty(edtContent)) {
            Toast.makeText(getHostContext(), "请填写您的宝贵意见", Toast.LENGTH_SHORT).show();
            return;
        }
        String feedbackText = EditTextUtil.getText(edtContent, "");
        submitFeedback(feedbackText);
    }
}
