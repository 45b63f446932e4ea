/*
 * Shows a page in a web view under a pull-to-refresh layout and hands loading, refreshing and view
 * setup to IndexEditorPresenterImpl, which reaches the views through the IndexEditorView getters.
 * inflateLayout creates the view tree and finds the web view, initData then starts the presenter,
 * and onDestroyView unbinds the views and destroys the web view. Visibility changes record page
 * start and end with two statistics agents and resume or pause the web view.
 */
package com.renralio.shoppingguide.page.index.editor;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.editor.presenter.IndexEditorPresenter;
import com.renralio.shoppingguide.page.index.editor.presenter.IndexEditorPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import im.delight.android.webview.AdvancedWebView;

public class IndexEditorSayFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexEditorView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;//刷新上拉加载控件
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;//加载进度条
    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;//标题
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;//错误加载的重新加载按钮
    /**
     * Assigned by each inflateLayout and destroyed with the view in onDestroyView.
     */
    AdvancedWebView webView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    /**
     * Each fragment's own presenter, so refresh and load act for this fragment's views.
     */
    private IndexEditorPresenter presenter;

    /**
     * The tag goes into the arguments bundle under the key "tag", so it travels with the fragment
     * when the framework recreates it.
     */
    public static IndexEditorSayFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyFragment() {
        super.onDestroyFragment();
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its view; initData calls presenter methods, so this
        // must have run before initData.
        presenter = new IndexEditorPresenterImpl(this);
    }

    @Override
    protected void loadDataIfReady() {
        if (isVisible && !isPrepared) {
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // 百度统计页面开始
        StatService.onPageStart(getActivity().getApplicationContext(), "小编说");
        // Both statistics agents record the same page start; the second one keys it by class name
        // plus a suffix.
        StatAgent.onPageStart(getClass().getSimpleName() + "_小编说");
        // webView is null until inflateLayout has run, so the resume is skipped if visibility
        // comes first.
        if (webView != null)
            webView.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Any exception from the statistics calls or the pause is caught and logged, so hiding the
        // page never fails on them.
        try {
            // 百度统计页面结束
            StatService.onPageEnd(getActivity(), "小编说");
            StatAgent.onPageEnd();
            if (webView != null)
                webView.onPause();
        } catch (Exception e) {
            LogUtil.e("IndexPersonalFragment-->" + e.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // tvWebTitle and mSwipeToLoadLayout are dereferenced here, so the bindings must already be
        // in place; the refresh listener is registered before the first load is started.
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        presenter.initViews();
        presenter.loadData();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, container, false);
        // Found by id swipe_target instead of through @Bind, so it is assigned here on each
        // inflation.
        webView = rootView.findViewById(R.id.swipe_target);
        isPrepared = true;
        loadDataIfReady();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound views before the web view is destroyed; the presenter getters for
        // those views return null after this.
        ButterKnife.unbind(this);
        webView.destroy();
    }

    @Override
    public void onRefresh() {
        presenter.refreshData();
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
