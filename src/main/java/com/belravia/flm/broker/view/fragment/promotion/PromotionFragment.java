/*
 * Shows the server's promotion page in a WebView: onCreateView builds the view with JavaScript on,
 * and the page is fetched only later in lazyLoad, from the host that ApiConfig gives.
 */
package com.belravia.flm.broker.view.fragment.promotion;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

/**
 * Desc : 推广: the promotion page from the server.
 */
public class PromotionFragment extends BaseFragment {

    public static String TAG = PromotionFragment.class.getSimpleName();

    private WebView webView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_promotion, container, false);
        webView = (WebView) view.findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link clicks inside this WebView instead of handing them to
        // an external browser.
        webView.setWebViewClient(new WebViewClient());
        return view;
    }

    @Override
    protected void lazyLoad() {
        // Relies on onCreateView having run first, since webView is set there.
        webView.loadUrl(ApiConfig.host() + "App/promotion.html");
    }
}
