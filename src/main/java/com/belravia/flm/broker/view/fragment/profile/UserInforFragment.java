/*
 * Shows the signed-in user's avatar, nickname and phone number, and turns taps on profile rows
 * into a photo-picking popup, editing screens, a pay-password prompt or sign-out. onAttach creates
 * TakePhotoHelper and AccountPresenter, and onCreate attaches the helper. initView fills the views
 * from the presenter's user info, and initData subscribes to nickname and pay-password event-bus
 * topics, which onDestroy unregisters. A picked photo returns through takeSuccess, which uploads
 * it and then shows the local file. The hasPayPswd flag starts from the "PayPswdExit" argument and
 * is set by an event; it decides whether the pay-password row opens the update screen or the
 * set-up dialog.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.bumptech.glide.Glide;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.tencent.stat.StatService;
import com.belravia.flm.broker.R;
import com.belravia.flm.broker.common.account.LoginManager;
import com.belravia.flm.broker.core.data.profile.TakePhotoHelper;
import com.belravia.flm.broker.core.event.EventBus;
import com.belravia.flm.broker.core.event.EventTarget;
import com.belravia.flm.broker.core.mvp.callback.ResultCallback;
import com.belravia.flm.broker.core.mvp.presenter.AccountPresenter;
import com.belravia.flm.broker.data.model.vo.UpdateAvatarVO;
import com.belravia.flm.broker.data.model.vo.UserInfoVO;
import com.belravia.flm.broker.view.activity.account.LoginActivity;
import com.belravia.flm.broker.view.activity.profile.ChangePswdActivity;
import com.belravia.flm.broker.view.activity.profile.SetPayPswdVerifyActivity;
import com.belravia.flm.broker.view.activity.profile.UpdateNickNameActivity;
import com.belravia.flm.broker.view.activity.profile.UpdatePayPswdActivity;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.LogUtil;
import com.belravia.flm.broker.view.widget.dialog.ConfirmDialog;
import com.belravia.flm.broker.view.widget.imageview.CircleImageView;

import java.io.File;
import java.util.Properties;

import rx.Observable;
import rx.functions.Action1;

public class UserInforFragment extends BaseFragment implements TakePhoto.TakeResultListener, InvokeListener {


  @BindView(R.id.iv_avatar)
  CircleImageView      ivAvatar;
  @BindView(R.id.ll_avatar)
  LinearLayout         llAvatar;
  @BindView(R.id.ll_nick_name)
  LinearLayout         llNickName;
  @BindView(R.id.tv_nick_name)
  TextView             tvNickName;
  @BindView(R.id.ll_phone_number)
  LinearLayout         llPhoneNumber;
  @BindView(R.id.tv_phone_number)
  TextView             tvPhoneNumber;
  @BindView(R.id.btn_sign_out)
  Button               btnSignOut;

  /**
   * Filled in initView. The nickname subscriber changes its name, so a later tap on the nickname
   * row passes the current name to UpdateNickNameActivity.
   */
  private UserInfoVO userInfo;
  /**
   * Stored only when the permission check returns WAIT, so that onRequestPermissionsResult can
   * resume the pending TakePhoto call with it.
   */
  private InvokeParam invokeParam;
  private PopupWindow popupWindow;
  private TextView    tvTake;
  private TextView    tvSelect;
  private AccountPresenter
          accountPresenter;

  private TakePhotoHelper takePhotoHelper;

  private Observable<String>  nickNameSubscriber;

  @BindView(R.id.ll_change_pswd)
  LinearLayout llChangePswd;
  private ConfirmDialog payPswdDialog;
  private Observable<Boolean> payPswdSubscriber;
  private View rootView;
  /**
   * Decides whether the pay-password row opens UpdatePayPswdActivity (true) or payPswdDialog
   * (false). It only moves from false to true within this class.
   */
  private boolean hasPayPswd=false;

  public static UserInforFragment newInstance() {
    UserInforFragment fragment = new UserInforFragment();
    Bundle args = new Bundle();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * register returns an Observable per topic. Both are kept in fields because onDestroy must pass
   * the same instances back to unregister.
   */
  private void subscribeEvents() {
    nickNameSubscriber = EventBus.getInstance().register(EventTarget.TARGET_NICKNAME_REFRESH, String.class);
    payPswdSubscriber= EventBus.getInstance().register(EventTarget.TARGET_PAY_PSWD, Boolean.class);
    nickNameSubscriber.subscribe(new Action1<String>() {
      @Override
      public void call(String s) {
        // Both the model and the label are updated, so the screen and the next edit stay
        // consistent.
        userInfo.name=s;
        tvNickName.setText(s);
      }
    });
    payPswdSubscriber.subscribe(new Action1<Boolean>() {
      @Override
      public void call(Boolean aBoolean) {
        // The Boolean payload is ignored; any event on this topic marks a pay password as
        // existing.
        hasPayPswd=true;
      }
    });

  }

  /**
   * The popup is built once and reused on each avatar tap. Passing true as the fourth argument
   * makes it focusable, and the fully transparent background lets outside taps dismiss it.
   */
  private void initPopupWindow() {
    LayoutInflater inflater = (LayoutInflater) getHostContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View view = inflater.inflate(R.layout.popup_take_photo, null);
    popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    tvSelect = (TextView) view.findViewById(R.id.tv_select);
    tvTake = (TextView) view.findViewById(R.id.tv_take);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);
    popupWindow.setAnimationStyle(R.style.BottomFade);
    ColorDrawable dw = new ColorDrawable(0x00ffffff);
    popupWindow.setBackgroundDrawable(dw);
    // Every dismissal path, whether an outside tap or either row, comes here, so the 0.5 dim set
    // before showing is always undone.
    popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
      @Override
      public void onDismiss() {
        setWindowAlpha(1.0f);
      }
    });
    tvSelect.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The popup is dismissed before the picker starts, so the window alpha is back to 1.0 when
        // control returns. This row passes 1 to pickPhoto.
        popupWindow.dismiss();
        takePhotoHelper.pickPhoto(1);
      }
    });
    tvTake.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        popupWindow.dismiss();
        // This row passes 0 to pickPhoto; the rest matches the other row.
        takePhotoHelper.pickPhoto(0);
      }
    });
  }

  /**
   * Changes the alpha of the whole host activity window, not just this fragment, so it needs the
   * fragment to be attached.
   */
  public void setWindowAlpha(float alpha) {
    WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
    lp.alpha = alpha;
    getActivity().getWindow().setAttributes(lp);
  }

  @Override
  protected void initView(View view) {
    // The key defaults to false when the argument is missing.
    hasPayPswd=getArgument ("PayPswdExit",false);
    initPopupWindow();
    // Relies on onAttach having created accountPresenter.
    userInfo= accountPresenter.getUserInfo();
    tvNickName.setText(userInfo.name);
    tvPhoneNumber.setText(userInfo.phoneNumble);
    LogUtil.log("传过来的"+userInfo.avatar);
    Glide.with(getHostContext()).load(userInfo.avatar).placeholder(R.mipmap.profile_user_info_photo).into(ivAvatar);
    // Built once and shown each time the pay-password row is tapped while hasPayPswd is false.
    // Confirm opens the verify screen with the current userInfo.
    payPswdDialog=new ConfirmDialog(getHostContext(),"",getHostContext().getResources().getString(R.string.warning_setting_pay_pswd),"取消","设置");

    payPswdDialog.setListener(new ConfirmDialog.ConfirmListener() {
      @Override
      public void onCancel() {
        payPswdDialog.dismiss();
      }

      @Override
      public void onConfirm() {
        SetPayPswdVerifyActivity.start(userInfo,getHostContext());
        payPswdDialog.dismiss();
      }
    });

  }

  @Override
  protected void initData() {
    subscribeEvents();
  }

  @Override
  public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
    // TakePhoto calls this before it opens the camera or gallery. The permission type is returned
    // unchanged; only WAIT also stores the parameter for the later permission callback.
    PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
    if (PermissionManager.TPermissionType.WAIT.equals(type)) {
      this.invokeParam = invokeParam;
    }
    return type;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // TakePhoto must see the result first, because it finishes the capture and then calls
    // takeSuccess, takeFail or takeCancel.
    takePhotoHelper.getTakePhoto().onActivityResult(requestCode, resultCode, data);
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Created here rather than in onCreate because onCreate immediately uses takePhotoHelper and
    // initView uses accountPresenter.
    takePhotoHelper = new TakePhotoHelper(this, context);
    accountPresenter=new AccountPresenter(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The helper is attached before the saved state is handed to TakePhoto, so TakePhoto is set up
    // before any result arrives.
    takePhotoHelper.attachView(this);
    takePhotoHelper.getTakePhoto().onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_user_infor, null);
    ButterKnife.bind(this,rootView);
    return rootView;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    takePhotoHelper.detachView(this);

    // Uses the same Observable instances returned by register in subscribeEvents.
    EventBus.getInstance().unregister(EventTarget.TARGET_NICKNAME_REFRESH, nickNameSubscriber);
    EventBus.getInstance().unregister(EventTarget.TARGET_PAY_PSWD,payPswdSubscriber);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // The raw grant arrays are turned into a permission type, and handlePermissionsResult then
    // resumes or drops the stored invokeParam.
    PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    PermissionManager.handlePermissionsResult(getActivity(), type, invokeParam, this);
  }

  /**
   * ll_phone_number is listed here but has no case, so a tap on it reaches default and does
   * nothing.
   */
  @OnClick({R.id.ll_avatar, R.id.ll_nick_name,R.id.btn_sign_out,R.id.ll_phone_number,R.id.ll_change_pswd,R.id.ll_change_pay_pswd})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.ll_avatar:
        Properties properties= new Properties();
        StatService.trackCustomKVEvent(getHostContext(), "update_avatar", properties);
        // The window is dimmed before the popup shows, and its dismiss listener restores it. The
        // popup is pinned to the bottom of the window that holds the tapped view.
        setWindowAlpha(0.5f);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        break;
      case R.id.btn_sign_out:
         // A new dialog is created on each tap. Setting the listener after show still works,
         // because a button can only be pressed later.
         final ConfirmDialog confirmDialog=new ConfirmDialog(getContext(),"",getContext().getResources().getString(R.string.sign_warning),"取消","退出");
         confirmDialog.show();
         confirmDialog.setListener(new ConfirmDialog.ConfirmListener() {
           @Override
           public void onCancel() {
             confirmDialog.dismiss();
           }

           @Override
           public void onConfirm() {
             LoginManager.getInstance().logout(getContext());
             // The push-account unbind runs asynchronously, and both callbacks only log. Sign-out
             // goes on straight away whatever the result.
             PushServiceFactory.getCloudPushService().unbindAccount(new CommonCallback() {
               @Override
               public void onSuccess(String response) {
                 LogUtil.log("账户解绑Suc:"+response);
               }

               @Override
               public void onFailed(String errorCode, String errorMessage) {
                 LogUtil.log("账户解绑Fail:"+errorCode);
               }
             });
             confirmDialog.dismiss();
             // The host activity is finished before the login screen starts, so going back from
             // login does not return to this profile.
             getActivity().finish();
             LoginActivity.start(getHostContext());
           }
         });
        break;

      case R.id.ll_nick_name:
        UpdateNickNameActivity.start(getContext(),userInfo.name);
        break;

      case R.id.ll_change_pswd:
        Properties properties2= new Properties();
        StatService.trackCustomKVEvent(getHostContext(), "update_password", properties2);
        ChangePswdActivity.start(getContext());
              break;
      case R.id.ll_change_pay_pswd:
        Properties properties3= new Properties();
        StatService.trackCustomKVEvent(getHostContext(), "update_pay_password", properties3);
        if(hasPayPswd){
          UpdatePayPswdActivity.start(getContext());
        }else {
          payPswdDialog.show();
        }
        break;
      default:
        break;
    }
  }

  @Override
  public void takeCancel() {

  }

  @Override
  public void takeFail(TResult result, String msg) {
  }

  /**
   * Uploads the compressed image file. On success it posts a profile refresh and shows the same
   * local file instead of fetching a new URL. userInfo.avatar is left unchanged.
   */
  @Override
  public void takeSuccess(final TResult result) {
    takePhotoHelper.uploadAvatar(new ResultCallback<UpdateAvatarVO>() {
      @Override
      public void onSuccess(UpdateAvatarVO updateAvatarVO) {
        EventBus.getInstance()
                .post(EventTarget.TARGET_PROFILE_REFRESH, true);
        Glide.with(getContext()).load(new File(result.getImage().getCompressPath())).into(ivAvatar);
      }
    },new File(result.getImage().getCompressPath()));

  }

}
