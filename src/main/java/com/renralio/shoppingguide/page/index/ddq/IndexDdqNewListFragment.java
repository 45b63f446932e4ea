/*
 * Shows one rush-buy round's goods list inside a swipe-to-refresh layout and hands its views to a
 * presenter that loads and displays the data. newInstance stores the round in the arguments,
 * initViews inflates the layout and reads the round back, onCreateView binds the view fields, and
 * initPresenter builds the presenter around this fragment. Loading is lazy: onVisible sets up the
 * list once, marks the view created and calls lazyLoad, which loads only while visible and while
 * no adapter exists. Pull-down refresh reloads through the presenter, and drags on the refresh
 * layout use IndexDdqNewFragment's shared offset to choose between expanding its app bar and
 * allowing refresh.
 */
package com.renralio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.renralio.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.renralio.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 描述: 限时抢购页面
 */

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, IndexDdqNewListView {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and set to null by unbind in
     * onDestroyView, so they can be used only while the view exists.
     */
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
     * Created once in onVisible, so it stays null until the fragment is first shown, and
     * getLayoutManager returns it as is.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Created in initPresenter, and lazyLoad and onRefresh both call it, so both depend on
     * initPresenter having run first.
     */
    private DdqListPresenter presenter;

    /**
     * Replaced in initViews by the round from the arguments; this empty default only holds before
     * that.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();

    private int position = 0;

    public IndexDdqNewListFragment() {
    }

    /**
     * 获取实例的方法
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        // The key must match the one initViews reads back.
        args.putSerializable("rushBuyRound", rushBuyRound);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static, so one value is shared by every instance of this fragment. onResume sets it to 0 and
     * onPause sets it to 1.
     */
    public static int isPaused = 0;

    @Override
    public void onResume() {
        super.onResume();
        isPaused = 0;
    }

    @Override
    protected void initPresenter() {
        super.initPresenter();
        presenter = new IndexDdqListPresenterImpl(this);
        if (isVisibleToUser&&rushBuyRound.getRound_show()!=null){
        }

    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. onVisible sets isViewCreated just before calling here, so a call
        // while the fragment is hidden does nothing.
        if (!isFragmentVisible || !isViewCreated) {
            return;
        }

        // Position 1 is set first, and the else branch below overrides it with the first visible
        // row once a list is showing.
        presenter.setPosition(1);
        // No adapter means nothing has been loaded yet, so only the first visit with an attached
        // activity runs init and loadData with 70004. Later visits keep the loaded list.
        if (recyclerGoodsList.getAdapter() == null) {
            if (mActivity != null) {
                presenter.init();
                presenter.loadData(70004);
            }
        } else {
            presenter.setPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onVisible() {

        // Set up once per view, so the gap and the scroll position stay on later visits.
        if (recyclerGoodsList.getLayoutManager() == null) {
            recyclerGoodsList.setHasFixedSize(true);

            layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

            recyclerGoodsList.setLayoutManager(layoutManager);

            recyclerGoodsList.addItemDecoration(
                    new SpaceItemDecoration(
                            getActivity().getApplicationContext(), 10018, 15));
        }

        isViewCreated = true;
        lazyLoad();

        // The refresh listener and touch handler are set again on every visit, replacing the
        // earlier ones.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int rawX = (int) event.getRawX();
                int rawY = (int) event.getRawY();
                int offsetX = 0;
                int offsetY = 0;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Each gesture measures its moves from its own start.
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Example: a press at rawY 500 followed by a move to 520 gives offsetY 20,
                        // a downward drag. The last point then becomes 520, so the next move
                        // measures only its own step.
                        offsetX = rawX - lastTouchX;
                        offsetY = rawY - lastTouchY;
                        lastTouchX = rawX;
                        lastTouchY = rawY;
                        if (offsetY > 0) {

                            // On a downward drag with a negative shared offset, the app bar is
                            // expanded and refresh is blocked, so the drag opens the bar instead
                            // of starting a refresh. With an offset of 0 or more, refresh is
                            // allowed.
                            if (IndexDdqNewFragment.verticalOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                // Returning false leaves the event unconsumed, so the layout still handles it
                // normally.
                return false;
            }
        });
    }

    @Override
    public void onInvisible() {

    }


    /**
     * 以下均为View需要实现的接口
     */
    @Override
    public Activity getListActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public void onItemClick(int vpPos) {
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    /**
     * The float, coordinator and app bar views come from IndexDdqNewFragment's static getters, so
     * every list fragment returns the same shared views.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexDdqNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexDdqNewFragment.getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getToTopLayout();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }

    @Override
    public LinearLayout getErrorLinearLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorButton() {
        return btnErrorReload;
    }


    @Override
    protected void initData() {
        super.initData();
        // The page is tracked only when the fragment is visible to the user and the round has a
        // round_show value.
        if (isVisibleToUser&&rushBuyRound.getRound_show()!=null){

                PageTrackUtil.trackPage(getContext(), "咚咚抢");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // This requires arguments set by newInstance, since the round is read under the same key.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onRefresh() {
        // 下拉刷新
        presenter.loadData(70001);
    }

    /**
     * The last touch point is shared across gestures and reset on each ACTION_DOWN.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    @Override
    public void onPause() {
        super.onPause();

        isPaused = 1;
    }
}
