/*
 * Binds the fragment's webView field to the view with id webView in the given layout, and clears
 * it again on unbind. unbind throws if the binding was already cleared.
 */
package com.belravia.flm.broker.view.fragment.account;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belravia.flm.broker.R;

public class ProtocalFragment_ViewBinding<T extends ProtocalFragment> implements Unbinder {
    protected T target;

    public ProtocalFragment_ViewBinding(T target, View source) {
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
