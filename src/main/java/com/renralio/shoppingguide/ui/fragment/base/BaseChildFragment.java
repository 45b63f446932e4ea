/*
 * Tracks one condition: the view is built, the fragment is resumed, the user-visible hint is set
 * and it is not hidden. When that turns true it fires onVisible and onPageVisible, and when it
 * turns false it fires onInvisible and onPageHidden. Every lifecycle callback that can change one
 * of these parts calls updateShown, which acts only on a change, so the same pair of hooks never
 * runs twice in a row. The many protected flags are mirrors written from that single result.
 */
package com.renralio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index tabs. The subclass inflates rootView in one of the inflate hooks; the base binds
 * it, runs the setup hooks, and runs the load hooks each time the tab is shown (not hidden, resumed
 * and its view built).
 */
public class BaseChildFragment extends Fragment {

    /**
     * Static, so it holds the activity of whichever fragment of any subclass attached most
     * recently.
     */
    protected static Activity activity;
    protected View rootView;

    /**
     * These flags are written in groups: the first four to the shown state, the next three when
     * the view is built or torn down, and the last two on page start or end; nothing here reads
     * them.
     */
    protected boolean isVisible;
    protected boolean isVisibleToUser;
    protected boolean isUserVisible;
    protected boolean canLoad;
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean isReady;
    protected boolean isPageStarted;
    protected boolean hasPageStarted;

    /**
     * These two private flags, together with the framework's hint and hidden state, are what
     * updateShown reads.
     */
    private boolean viewReady;
    private boolean resumed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initPresenter runs before any inflate hook. One of the five inflate hooks must assign
        // rootView, because it is bound and returned right after them.
        initPresenter();
        inflateLayout(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        initView(inflater, container, savedInstanceState);
        createView(inflater, container, savedInstanceState);
        inflateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initViews();
        initView();
        setListeners();
        bindEvents();
        // The view flags are set only after all setup hooks, so the load hooks never run while the
        // view is still being set up.
        isPrepared = isViewCreated = isReady = viewReady = true;
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateShown();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        updateShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        // This runs while viewReady is already false, so the hidden hooks fire before the view
        // flags are cleared.
        updateShown();
        isPrepared = isViewCreated = isReady = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyFragment();
    }

    private void updateShown() {
        // Example: for a resumed, unhidden tab with a built view whose pager hint is false, shown
        // is false; setting the hint to true flips it and runs the load hooks.
        boolean shown = viewReady && resumed && getUserVisibleHint() && !isHidden();
        // No change means no hooks: a hidden tab that pauses and resumes stays not shown both
        // times, so nothing runs.
        if (shown == isVisibleToUser) {
            return;
        }
        isVisible = isVisibleToUser = isUserVisible = canLoad = shown;
        if (shown) {
            onVisible();
            onPageVisible();
            // The page flags are set after the hooks run, so they still read false inside
            // onVisible.
            isPageStarted = hasPageStarted = true;
        } else {
            onInvisible();
            onPageHidden();
            isPageStarted = hasPageStarted = false;
        }
    }

    public void initPresenter() {
    }

    public void onDestroyFragment() {
    }

    /**
     * All the load hooks run in this order every time the tab becomes shown, not only the first
     * time.
     */
    protected void onVisible() {
        lazyLoad();
        loadData();
        loadDataIfReady();
        loadDataIfVisible();
        ensureReady();
        onPrepareData();
    }

    protected void onInvisible() {
    }

    protected void onPageVisible() {
    }

    protected void onPageHidden() {
    }

    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initViews() {
    }

    protected void initView() {
    }

    protected void setListeners() {
    }

    protected void bindEvents() {
    }

    protected void lazyLoad() {
    }

    protected void loadData() {
    }

    protected void loadDataIfReady() {
    }

    protected void loadDataIfVisible() {
    }

    protected void ensureReady() {
    }

    protected void onPrepareData() {
    }
}
