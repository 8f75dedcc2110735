/*
 * Lets the user edit their nickname. The current name is filled in from the arguments. Save checks
 * that the field is not empty, logs an analytics event and asks the presenter to update the name.
 * On success the change is announced on the app's EventBus and the screen closes. The presenter is
 * built in onAttach, attached in onCreate and detached in onDestroy.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.presenter.profile.UpdateNickNamePresenter;
import com.belravia.flm.broker.data.model.vo.UpdateNIckNameVO;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.EditTextUtil;

import java.util.Properties;

/**
 * 描述:修改昵称Fragment
 */
public class UpdateNickNameFragment extends BaseFragment {
  @BindView(R.id.tvTitle)
  TextView tvTitle;
  @BindView(R.id.tv_save)
  TextView tvSave;
  @BindView(R.id.toolBar)
  Toolbar toolBar;
  @BindView(R.id.edt_nick_name)
  EditText edtNickName;
  private UpdateNickNamePresenter nickNamePresenter;

  public static UpdateNickNameFragment newInstance() {
    return new UpdateNickNameFragment();
  }

  @Override
  protected void initView(View view) {
    // The toolbar's back arrow finishes the whole host activity, not only this fragment.
    toolBar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getActivity().finish();
      }
    });
    //回显昵称
    String nickName = getArgument("NickName", null);
    // With no NickName argument the default is null, which an EditText shows as empty.
    edtNickName.setText(nickName);
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Built here, ahead of onCreate, which attaches the view to it.
    nickNamePresenter = new UpdateNickNamePresenter();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    nickNamePresenter.attachView(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_updata_nick_name, null);
    ButterKnife.bind(this, view);
    return view;
  }

  private void saveNickName() {

    //点击保存昵称的埋点
    Properties properties=new Properties();
    StatService.trackCustomKVEvent(getHostContext(),"update_nickname",properties);

    // The text sent is read when Save is tapped; the callback reads the field again at success
    // time for the nickname event.
    nickNamePresenter.updateNickName(new ResultCallback<UpdateNIckNameVO>() {
      @Override
      public void onSuccess(UpdateNIckNameVO updateNIckNameVO) {
        showToast("保存成功");
        //通知个人信息和昵称刷新
        EventBus.getInstance().post(EventTarget.TARGET_PROFILE_REFRESH, true);
        EventBus.getInstance().post(EventTarget.TARGET_NICKNAME_REFRESH, EditTextUtil.getText(edtNickName, ""));
        getActivity().finish();
      }
    }, EditTextUtil.getText(edtNickName, ""));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    nickNamePresenter.detachView(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

  }

  @OnClick(R.id.tv_save)
  public void onViewClicked() {
    // An empty field stops here with a toast, so neither the analytics event nor the request is
    // sent.
    if (EditTextUtil.isEmpty(edtNickName)) {
      showToast("昵称不能为空");
      return;
    }
    saveNickName();

  }
}
