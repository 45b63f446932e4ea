/*
 * Declares the getters that SnapUpListFragment implements and exposes to the SnapUpListPresenter
 * it creates with itself. They return the list widgets, the swipe layout, the empty, error and
 * loading layouts, the floating counter and to-top views, the host activity and the category id.
 */
package com.renralio.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView {
    LinearLayoutManager getLayoutManager();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    Activity getHostActivity();

    RelativeLayout getEmptyBaseLayout();

    BetterRecyclerView getRecyclerView();

    int getCategoryId();

    LinearLayout getErrorReloadLayout();

    Button getErrorReloadButton();

    LinearLayout getLoadingLayout();

}
