/*
 * Shows a web page inside the fragment: initData finds web_view and loads the URL stored under
 * Constants.mechanic_join_url in the system preferences. Setting a plain WebViewClient keeps links
 * the page follows inside this WebView instead of handing them to an outside browser.
 */
package com.valdemex.jishiyu.jishi.ui.main;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdemex.core.Utils.SharedPref;
import com.valdemex.core.base.BaseFragment;
import com.valdemex.core.common.Constants;
import com.valdemex.jishiyu.jishi.R;

/**
 * Tab "add_jishi": the page on becoming a technician, from the start config (mechanic_join_url).
 */
public class AddJishiFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_add_jishi;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        WebView webView = rootView.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(SharedPref.getSysString(Constants.mechanic_join_url));
    }

    @Override
    protected void initListeners() {
    }
}
