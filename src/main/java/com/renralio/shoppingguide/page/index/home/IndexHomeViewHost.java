/*
 * Like IndexHomeRecyclerHost, but the recycler is a BetterRecyclerView, there is no refreshView,
 * and it adds the page's category id, the error, loading and reload views, and a sort-order view.
 * Together these give a category list page every view its logic touches.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renralio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexHomeViewHost {
    Activity getActivity();

    BetterRecyclerView getRecyclerView();

    String getCategoryId();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    TextView getCurrentNumText();

    TextView getTotalNumText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    GoodsListOrderByView getOrderByView();

    Button getReloadButton();

    View getCutLineView();
}
