/*
 * Loads the URL from the Url extra into a WebView with JavaScript enabled. A plain WebViewClient
 * keeps navigation inside the view, and each page title is copied into the toolbar title.
 */
package com.belravia.flm.broker.view.activity.promotion;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.activity.base.BaseToolbarActivity;

/**
 * Shows a web page (a banner's or a message's link) under the toolbar, titled with the page's title.
 */
public class WebActivity extends BaseToolbarActivity {

    public static void start(Context context, String url) {
        context.startActivity(new Intent(context, WebActivity.class).putExtra("Url", url));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected int getToolbarId() {
        return R.id.toolBar;
    }

    @Override
    protected int getTitleId() {
        return R.id.tvTitle;
    }

    @Override
    protected void initView() {
        WebView webView = (WebView) findViewById(R.id.webView);
        // initView runs inside the base onCreate, before setupToolbar sets the empty default
        // title. The page title arrives later through onReceivedTitle and replaces it.
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, followed links would leave the WebView for an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                ((TextView) findViewById(R.id.tvTitle)).setText(title);
            }
        });
        webView.loadUrl(getIntent().getStringExtra("Url"));
    }
}
