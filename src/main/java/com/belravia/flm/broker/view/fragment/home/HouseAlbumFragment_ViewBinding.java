/*
 * Binds HouseAlbumFragment's pager, toolbar, title text and tab list by id into the fragment's
 * fields. On unbind it nulls them and its target, so a second unbind throws.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class HouseAlbumFragment_ViewBinding<T extends HouseAlbumFragment> implements Unbinder {
  protected T target;

  public HouseAlbumFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout that lacks any of these ids fails here instead of
    // leaving a field null.
    target.viewpagerPhoto = Utils.findRequiredViewAsType(source, R.id.viewpager_photo, "field 'viewpagerPhoto'", ViewPager.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvTilte = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTilte'", TextView.class);
    target.rvTab = Utils.findRequiredViewAsType(source, R.id.rv_tab, "field 'rvTab'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewpagerPhoto = null;
    target.toolBar = null;
    target.tvTilte = null;
    target.rvTab = null;

    this.target = null;
  }
}
