/*
 * Shows the user agreement page in a WebView. onCreateView inflates the layout and binds webView.
 * initView logs the agreement URL built from ApiConfig and loads it. loadData turns on JavaScript,
 * tags the user agent, and sets encoding, zoom, file access and DOM storage on that same WebView.
 */
package com.belravia.flm.broker.view.fragment.account;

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

public class ProtocalFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    /**
     * The base URL is picked when the fragment is constructed, so ApiConfig.debugMode must
     * already be set by then. The base must end in "/" for the path to join correctly.
     */
    private String agreementUrl =
            (ApiConfig.debugMode ? ApiConfig.testBaseUrl : ApiConfig.baseUrl) + "App/userAgreement.html";

    /**
     * The argument bundle is left empty, and the fragment reads no arguments.
     */
    public static ProtocalFragment newInstance() {

        Bundle args = new Bundle();

        ProtocalFragment fragment = new ProtocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        LogUtil.log(agreementUrl);
        webView.loadUrl(agreementUrl);
    }

    @Override
    protected void loadData() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        String ua = settings.getUserAgentString();
        // Keeps the default user agent and appends an app tag, so this view reports "<default
        // agent> FLM/1.0.0  (Broker)".
        settings.setUserAgentString(ua + " FLM/1.0.0  (Broker)");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setSupportZoom(true);
        //允许访问文件
        settings.setAllowFileAccess(true);
        //关闭DomStorage
        settings.setDomStorageEnabled(false);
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
        // Inflating with a null root returns the layout root unattached, and the fragment
        // framework then adds it to the container.
        View v = inflater.inflate(R.layout.fragment_protocol, null);
        // Fills webView from the inflated view. initView and loadData both dereference it, so it
        // has to be set before either runs.
        ButterKnife.bind(this, v);


        return v;
    }

}
