/*
 * Shows a web page in a WebView. The page address is built once per instance from ApiConfig's test
 * or live base URL plus "App/index.html". initView configures the WebView settings, and lazyLoad
 * logs the address and loads it. ButterKnife fills webView in onCreateView, and both initView and
 * lazyLoad read that field.
 */
package com.belravia.flm.broker.view.fragment.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.data.api.config.ApiConfig;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;
import com.belravia.flm.broker.view.util.LogUtil;

/**
 * AboutFragment
 * 关于
 *
 */
public class AboutFragment extends BaseFragment {
    @BindView(R.id.webView)
    WebView webView;
    /**
     * The URL is fixed when the fragment is constructed, so changing ApiConfig.debugMode later
     * does not affect a fragment that already exists.
     */
    private String indexUrl = (ApiConfig.debugMode?ApiConfig.testBaseUrl:ApiConfig.baseUrl)+ "App/index.html";

    /**
     * Takes no arguments, because the page address comes from ApiConfig alone.
     */
    public static AboutFragment newInstance() {
        return new AboutFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout parameters are not resolved against
        // the container.
        View view = inflater.inflate(R.layout.fragment_about, null);
        // webView stays null until this bind runs, and every later WebView call depends on it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        //获取webView配置对象
        WebSettings settings=webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持JavaScript
        //设置UA的信息
        settings.setUserAgentString(settings.getUserAgentString() + " FLM/1.0.0  (Broker)");//自定义UA信息
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");//设置编码表
        //缩放
        settings.setSupportZoom(true);
        settings.setAllowFileAccess(true);
        // With app cache and DOM storage both off, the page cannot keep data between loads through
        // either mechanism.
        settings.setAppCacheEnabled(false);
        settings.setDomStorageEnabled(false);

    }

    @Override
    protected void lazyLoad() {
        // Logs the address before each load.
        LogUtil.log(indexUrl);
        webView.loadUrl(indexUrl);
    }

}
