/*
 * Hosts a tabbed page with a tab bar, an indicator, a pager, loading and error-reload panels and a
 * back button, and hands them to a DdqActivityPresenter through the IndexDdqNewView getters.
 * initPresenter creates the presenter, and initView then wires the back click and calls
 * presenter.loadData, so the presenter must exist before initView runs. initView also stores the
 * floating-button views, the coordinator layout and the app bar layout in static fields and keeps
 * appBarOffset current from the app bar's listener. DdqListFragment reads these statics, and
 * onDestroy clears them only while they still belong to this instance.
 */
package com.renralio.shoppingguide.page.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.ddq.presenter.DdqActivityPresenterImpl;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.renralio.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.renralio.shoppingguide.ui.activity.base.BaseActivity;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.renralio.shoppingguide.util.PageTrackUtil;

public class DdqActivity extends BaseActivity implements IndexDdqNewView {
    private DdqActivityPresenter presenter;
    private String title = "Title";
    @Bind(R.id.linear_left_back)LinearLayout linear_left_back;
    @Bind(R.id.relative_tab_bac)RelativeLayout relativeTabBac;//标签背景
    @Bind(R.id.recycler_indicator) RecyclerIndicatorView recIndicator;//指示器
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading) LinearLayout linearLoading;
    /* error reminder begin */
    @Bind(R.id.image_error_reminder)ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)Button btnErrorReload;
    @Bind(R.id.linear_error_reload)LinearLayout linearErrorReload;
    /* error reminder end */

    /* float navigation begin */
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    /**
     * These statics are null until initView runs. After that they hold the views from the most
     * recent initView until that activity is destroyed, and DdqListFragment reads them through
     * these getters.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }
    /* float navigation end */

    /* coordinator layout begin */
    public static CoordinatorLayout coordinatorLayout;
    /**
     * Public and static, so other classes can read these directly as well as through the getters
     * below.
     */
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset reported by the app bar listener; stays 0 until the first callback and
     * is not reset in onDestroy.
     */
    public static int appBarOffset = 0;

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }
    /* coordinator layout end */

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Each call overwrites whatever statics an earlier DdqActivity left behind; the layout
        // must contain these ids, since a missing app_bar_layout makes the listener registration
        // below throw.
        floatBtnLayout = findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = findViewById(R.id.tv_float_btn_num_total);

        coordinatorLayout = findViewById(R.id.coordinatorLayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses, so a collapsed bar with a 200 px scroll range stores -200.
                appBarOffset = verticalOffset;
            }
        });


        // The activity is the click listener itself, so the click is routed to onClick below.
        linear_left_back.setOnClickListener(this);
        // Runs last so the presenter finds every view and static above already in place.
        presenter.loadData();
    }

    //监听页面上控件的点击并做相应的处理
    @Override
    public void onClick(View view) {
        // Only the back button is handled; any other id passes through the switch with no effect.
        switch (view.getId()) {
            case R.id.linear_left_back:
                this.closePage();
                break;

        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this activity's views, unless a newer DdqActivity has already taken the statics.
        if (appBarLayout == findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            floatBtnNumCurrent = null;
            floatBtnNumTotal = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records a page view with a fixed page name on every resume, including returns from other
        // screens.
        PageTrackUtil.trackPage(getApplicationContext(), "哚哚抢");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_ddq_new;
    }

    @Override
    public void initPresenter() {
        // Passing this lets the presenter call back into the view getters; it has to be set before
        // initView, which calls loadData on it.
        presenter = new DdqActivityPresenterImpl(this);
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    //关闭页面
    public void closePage() {
        // Ending the activity leads to onDestroy, which releases the statics if this instance
        // still owns them.
        finish();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
