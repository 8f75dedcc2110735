/*
 * Connects SettingFragment's fields to views in a given root and sends clicks on five views to its
 * onViewClicked; unbind reverses both.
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

public class SettingFragment_ViewBinding<T extends SettingFragment> implements Unbinder {
  protected T target;

  private View aboutView;

  private View versionView;

  private View customerView;

  private View signOutView;

  private View accountBindView;

  /**
   * Every lookup throws, naming the quoted field or method, if its id is absent, so the layout
   * must hold all seven ids. Clickable views are also kept in this binding's own fields because
   * unbind needs them to remove the listeners.
   */
  public SettingFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_about, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    aboutView = view;
    // Each listener is debounced, so a repeated tap that lands before it re-enables is dropped
    // instead of reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_version and tv_phone_number are display-only, so they are bound without a listener.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_version, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.ll_version, "field 'llVersion'", LinearLayout.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_customer, "field 'llCustom' and method 'onViewClicked'");
    target.llCustom = Utils.castView(view, R.id.ll_customer, "field 'llCustom'", LinearLayout.class);
    customerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sign_out, "field 'btnSignOut' and method 'onViewClicked'");
    target.btnSignOut = Utils.castView(view, R.id.btn_sign_out, "field 'btnSignOut'", Button.class);
    signOutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_account_bind has a click handler but no field in the fragment, so only its listener is
    // set here, and only its listener is cleared in unbind.
    view = Utils.findRequiredView(source, R.id.ll_account_bind, "method 'onViewClicked'");
    accountBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Six fields are cleared, then five listeners are removed; dropping the listeners also drops
    // their references to the fragment they captured.
    target.llAbout = null;
    target.tvVersion = null;
    target.llVersion = null;
    target.tvPhoneNumber = null;
    target.llCustom = null;
    target.btnSignOut = null;

    aboutView.setOnClickListener(null);
    aboutView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    customerView.setOnClickListener(null);
    customerView = null;
    signOutView.setOnClickListener(null);
    signOutView = null;
    accountBindView.setOnClickListener(null);
    accountBindView = null;

    this.target = null;
  }
}
