/*
 * Lists the views and services the HotSearchCache presenter takes from the home fragment, which
 * passes itself in initPresenter: the category grid, the floating ad image and drag view, the
 * search hint text, the tab strip, the pager with its child fragment manager, the cut-line
 * indicator, the error and float-close layouts, and the host activity.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralio.shoppingguide.ui.widget.DragFloatView;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.MyGridView;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeFragmentViews {
    MyGridView getGoodsGrid();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    TextView getSearchDesc();

    View getCutLineIndicator();

    Activity getHostActivity();

    FragmentManager getPageManager();

    HackyViewPager getViewPager();

    CustomTabLayout getCustomTabLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();
}
