/*
 * Shows one web page in a full-screen WebView built in code; the address comes from the intent.
 */
package com.renralio.shoppingguide.page.personal.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the web page named by the "url" extra.
 */
public class WebPageActivity extends Activity {

    /**
     * Extra key under which the personal tab puts its page addresses.
     */
    public static final String EXTRA_URL = "url";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
