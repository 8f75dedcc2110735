/*
 * Binds the six views of the map layout into ProjectMapFragment's fields and sends clicks on the
 * navigation icon to its onClick. unbind nulls those fields, removes the one click listener and
 * drops the target, and a second call throws IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.belravia.flm.broker.R;

public class ProjectMapFragment_ViewBinding<T extends ProjectMapFragment> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listener from the navigation icon.
     */
    private View viewIvNav;

    public ProjectMapFragment_ViewBinding(final T target, View source) {
        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
        View view;
        // Throws if iv_nav is missing; castView on the next line then requires it to be an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_nav, "field 'ivNav' and method 'onClick'");
        target.ivNav = Utils.castView(view, R.id.iv_nav, "field 'ivNav'", ImageView.class);
        viewIvNav = view;
        // The debouncing listener lets only the first of a quick double tap reach onClick, so one
        // tap opens one popup.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tvProjectName'", TextView.class);
        target.tvProjectAddress = Utils.findRequiredViewAsType(source, R.id.tv_project_address, "field 'tvProjectAddress'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws because target was nulled by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mapView = null;
        target.tvTitle = null;
        target.toolBar = null;
        target.ivNav = null;
        target.tvProjectName = null;
        target.tvProjectAddress = null;


        // The listener is removed before the reference is dropped so the icon stops pointing at
        // the fragment.
        viewIvNav.setOnClickListener(null);
        viewIvNav = null;

        this.target = null;
    }
}
