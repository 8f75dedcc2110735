/*
 * Connects UserInforFragment's annotated fields to views in the inflated layout and sends clicks
 * on six views to its onViewClicked. unbind undoes both. Every lookup uses ButterKnife's
 * findRequiredView family, which throws with the quoted description when an id is missing from the
 * layout, so the layout must contain all seven ids used. DebouncingOnClickListener drops a rapid
 * repeat tap, so one gesture opens at most one dialog or screen. The view references are kept in
 * this object because unbind must clear their listeners after the fragment's own fields are set to
 * null.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.widget.imageview.CircleImageView;

public class UserInforFragment_ViewBinding<T extends UserInforFragment> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener; the fragment's llAvatar field is set to null before
   * that happens.
   */
  private View llAvatarView;

  private View llNickNameView;

  private View btnSignOutView;

  private View llPhoneNumberView;

  private View llChangePswdView;

  private View llChangePayPswdView;

  public UserInforFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // ivAvatar only needs a typed lookup because it has no click handler.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    // The view is looked up once, then cast into the field and given the click listener, so the
    // field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", LinearLayout.class);
    llAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = Utils.castView(view, R.id.ll_nick_name, "field 'llNickName'", LinearLayout.class);
    llNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two labels are plain fields with no click handling.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    btnSignOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_number, "field 'llPhoneNumber' and method 'onViewClicked'");
    target.llPhoneNumber = Utils.castView(view, R.id.ll_phone_number, "field 'llPhoneNumber'", LinearLayout.class);
    llPhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_pswd, "field 'llChangePswd' and method 'onViewClicked'");
    target.llChangePswd = Utils.castView(view, R.id.ll_change_pswd, "field 'llChangePswd'", LinearLayout.class);
    llChangePswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // ll_change_pay_pswd has no field in the fragment. Only the listener is attached, and this
    // binding holds the only reference for unbind.
    view = Utils.findRequiredView(source, R.id.ll_change_pay_pswd, "method 'onViewClicked'");
    llChangePayPswdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Setting the fields to null stops the fragment from holding on to views from a destroyed
    // layout. ll_change_pay_pswd has no field, so it is not listed.
    target.ivAvatar = null;
    target.llAvatar = null;
    target.llNickName = null;
    target.tvNickName = null;
    target.tvPhoneNumber = null;
    target.btnSignOut = null;
    target.llPhoneNumber = null;
    target.llChangePswd = null;

    // The listeners are cleared as well, because each one captures target and would otherwise keep
    // the fragment reachable from the views.
    llAvatarView.setOnClickListener(null);
    llAvatarView = null;
    llNickNameView.setOnClickListener(null);
    llNickNameView = null;
    btnSignOutView.setOnClickListener(null);
    btnSignOutView = null;
    llPhoneNumberView.setOnClickListener(null);
    llPhoneNumberView = null;
    llChangePswdView.setOnClickListener(null);
    llChangePswdView = null;
    llChangePayPswdView.setOnClickListener(null);
    llChangePayPswdView = null;

    this.target = null;
  }
}
