/*
 * Opens the URL from the intent in a WebView with JavaScript and DOM storage on. createIntent and
 * launch build the intent, initView sets up the view and title, and initData loads the page. This
 * relies on BaseActivity calling initView before initData.
 */
package com.valdemex.core.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valdemex.core.R;

/** Shows a web page; the title is the given one, else the page's own. */
public class WebActivity extends BaseActivity {
    /**
     * Intent extra keys, written by createIntent and launch, read by initView and initData.
     */
    private static final String URL = "url", TITLE = "title";
    private WebView webView;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, WebActivity.class).putExtra(URL, url);
    }

    public static void launch(Context context, String url) {
        context.startActivity(createIntent(context, url));
    }

    public static void launch(Context context, String url, String title) {
        context.startActivity(createIntent(context, url).putExtra(TITLE, title));
    }

    @Override
    protected int getResouceId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        final String title = getIntent().getStringExtra(TITLE);
        // With no title extra, the title stays empty until the page reports its own.
        initCustomTitle(title);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                // A given title stays fixed across pages; only without one does each page title
                // replace it.
                if (title == null)
                    initCustomTitle(pageTitle);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs after initView, so webView is already set.
        webView.loadUrl(getIntent().getStringExtra(URL));
    }

    @Override
    protected void initListener() {
    }
}
