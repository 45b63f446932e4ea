/*
 * Declares what a host screen exposes: its activity, a recycler-based indicator, a pager, a
 * fragment manager, and its tab bar, loading and error-reload views.
 */
package com.renralio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqNewView {

    Activity getHostActivity();

    RecyclerIndicatorView getIndicatorView();

    HackyViewPager getViewPager();

    FragmentManager getSupportFragmentManager();

    LinearLayout getLoadingLayout();

    RelativeLayout getTabBarLayout();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();


}
