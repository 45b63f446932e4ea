/*
 * Drives a page's lifecycle through empty hooks that subclasses fill in. onCreateView runs the
 * inflate and presenter hooks and returns whichever root they set. onViewCreated runs the setup
 * hooks, marks the view ready and re-checks visibility. Every callback that can change what the
 * user sees goes through updateShown. That method calls onVisible (the load hooks, then
 * trackPageView) or onInvisible only when the combined shown state flips, and copies that state
 * into the visibility flags.
 */
package com.renralio.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list and search pages. The subclass inflates its root in one of the inflate hooks,
 * sets itself up in a setup hook once its views are bound, and loads in a load hook. The page
 * counts as shown when it is the visible page, not hidden, resumed and its view is built; the load hooks
 * run each time it is shown.
 */
public class BaseFragment extends Fragment {

    /**
     * Set in onAttach by casting the context, so the host must be an Activity.
     */
    protected Activity mActivity;
    protected View rootView;
    protected View mRootView;
    protected View contentView;

    /**
     * Assigned, together with isShowing, isFragmentVisible, isVisible and isActive, only in
     * updateShown. They hold the last computed shown state, not the raw hint passed to
     * setUserVisibleHint, whose parameter shadows this field.
     */
    protected boolean isVisibleToUser;
    protected boolean isShowing;
    protected boolean isFragmentVisible;
    protected boolean isVisible;
    protected boolean isActive;
    protected boolean isPrepared;
    protected boolean isViewCreated;
    protected boolean isViewInited;
    protected boolean isPageStarted;
    protected boolean isPageTracked;

    /**
     * These are the two private inputs to updateShown. The other two are the user hint and the
     * hidden flag, which are read from Fragment itself.
     */
    private boolean viewReady;
    private boolean resumed;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All six hooks run in this order whether or not an earlier one set a root. The first
        // non-null of rootView, mRootView and contentView is returned, or null if none was set.
        createView(inflater, container, savedInstanceState);
        initViews(inflater, container, savedInstanceState);
        initRootView(inflater, container, savedInstanceState);
        createContentView(inflater, container, savedInstanceState);
        initPresenter();
        createPresenter();
        return rootView != null ? rootView : mRootView != null ? mRootView : contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initRecyclerView();
        initView();
        setupListeners();
        initData();
        // The flags go up only after the setup hooks, so no load hook can run against views that
        // are not yet set up.
        isPrepared = isViewCreated = isViewInited = viewReady = true;
        // Usually shown stays false here because onResume has not run yet, so the first onVisible
        // then comes from onResume.
        updateShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateShown();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateShown();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        updateShown();
        // Checked after updateShown, so onFragmentResume sees the shown state that already
        // includes this resume.
        if (isVisibleToUser) {
            onFragmentResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        onFragmentPause();
        resumed = false;
        updateShown();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing viewReady before updateShown means a shown page gets onInvisible while its
        // views still exist.
        viewReady = false;
        updateShown();
        isPrepared = isViewCreated = isViewInited = false;
    }

    private void updateShown() {
        boolean shown = viewReady && resumed && getUserVisibleHint() && !isHidden();
        // Acting only on a change keeps repeated callbacks from reloading. For example,
        // setUserVisibleHint(true) arriving twice while resumed runs onVisible once.
        if (shown == isVisibleToUser) {
            return;
        }
        isVisibleToUser = isShowing = isFragmentVisible = isVisible = isActive = shown;
        if (shown) {
            onVisible();
            isPageStarted = isPageTracked = true;
        } else {
            onInvisible();
            isPageStarted = isPageTracked = false;
        }
    }

    public String getPageName() {
        return getClass().getSimpleName();
    }

    public Activity getHostActivity() {
        return mActivity;
    }

    protected void onVisible() {
        lazyLoad();
        onLazyLoad();
        loadGoods();
        loadData();
        trackPageView();
    }

    protected void onInvisible() {
    }

    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    public void createPresenter() {
    }

    protected void initRecyclerView() {
    }

    protected void initView() {
    }

    protected void setupListeners() {
    }

    protected void initData() {
    }

    protected void lazyLoad() {
    }

    protected void onLazyLoad() {
    }

    protected void loadGoods() {
    }

    protected void loadData() {
    }

    protected void trackPageView() {
    }

    public void onFragmentResume() {
    }

    public void onFragmentPause() {
    }
}
