/*
 * Shows the home page's pick list as a two-column grid with pull-to-refresh. A PickPresenter loads
 * the goods and reaches the views through the IndexHomeRecyclerHost getters. The floating controls
 * and cut line come from static accessors on IndexHomeFragment. refreshView and onRefresh also
 * call IndexHomeFragment's static refresh methods, and onRefresh additionally asks the hosting
 * IndexActivity to refresh its state and config. isShowTop and isOtherBuyTimerStarted follow
 * visibility and loading and appear in the lifecycle debug logs.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.home.presenter.PickPresenter;
import com.renralio.shoppingguide.page.index.home.presenter.PickPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.renralio.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomePickFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        AdapterView.OnItemClickListener, OnRefreshListener, IndexHomeRecyclerHost {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;


    private PickPresenter presenter;
    private GridLayoutManager layoutManager;
    /**
     * Set true by every loadData call that passes the guard; logged alongside isShowTop.
     */
    private boolean isOtherBuyTimerStarted = false;
    private String pageName;

    /**
     * True after onVisible or loadData, and false after onInvisible.
     */
    private boolean isShowTop = false;

    /**
     * Set true by loadData once the guard passes.
     */
    private boolean isDataRequested = false;


    /**
     * 初始化方法
     */
    public static HomePickFragment newInstance(String pageName) {
        // The page name is stored under "page_name"; initView reads it and onVisible passes it to
        // PageTrackUtil as the tracking label.
        Bundle arg = new Bundle();
        arg.putString("page_name", pageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.debug("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Also checks mActivity, which the category fragment does not. Statistics end under the
        // same fixed label that onVisible starts with StatService.
        if (isPageStarted && mActivity != null) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "\u9996\u9875");
        }
    }

    @Override
    protected void loadData() {
        if (!isVisibleToUser || !isViewInited) {
            return;
        }
        // Resets the position to 1; on a revisit the else branch replaces it with the first
        // visible item.
        presenter.setCurrentPosition(1);
        isOtherBuyTimerStarted = true;
        isDataRequested = true;
        isShowTop = true;
        // A null adapter means nothing has loaded yet, so the goods are requested; otherwise only
        // the scroll position is passed to the presenter.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.loadGoodsList();
        } else {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            presenter.setCurrentPosition(firstVisibleItem);
        }

    }


    @Override
    protected void initView() {
        // Requires arguments from newInstance; a missing "page_name" leaves pageName null for
        // tracking.
        pageName = this.getArguments().getString("page_name");
        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getContext().getApplicationContext(), 5));
        isViewInited = true;
        // Runs the first load before the refresh listener is attached on the next line; loadData
        // does not use that listener.
        loadData();
        mSwipeToLoadLayout.setOnRefreshListener(this);

    }


    @Override
    public void createPresenter() {
        presenter = new PickPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Static accessor, so the view comes from IndexHomeFragment at class level rather than
        // from anything this fragment owns.
        return IndexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return IndexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return IndexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeFragment.getLinearToTop();
    }

    @Override
    public View getCutLineView() {
        return IndexHomeFragment.getCutLineView();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void refreshView() {
        // Delegates the whole refresh to IndexHomeFragment's static refreshAll.
        IndexHomeFragment.refreshAll();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
        // Skips all statistics when no activity is attached; the StatAgent and StatService labels
        // here are fixed, and only the tracking label varies.
        if (mActivity != null) {
            //每次显示的时候都是true
            isShowTop = true;
            StatAgent.onPageStart("\u9996\u9875\u5217\u8868_\u7cbe\u9009");
            StatService.onPageStart(mActivity.getApplicationContext(), "\u9996\u9875");
            PageTrackUtil.track(getPageName(), pageName);
        }


    }


    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind so that the bound view fields return to null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Refreshes IndexHomeFragment's data first, then reloads this list, then refreshes the
        // activity.
        IndexHomeFragment.refreshData();
        presenter.loadGoodsList();
        // The cast assumes the fragment is hosted by IndexActivity; any other context throws
        // ClassCastException here.
        IndexActivity indexActivity = (IndexActivity) getContext();
        indexActivity.refreshIndexState();
        indexActivity.refreshIndexConfig();
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isOtherBuyTimerStarted);
    }
}
