/*
 * Runs the settings screen: it shows the app version, dials the customer number once the call
 * permission is held, opens the account-binding and about screens, and signs the user out after a
 * confirm dialog. The call-permission path goes through EasyPermissions. requestCallPermission
 * asks with code 124, and onRequestPermissionsResult hands the result back to the library. The
 * library then reports to onPermissionsGranted or onPermissionsDenied and, on grant, runs
 * requestCallPermission again. Clicks arrive through onViewClicked, which picks the action by view
 * id.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.core.presenter.profile.SettingPresenter;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.profile.AboutActivity;
import com.belravia.flm.broker.view.activity.profile.AccountBindActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.ApkInstaller;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.dialog.ConfirmDialog;

import java.util.List;
import java.util.Properties;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SettingFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
  @BindView(R.id.tv_version)
  TextView tvVersion;
  @BindView(R.id.tv_phone_number)
  TextView tvPhoneNumber;
  @BindView(R.id.btn_sign_out)
  Button btnSignOut;
  @BindView(R.id.ll_about)
  LinearLayout llAbout;
  @BindView(R.id.ll_version)
  LinearLayout llVersion;
  @BindView(R.id.ll_customer)
  LinearLayout llCustom;
  private SettingPresenter settingPresenter;
  private AccountPresenter accountPresenter;

  /**
   * Gives the fragment an empty arguments Bundle, so getArguments returns non-null even though
   * nothing is stored in it.
   */
  public static SettingFragment newInstance(){
    SettingFragment fragment=new SettingFragment();
    Bundle bundle=new Bundle();
    fragment.setArguments(bundle);
    return fragment;
  }


  //请求打电话的权限
  @AfterPermissionGranted(124)
  private void requestCallPermission() {
    //判断是否有响应的权限
    if (!EasyPermissions.hasPermissions(getContext(), Manifest.permission.CALL_PHONE)) {
      // Without the permission this only raises the request; the dial happens when EasyPermissions
      // re-invokes this method, which is marked with the same code 124, after the grant. The
      // number dialed is whatever tvPhoneNumber shows, which this class never sets.
      EasyPermissions.requestPermissions(this, getString(R.string.rationale_sms), 124, Manifest.permission.CALL_PHONE);
    } else {
      //打开拨号界面
      startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tvPhoneNumber.getText())));
    }
  }

  @Override
  public void onPermissionsGranted(int requestCode, List<String> perms) {
    // Only logs; the actual dialing is done by the re-run of requestCallPermission.
    LogUtil.log("onPermissionsGranted:" + requestCode + ":" + perms.size());
  }

  @Override
  protected void initView(View view) {
    // Uses the bound tvVersion, so the binding made in onCreateView must already be done.
    tvVersion.setText(ApkInstaller.getVersionName(getHostContext()));
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onPermissionsDenied(int requestCode, List<String> perms) {
    // A denied request shows a toast asking for the phone permission and logs the code; nothing is
    // dialed.
    Toast.makeText(getHostContext(),"请申请电话权限", Toast.LENGTH_SHORT).show();
    LogUtil.log("onPermissionsDenied:" + requestCode + ":" + perms.size());
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Both presenters are built here, before onCreate runs, because onCreate attaches the view to
    // settingPresenter.
    settingPresenter=new SettingPresenter();
    accountPresenter=new AccountPresenter(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    settingPresenter.attachView(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view=inflater.inflate(R.layout.fragment_setting,null);
    ButterKnife.bind(this,view);
    return view;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaches from settingPresenter to match the attachView in onCreate.
    settingPresenter.detachView(this);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Without this hand-off EasyPermissions would never learn the result, so neither callback nor
    // the re-run of requestCallPermission would happen.
    EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
  }

  @OnClick({R.id.ll_customer, R.id.ll_account_bind, R.id.ll_about, R.id.btn_sign_out})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_customer:
        requestCallPermission();
        break;
      case R.id.ll_account_bind:
        AccountBindActivity.start(getHostContext());
        break;
      case R.id.ll_about:
        AboutActivity.start(getHostContext());
        break;
      case R.id.btn_sign_out:
        //退出
        final ConfirmDialog dialog=new ConfirmDialog(getContext(),"",getContext().getResources().getString(R.string.sign_warning),"取消","退出");
        dialog.show();
        // Cancel only closes the dialog; Confirm tears down the session in the order below.
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
          @Override
          public void onCancel() {
            dialog.dismiss();
          }

          @Override
          public void onConfirm() {
            //清除缓存的用户信息
            LoginManager.getInstance().logout(getContext());
            //退出登录的埋点
            Properties properties=new Properties();
            // The sign-out event is sent with an empty Properties set, so it carries only the
            // event name.
            StatService.trackCustomKVEvent(getHostContext(),"sign_out",properties);
            //解绑阿里推送的账户
            PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
              @Override
              public void onSuccess(String response) {
                LogUtil.log("账户解绑Suc:" + response);
              }

              @Override
              public void onFailed(String errorCode, String errorMessage) {
                LogUtil.log("账户解绑Fail:" + errorCode);
              }
            });
            // Dismissing the dialog, finishing the host activity and opening the login screen all
            // run right after the unbind call is issued. They do not wait for its callback, whose
            // success or failure is only logged.
            dialog.dismiss();
            getActivity().finish();
            LoginActivity.start(getHostContext());
          }
        });
        break;

    }
  }
}
