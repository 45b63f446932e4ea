/*
 * Robolectric tests of the editor tab, tab 4 of the start screen, which shows a page from the stub
 * server in a WebView. setUp opens the tab and keeps the controller so a test can destroy the
 * activity. ShadowWebView records the last loaded URL and the pause and destroy calls. It also
 * returns the app's chrome and web clients, so tests fire progress and error callbacks directly
 * without loading any real page.
 */
package com.renralio.shoppingguide.page.index.editor;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    private String page;
    private ViewGroup tabBar;
    private View root;
    private WebView webView;
    private ActivityController<IndexActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The URL the tab is expected to load, built from the server's base.
        page = TestSupport.startServer() + "pages/editor.html";
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        IndexActivity activity = controller.get();
        tabBar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        tabBar.getChildAt(4).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexEditorSayFragment) {
                root = f.getView();
            }
        }
        // In this layout the web view carries the swipe_target id.
        webView = (WebView) root.findViewById(R.id.swipe_target);
    }

    @Test
    public void loadsEditorPageAndFollowsTab() {
        ShadowWebView web = shadowOf(webView);
        View progress = root.findViewById(R.id.progress_webview_editor_say);
        assertEquals(page, web.getLastLoadedUrl());
        // The progress bar is visible while loading, and progress 100 hides it.
        assertEquals(View.VISIBLE, progress.getVisibility());
        web.getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
        tabBar.getChildAt(0).performClick();
        // Switching to another tab pauses the web view.
        assertTrue(web.wasOnPauseCalled());
    }

    @Test
    public void errorShowsPanelAndReloadAsksAgain() {
        ShadowWebView web = shadowOf(webView);
        View panel = root.findViewById(R.id.linear_error_reload);
        // Error code -2 is reported for the editor page itself, which brings up the error panel.
        web.getWebViewClient().onReceivedError(webView, -2, "host lookup", page);
        assertEquals(View.VISIBLE, panel.getVisibility());
        // Loading another URL first makes the next assertion prove that the reload button loads
        // the editor page again.
        webView.loadUrl("about:blank");
        root.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(page, web.getLastLoadedUrl());
        assertEquals(View.GONE, panel.getVisibility());
    }

    @Test
    public void closingTheStartPageDestroysTheWebView() {
        controller.pause().stop().destroy();
        // Destroying the activity must destroy the web view.
        assertTrue(shadowOf(webView).wasDestroyCalled());
    }
}
