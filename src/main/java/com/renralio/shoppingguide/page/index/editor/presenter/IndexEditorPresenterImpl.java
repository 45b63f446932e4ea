/*
 * Drives a web view that shows the editor page from the API host. initViews installs the web
 * clients and the reload button, and it must run before loadData so that progress and errors reach
 * the panels. loadData resets the panels and starts the load, and refreshData does exactly the
 * same.
 */
package com.renralio.shoppingguide.page.index.editor.presenter;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.page.index.editor.IndexEditorView;

/**
 * 小编说：在页内的 web view 里加载小编页面，进度条跟随加载，失败时显示错误面板
 */
public class IndexEditorPresenterImpl implements IndexEditorPresenter {

    private final IndexEditorView view;

    public IndexEditorPresenterImpl(IndexEditorView view) {
        this.view = view;
    }

    @Override
    public void initViews() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error panel stays visible until the next loadData hides it; a finished page
                // does not clear it.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                // Stops the swipe layout's refreshing spinner once the page finishes loading.
                view.getSwipeToLoadLayout().setRefreshing(false);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
                // The bar stays visible below 100 and hides at 100; for example, 40 shows the bar
                // at 40 percent.
                view.getProgressBar().setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        view.getErrorLayout().setVisibility(View.GONE);
        view.getProgressBar().setProgress(0);
        view.getProgressBar().setVisibility(View.VISIBLE);
        // The address is the API host's base URL with the page path appended, so it follows
        // whatever host ApiServiceFactory.HOST resolves to.
        view.getWebView().loadUrl(ApiServiceFactory.baseUrl(ApiServiceFactory.HOST) + "pages/editor.html");
    }

    @Override
    public void refreshData() {
        loadData();
    }
}
