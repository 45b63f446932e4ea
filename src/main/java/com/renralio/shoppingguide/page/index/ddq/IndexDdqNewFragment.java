/*
 * Hosts the 咚咚抢 tab page: it inflates its layout, binds its views, and exposes them through the
 * IndexDdqNewView getters to an IndexDdqNewPresenter that loads the page data. Loading is lazy.
 * initData registers the app bar offset listener, marks the fragment prepared and calls lazyLoad,
 * and lazyLoad asks the presenter to load only when the fragment is visible and prepared and the
 * view pager has no adapter yet. The float-button views, coordinator and app bar are kept in
 * static fields so that other code can reach them through the static getters. onVisible and
 * onInvisible start and end the page statistics.
 */
package com.renralio.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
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

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.ddq.presenter.DdqActivityPresenter;
import com.renralio.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

/**
 * The statics are shared by every instance, so with two instances alive the getters return
 * whichever inflated last.
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqNewView {
    /**
     * These views are static so the static getters can hand them out; each initViews call
     * overwrites them with the newest instance's views, and onDestroyView() clears its own.
     */
    private static TextView currentNumText, totalNumText;
    private static LinearLayout toTopLayout;
    private static RelativeLayout floatBtnLayout;
    private static LinearLayout floatNumLayout;
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Mirrors the app bar's latest offset from the listener set in initData: 0 when fully expanded
     * and negative as it collapses, e.g. -120 after 120 pixels of collapse.
     */
    public static int verticalOffset = 0;
    private DdqActivityPresenter presenter;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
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
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getToTopLayout() {
        return toTopLayout;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    // true for every key except back
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * The tag is stored under the "tag" key in the arguments Bundle, so it is kept when the
     * fragment is recreated from its arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void initPresenter() {
        // Must run before lazyLoad can call presenter.loadData, or that call throws and the catch
        // below only logs it.
        presenter = new IndexDdqNewPresenter(this);
    }

    @Override
    protected void lazyLoad() {
        // Either flag alone is not enough: a visible but unprepared fragment has no views yet, and
        // a prepared but hidden one waits until onVisible.
        if (isVisible && isPrepared) {
            try {
                /*当菜单为空时，刷新重新加载数据*/
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Errors are only logged, so a failed load leaves the page as it was, and a later
                // visible call retries while the pager still has no adapter.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatAgent.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageTrackUtil.trackPage(getContext(), "咚咚抢");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the page only if a start was recorded, so the start and end calls stay paired.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatAgent.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Uses the static appBarLayout that initViews assigns, so initViews has to have run for
        // this instance before initData.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                verticalOffset = offset;
            }
        });
        // Set before lazyLoad so that its prepared check can pass on this first call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views not covered by @Bind are looked up here by hand and stored in the static fields.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        toTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        currentNumText = rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Lets go of the views, unless a newer instance has taken the statics.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            currentNumText = null;
            totalNumText = null;
            toTopLayout = null;
            floatBtnLayout = null;
            floatNumLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
        }
    }

    @Override
    public RelativeLayout getTabBarLayout() {
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // The child manager ties fragments the presenter adds to this fragment's lifecycle rather
        // than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }
}
