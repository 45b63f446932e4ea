/*
 * Declares the three getters SnapUpNewActivity implements for the SnapUpPresenter it creates with
 * itself: its activity, view pager and tab layout.
 */
package com.renralio.shoppingguide.page.rank;

import com.renralio.shoppingguide.ui.activity.base.BaseActivity;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpNewView {

    BaseActivity getBaseActivity();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

}
