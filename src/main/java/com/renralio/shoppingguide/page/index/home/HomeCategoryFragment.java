/*
 * Shows one home-page category as a two-column goods grid with pull-to-refresh. A
 * CategoryPresenter does the list work and reads the views back through the IndexHomeViewHost
 * getters. newInstance stores the category id and name as arguments, and initRootView inflates the
 * layout and copies them into fields. onCreateView binds the views, and initView sets up the grid
 * and calls loadData, which acts only once the page is both visible and initialised. Visibility
 * callbacks start and end page statistics under the category name. The floating-button, counter,
 * to-top and cut-line views come from the indexHomeFragment field.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.home.presenter.CategoryPresenter;
import com.renralio.shoppingguide.page.index.home.presenter.CategoryPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.renralio.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatAgent;

public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexHomeViewHost {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in createPresenter; loadData and onRefresh dereference it, so it must exist before
     * initView or a refresh runs.
     */
    private CategoryPresenter presenter;
    /**
     * Built in initView; loadData reads its first visible position when the list already exists.
     */
    private GridLayoutManager layoutManager;
    /**
     * Stays "" unless initRootView finds a non-empty argument; the presenter reads it through
     * getCategoryId.
     */
    private String categoryId = "";
    private String categoryName = "";
    /**
     * A fresh instance created together with this fragment; every floating-control getter below
     * delegates to it.
     */
    IndexHomeFragment indexHomeFragment = new IndexHomeFragment();

    /**
     * 初始化方法
     */
    public static HomeCategoryFragment newInstance(String categoryName, int position) {
        // The tab position becomes the category id as a string, so position 3 is stored as "3" and
        // later returned by getCategoryId.
        Bundle arg = new Bundle();
        arg.putString("category_id", "" + position);
        // Concatenating with "" turns a null name into the text "null", which then passes the
        // isEmpty check in initRootView and becomes the category name.
        arg.putString("category_name", "" + categoryName);
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Page-end statistics are sent only while isPageStarted is set, and StatService uses the
        // same categoryName that onVisible passed when the page started.
        if (isPageStarted) {
            StatAgent.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
        }
    }

    @Override
    protected void loadData() {
        // Returns until both the visibility flag and isViewInited are true; initView sets
        // isViewInited right before calling here.
        if (!isVisibleToUser || !isViewInited) {
            return;
        }
        // Resets the presenter position to 1; on a revisit the else branch overwrites it with the
        // real scroll position.
        presenter.setCurrentPosition(1);
        // A null adapter marks the first load: the presenter builds the list, attaches listeners
        // and requests goods with 70002. Otherwise the position is only synced, for example to 12
        // if item 12 is the first visible.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.initListeners();
            // first load
            presenter.loadGoodsList(70002);
        } else {
            int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
            presenter.setCurrentPosition(firstVisibleItem);
        }
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns per row; the decoration receives 10005 and 5 as its spacing arguments.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getContext().getApplicationContext(), 10005, 5));
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Must be set before loadData, whose guard would otherwise return without loading.
        isViewInited = true;
        loadData();
    }

    @Override
    public void createPresenter() {
        presenter = new CategoryPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        return indexHomeFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return indexHomeFragment.getLinearFloatBtnNum();
    }

    @Override
    public TextView getCurrentNumText() {
        return indexHomeFragment.getTvFloatBtnNumCurrent();
    }

    @Override
    public TextView getTotalNumText() {
        return indexHomeFragment.getTvFloatBtnNumTotal();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Populates the @Bind fields from the view the superclass returns; they stay null until
        // this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return indexHomeFragment.getLinearToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getCutLineView() {
        return indexHomeFragment.getCutLineView();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // StatAgent gets a fixed prefix joined to the category name, while StatService and
        // PageTrackUtil get the bare category name.
        StatAgent.onPageStart("\u9996\u9875\u5217\u8868_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageTrackUtil.track(getPageName(), categoryName);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // Expects arguments set by newInstance; a fragment created without them would fail on
        // getArguments() here.
        String argCategoryId = this.getArguments().getString("category_id");
        // Missing or empty arguments leave the "" defaults in place.
        if (!TextUtils.isEmpty(argCategoryId)) {
            categoryId = argCategoryId;
        }
        String argCategoryName = this.getArguments().getString("category_name");
        if (!TextUtils.isEmpty(argCategoryName)) {
            categoryName = argCategoryName;
        }
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.debug("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs the generated unbind, nulling every bound view field once the view is gone.
        ButterKnife.unbind(this);
    }

    /**
     * Called by the swipe layout after a pull-down, registered in initView. It reloads with 70001
     * rather than the first-load 70002, and leaves the current position unchanged.
     */
    @Override
    public void onRefresh() {
        // refresh
        presenter.loadGoodsList(70001);
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
