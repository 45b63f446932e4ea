/*
 * Shows one category's list of goods inside a swipe layout and leaves the loading to a
 * SnapUpListPresenter, which it creates with itself as the SnapUpListView. initRootView inflates
 * the layout and reads the category id, and onCreateView binds the view fields. initView
 * configures the RecyclerView, marks the fragment prepared and calls lazyLoad, which starts the
 * first load only when the fragment is both visible and prepared. The floating counter and to-top
 * getters do not use this fragment's own views: they return the static views that
 * SnapUpNewActivity stored.
 */
package com.renralio.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.renralio.shoppingguide.page.rank.presenter.SnapUpListPresenterApi;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.renralio.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment extends BaseFragment implements SnapUpListView, OnRefreshListener, OnItemClickListener {
    /**
     * Static, so every instance shares one value. onResume() sets it to 0 and onPause() sets it to 1.
     */
    public static int pageState = 0;      // 页面的状态
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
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
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Stays -1 until initRootView copies the "cid" argument in, so getCategoryId reports -1 before
     * the root view is built.
     */
    private int categoryId = -1;      // 分类 id
    private SnapUpListPresenterApi presenter;
    private LinearLayoutManager layoutManager;
    /**
     * The float getters called through this field are static in SnapUpNewActivity. They return the
     * views stored by the latest SnapUpNewActivity.onCreate, never anything held by this object.
     */
    SnapUpNewActivity activity = new SnapUpNewActivity();

    /**
     * cid is stored boxed as an Integer. initRootView reads it back with getInt, which returns the
     * same value because the stored object is an Integer.
     */
    public static SnapUpListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putSerializable("cid", cid);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageState = 0;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isActive) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisible);
        if (isVisible) {
            // 显示
            if (isPrepared) {
                // Position 1 is set on every visible, prepared pass. When an adapter already
                // exists it is replaced by the first visible row, e.g. 12 if row 12 is at the top,
                // or -1 if no row is laid out.
                presenter.setPosition(1);
                // A null adapter means nothing has been shown yet, so this is the first load: the
                // presenter is initialised and asked to load with code 70004. The load is skipped
                // while mActivity is null, and the next lazyLoad that finds an activity retries it
                // because the adapter is still null.
                if (recyclerGoodsList.getAdapter() == null) {
                    if (mActivity != null) {
                        presenter.init();
                        presenter.loadData(70004);
                    }
                } else {
                    presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
                }
            }
        }
    }

    @Override
    protected void initView() {
        // 对 RecyclerView 的配置
        recyclerGoodsList.setHasFixedSize(true);
        // The layout manager must exist before lazyLoad below can reach its branch that reads the
        // first visible position.
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));
        // 对懒加载状态的设置
        isPrepared = true;
        // 对懒加载代码的调用
        lazyLoad();
        // 对 Swipe 的配置(设置下拉刷新监听, 下拉刷新不启用)
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The refresh listener stays registered but the pull gesture is off, so a user pull does
        // not reach onRefresh while this remains false.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    @Override
    public void initPresenter() {
        // lazyLoad and onRefresh both dereference presenter, so this must have run before either
        // is called.
        presenter = new SnapUpListPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Fields are bound from the root view that super returns. onDestroyView() unbinds them, and after that
        // they are null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // This and the other float getters return null before any SnapUpNewActivity.onCreate and
        // after the owning activity's onDestroy has cleared the statics.
        return activity.getFloatButtonLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return activity.getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return activity.getTotalNumText();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isActive) {
            // Uses the same page name string as SnapUpNewActivity.onResume, and runs only while
            // isActive is set.
            PageTrackUtil.trackPage(getContext(), "\u699c\u5355");
            LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
        // getArguments() is null for a fragment not built through newInstance, and this line then
        // throws.
        categoryId = getArguments().getInt("cid");
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getCategoryId() {
        return this.categoryId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onRefresh() {
        // Reloads with code 70001, unlike the 70004 used for the first load in lazyLoad.
        presenter.loadData(70001);
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return activity.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return activity.getFloatToTopLayout();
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
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageState = 1;
    }

}
