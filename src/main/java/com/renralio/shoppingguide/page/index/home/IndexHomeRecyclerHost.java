/*
 * Lists what a home list page exposes: its activity, recycler view and grid layout manager,
 * swipe-to-load layout, the floating button with its current and total counters and to-top
 * control, a cut line, and a refreshView callback.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface IndexHomeRecyclerHost {
    Activity getActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    View getCutLineView();

    void refreshView();

    GridLayoutManager getGridLayoutManager();
}
