/*
 * Binds the layout's WebView into ProjectRuleFragment.webView and nulls it on unbind; a second
 * unbind throws IllegalStateException because target is already null.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class ProjectRuleFragment_ViewBinding<T extends ProjectRuleFragment> implements Unbinder {
    protected T target;

    public ProjectRuleFragment_ViewBinding(T target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.webView = null;

        this.target = null;
    }
}
