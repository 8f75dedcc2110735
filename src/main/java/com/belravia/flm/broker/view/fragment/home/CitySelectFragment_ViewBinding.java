/*
 * Binds and releases CitySelectFragment's list and toolbar views. The constructor looks up each
 * view by id in the inflated layout and stores it in the fragment's field, and unbind nulls those
 * fields and its own target.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class CitySelectFragment_ViewBinding<T extends CitySelectFragment> implements Unbinder {
  protected T target;

  public CitySelectFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.rvCity = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rvCity'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvCity = null;
    target.toolbar = null;

    this.target = null;
  }
}
