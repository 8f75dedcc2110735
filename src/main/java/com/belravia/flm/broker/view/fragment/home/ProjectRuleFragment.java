/*
 * Shows a project's commission rule as HTML in a WebView; the text comes from the fragment
 * argument "RuleContent" and is loaded in initView.
 */
package com.belravia.flm.broker.view.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belravia.flm.broker.R;
import com.belravia.flm.broker.view.fragment.base.BaseFragment;

/**
 * The project's commission rule: the HTML passed under "RuleContent".
 */
public class ProjectRuleFragment extends BaseFragment {

    @BindView(R.id.webView)
    WebView webView;

    public static ProjectRuleFragment newInstance() {
        return new ProjectRuleFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project_rule, container, false);
        // Binds the webView field from this layout, which initView needs to be non-null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView(View view) {
        // A missing argument loads an empty page, and with no base URL relative links in the HTML
        // do not point at any site.
        webView.loadDataWithBaseURL(null, getArgument("RuleContent", ""), "text/html", "utf-8", null);
    }
}
