/*
 * Lists what the goods-list presenter takes from its screen: the activity, the list and its layout
 * manager, the refresh layout, the round shown, and the empty, loading, error, float and app-bar
 * views. IndexDdqNewListFragment implements it and passes itself to IndexDdqListPresenterImpl.
 */
package com.renralio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Activity getListActivity();

    BetterRecyclerView getRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyLayout();

    /**
     * In IndexDdqNewListFragment these float views come from IndexDdqNewFragment and are shared,
     * not views of the list itself.
     */
    RelativeLayout getFloatButtonLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();


    /**
     * 获取控件;
     */

    LinearLayout getErrorLinearLayout();
    LinearLayout getLoadingLayout();
    Button getErrorButton();
}
