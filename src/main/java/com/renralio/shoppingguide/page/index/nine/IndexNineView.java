/*
 * Gives the nine-yuan loader its host fragment's views, activity and child fragment manager, so
 * the loader can fill the page without holding the fragment itself.
 */
package com.renralio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What IndexNineLoader gets from IndexNineNewFragment.
 */
public interface IndexNineView {

    RecyclerView getRecyclerNavigation();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    LinearLayout getErrorReloadLayout();

    SwipeToLoadLayout getSwipeToLoadLayout();

    FrameLayout getIndicatorBase();

    /**
     * The loader treats a null value here as the page being unbound and drops any reply that
     * arrives.
     */
    LinearLayout getLinearLoading();

    Button getBtnErrorReload();

    Activity getActivity();

    FragmentManager getChildFragmentManager();
}
