/*
 * Shows one round's goods in a pull-to-refresh list and exposes its views to a DdqListPresenter
 * through the IndexDdqNewListView getters. newInstance puts the round bean in the arguments,
 * createView inflates the layout and reads the bean back, and onCreateView binds the fields with
 * ButterKnife. initRecyclerView sets up the layout manager, marks the fragment prepared and calls
 * loadGoods, which starts the first request once the fragment is both visible and prepared and
 * afterwards only reports the scroll position. The floating buttons, coordinator and app bar come
 * from DdqActivity's statics, and the static fragmentActive records whether a fragment was last
 * resumed or paused.
 */
package com.renralio.shoppingguide.page.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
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
import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.page.ddq.presenter.DdqListPresenterImpl;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.renralio.shoppingguide.page.index.ddq.presenter.DdqListPresenter;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.recycler.SpaceItemDecoration;

public class DdqListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqNewListView {

    /**
     * Shared by every instance: set to 1 when any fragment resumes and to 0 when any pauses, so
     * with several tabs it reflects the latest event, not one fragment.
     */
    public static int fragmentActive = 0;
    private LinearLayoutManager layoutManager;
    private DdqListPresenter presenter;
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
     * Replaced in createView by the bean from the arguments; this empty default covers only calls
     * made before that.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;
    int refreshCount = 0;
    int loadCount = 0;


    /**
     * Keeping the bean in the arguments lets it survive fragment recreation; putSerializable needs
     * RushBuyRoundBean to be Serializable.
     */
    public static DdqListFragment newInstance(RushBuyRoundBean rushBuyRound) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", rushBuyRound);
        DdqListFragment fragment = new DdqListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        fragmentActive = 0;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        if (isShowing && rushBuyRound.getRound_show() != null) {
        }
    }

    @Override
    protected void loadGoods() {
        // isPrepared is set only in initRecyclerView, so a call before the recycler is set up does
        // nothing; initRecyclerView calls this method itself once it is ready.
        if (isVisibleToUser && isPrepared) {
            // Position 1 is the starting value passed before a first load; once the list has an
            // adapter, the first visible position replaces it.
            presenter.setCurrentPosition(1);
            // No adapter yet means nothing has been loaded, so only this branch starts a request.
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    // The presenter receives 70004 on this first load and 70001 from onRefresh;
                    // what each code selects is up to the presenter.
                    presenter.requestGoods(70004);
                }
            } else {
                // findFirstVisibleItemPosition gives -1 (RecyclerView.NO_POSITION) when no item is
                // laid out, and that value is passed on unchanged.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initRecyclerView() {
        // Declares that adapter changes never resize the recycler itself, so item updates skip a
        // full relayout of its parent.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration
                (getActivity().getApplicationContext(), 10023, 15));
        // isPrepared must be set before loadGoods, or the call below would return without loading.
        isPrepared = true;
        loadGoods();
        // The refresh listener is attached only after the first load has been started.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new DdqListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for goods with the refresh code, while the first load
        // uses 70004.
        presenter.requestGoods(70001);
    }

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
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Returns null if no DdqActivity has run initView yet or its onDestroy has cleared the
        // statics; the same holds for the other DdqActivity getters here.
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return DdqActivity.getFloatBtnToTopLayout();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds to the view the base class returns; every id required by the binder must exist in
        // it, or binding fails.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return DdqActivity.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return DdqActivity.getAppBarLayout();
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
    protected void trackPageView() {
        super.trackPageView();
        // Tracks only while showing and once the round has a round_show value, using the same page
        // name as DdqActivity.
        if (isShowing && rushBuyRound.getRound_show() != null) {
            /* track begin */
            PageTrackUtil.trackPage(getContext() , "哚哚抢" );
            /* track end */
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    protected void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in rootView rather than returned, for the base class to use.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // The fragment must be built through newInstance: without arguments getArguments returns
        // null here, and the stored value must be a RushBuyRoundBean for the cast.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view is gone, while the fragment instance itself
        // may be kept and later bound to a new view.
        ButterKnife.unbind(this);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // Pairs with onFragmentPause, which sets the shared flag back to 0.
        fragmentActive = 1;
    }

}
