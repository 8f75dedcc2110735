/*
 * Binds AboutFragment's webView by id from the inflated view and clears it on unbind. target is
 * nulled on the first unbind, so a second call throws IllegalStateException.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class AboutFragment_ViewBinding<T extends AboutFragment> implements Unbinder {
    protected T target;

    public AboutFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Fails if the layout has no view with this id, or if that view is not a WebView.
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
