/*
 * Shows a page whose top navigation list, tab strip and view pager are filled by an
 * IndexNineLoader presenter, which reaches them through the IndexNineView getters. createView
 * inflates the layout and picks out the refresh layout, coordinator and app bar. initView then
 * adds the tab strip, finds the floating-button views and ties pull-to-refresh to the app bar
 * offset before it tries the first load. A load starts only when the page is both prepared and
 * visible to the user and the pager still has no adapter. The floating-button and scrolling views
 * sit in static fields open to other code, and onDestroyView releases them.
 */
package com.renralio.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.nine.presenter.IndexNineLoader;
import com.renralio.shoppingguide.page.index.nine.presenter.IndexNineLoaderImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.xckj.stat.sdk.agent.StatAgent;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, IndexNineView {
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Not bound by ButterKnife; initView finds it inside the inflated indicator layout, so
     * getTabLayout returns null before initView has run.
     */
    private CustomTabLayout tabLayout;
    /**
     * This fragment's own pull-to-refresh layout. The static view fields below point at the views
     * of the most recently created instance; a later instance overwrites them, and onDestroyView() clears them
     * while they are still its own.
     */
    public SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Created in initPresenter; loadDataIfVisible and onRefresh call it directly, so initPresenter
     * must run before either.
     */
    IndexNineLoader presenter;

    //悬浮按钮
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatBtnToTopLayout;
    private static TextView floatBtnNumCurrentText;
    private static TextView floatBtnNumTotalText;

    //滑动部分
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset the app bar reported to the listener set in initView: 0 when fully expanded,
     * negative as it collapses.
     */
    public static int verticalOffset =0;

    /**
     * These static accessors return whatever the latest initView stored, or null before any
     * initView and after onDestroyView has cleared them.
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

    /**
     * The event is ignored and only the key code is tested: the result is true for every key
     * except back.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the key "tag" in the bundle handed to setArguments.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNineLoaderImpl(this);
    }

    @Override
    protected void loadDataIfVisible() {
        // Both flags must be true. initView calls this right after setting isPrepared, so a page
        // that is already visible loads at that point.
        if (isUserVisible && isPrepared){
            // Any exception from the adapter check or from the load is caught and dropped here.
            try {
                // Loads only while the pager has no adapter, so once an adapter is set, later
                // calls here do nothing; 70002 is passed to loadData as is.
                if (viewpager.getAdapter() == null)
                    presenter.loadData(70002);
            }catch (Exception e){}
        }
    }
    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts a stat page record named by the class name plus a suffix; onInvisible ends it
        // only when isPageStarted is true.
        StatAgent.onPageStart(getClass().getSimpleName() + "_九块九");
        PageTrackUtil.trackPage(getContext(),"9块9");
    }
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isPageStarted)
            StatAgent.onPageEnd();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //View获取
    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }


    /**
     * rootView, swipeToLoadLayout and appBarLayout are assigned in createView, and indicatorBase
     * must already be bound, so both must happen before this method runs.
     */
    @Override
    protected void initView() {

        // The tab layout is inflated with indicatorBase as parent for its layout params but not
        // attached, then added explicitly so it is attached once; the CustomTabLayout is then
        // found inside it.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled and is enabled only after the listener below reports an offset
        // of 0 or more.
        swipeToLoadLayout.setRefreshEnabled(false);

        //获取悬浮按钮
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrentText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = rootView.findViewById(R.id.tv_float_btn_num_total);

        //只有AppBar完全展开时才允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Example: an offset of 0 with the bar fully open enables refresh, while -120
                // after scrolling up disables it. The public static verticalOffset is updated on
                // every report.
                IndexNineNewFragment.verticalOffset =offset;
                if (IndexNineNewFragment.verticalOffset >=0){
                    swipeToLoadLayout.setRefreshEnabled(true);
                }else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }
        });

        // Set before the call so the check in loadDataIfVisible can pass.
        isPrepared =true;
        loadDataIfVisible();



    }

    @Override
    public Activity getActivity() {
        return  activity;
    }

    //View相关
    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container and stored in rootView rather than returned;
        // initView and onDestroyView look views up in it.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        //滑动部分
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解绑定
        ButterKnife.unbind(this);
        // Lets go of the views, unless a newer instance has taken the statics.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            floatBtnLayout = null;
            floatBtnNumLayout = null;
            floatBtnToTopLayout = null;
            floatBtnNumCurrentText = null;
            floatBtnNumTotalText = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    //下拉刷新
    @Override
    public void onRefresh() {
        // This can only fire while the offset listener in initView has refresh enabled.
        presenter.refresh();
    }

    //返回View
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
