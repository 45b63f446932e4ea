/*
 * Hosts the home screen: a title bar with search and footprint buttons, a tab strip over a
 * category ViewPager, a drop-down grid for picking a category, a floating ad and an error/reload
 * area. inflateLayout stores most views in static fields and ButterKnife fills the @Bind fields in
 * onCreateView; initViews needs both before it wires listeners and asks the HotSearchCache
 * presenter to build the categories, pages and ad. The presenter receives this fragment as its
 * IndexHomeFragmentViews and is kept static, so refreshData, refreshAll, handlePushNavigation and
 * handleBackKey work without an instance.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.cache.store.CurrentCategoryStore;
import com.renralio.shoppingguide.model.db.Today_Classify;
import com.renralio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.ui.widget.DragFloatView;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.MyGridView;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.List;

public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeFragmentViews {

    /**
     * Static so the static methods and getters can reach them; each call to inflateLayout
     * reassigns them to the views of the newest layout.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout linearToTop, linearTodayPop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    private static MyGridView gridTodayDeploy;
    /**
     * rotateAnim is reloaded before each start, but toggleTodayPop calls reset on it first, so it
     * must already be loaded; the deploy click listener in initViews does that before the first
     * open.
     */
    private static Animation popAnim, rotateAnim, popDismissAnim;
    private static ImageView imgTodayDeploy;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    private static LinearLayout linearTitleTodayNew;
    private static LinearLayout linearFloatBtnNum;
    private static TextView tvFloatBtnNumCurrent, tvFloatBtnNumTotal;
    /**
     * 是否从消息推送界面跳转
     */
    public static boolean fromPush = false;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;

    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;

    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;

    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    /**
     * Told true from onVisible and false from onInvisible; both calls are skipped while it is
     * null.
     */
    private VisibilityCallback visibilityCallback;

    @Bind(R.id.tab)
    FrameLayout tab;

    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    public interface VisibilityCallback {
        void onVisibilityChanged(boolean isVisible);
    }

    /**
     * These static getters hand views found in inflateLayout to other classes; they return null
     * until a layout has been inflated.
     */
    public static View getCutLineView() {
        return viewCutLine;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearToTop() {
        return linearToTop;
    }

    /**
     * Shared by the static refresh methods and replaced each time initPresenter runs, so it
     * belongs to the newest fragment instance.
     */
    private static HotSearchCache presenter;
    private CustomTabLayout customTabLayout;

    public static void refreshData() {
        // Goes through the static presenter, so initPresenter must have run before this is called.
        presenter.loadData();

    }

    /**
     * 处理首页推送逻辑
     */
    public static void handlePushNavigation() {
        // fromPush is true only when the pop layout exists and IndexActivity has flagged a pending
        // push; onAttach clears the layout reference until inflateLayout sets it again.
        fromPush = linearTodayPop != null && IndexActivity.pushPending;
        if (fromPush) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = HotSearchCache.todayClassifyList;
            LogUtil.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Stays on the first page when the list is empty or no category matches the stored id.
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                String currentCid = CurrentCategoryStore.getCurrentCid();
                // The whole list is scanned and the last match wins, comparing the cid as a
                // string: with cids 3, 7, 9 and a stored cid of "7", currentPage ends as 1.
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    String cid = "" + todayClassifyList.get(i).getCid();
                    if (cid.equals(currentCid)) {
                        currentPage = i;
                    }
                }
            }
            LogUtil.debug("push-currentPage-->" + currentPage);
            // The pending flag is cleared before switching pages so the same push is not handled
            // again.
            IndexActivity.pushPending = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /*刷新为初始化数据*/
    public static void refreshAll() {
        // Same order as initViews: category list, then data, then pager.
        presenter.initCategoryList();
        presenter.loadData();
        presenter.loadData();
        presenter.initViewPager();
    }

    @Override
    public void initPresenter() {
        presenter = new HotSearchCache(this);
    }


    /*选择某一个类型*/
    private void selectPage(int position) {
        // Closes the drop-down before switching, so picking from the grid also hides it.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 监听手机返回键
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Needs linearTodayPop set by inflateLayout. Returns true when the back key only closed
        // the drop-down, false for a back press with it hidden so the caller can go on, and true
        // for any other key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (linearTodayPop.isShown()) {
                toggleTodayPop(false);
                return true;
            } else {

                return false;
            }
        }
        return true;
    }

    private void bindGridItemClick() {
        // The presenter fills the grid first, and the clicked position is then used directly as
        // the ViewPager page index, so grid and pager must list categories in the same order.
        presenter.initCategoryGrid();
        gridTodayDeploy.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 打开搜索页
     */
    private void openSearch() {
        // Records the click event, closes the drop-down, then leaves opening the search to the
        // presenter.
        StatAgent.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        toggleTodayPop(false);
        presenter.openSearch();
    }

    private void openFootprint() {
        StatAgent.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        // Closes the drop-down so it is not left open when the user comes back.
        toggleTodayPop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);
    }

    public static IndexHomeFragment newInstance(String tag) {

        Bundle bundle = new Bundle();

        // The tag goes into the fragment arguments under the key "tag", which keeps it across
        // fragment re-creation.
        bundle.putString("tag", tag);

        IndexHomeFragment fragment = new IndexHomeFragment();

        fragment.setArguments(bundle);

        return fragment;

    }

    /**
     * 0 while the drop-down is closed, 1 while open; the deploy click in initViews reads it to
     * choose between opening and closing.
     */
    private static int popState;

    /**
     * 展开或收起分类弹窗
     */
    private static void toggleTodayPop(boolean deploy) {
        // Opening always runs, while closing runs only when the pop layout is shown, so closing an
        // already hidden drop-down does nothing.
        if (deploy) {
            //展开
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            // The pop layout is made visible before its grid animation starts so the animation can
            // be seen.
            linearTodayPop.setVisibility(View.VISIBLE);
            //动画
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeploy.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
            relativeFloatBtn.setVisibility(View.GONE);
        } else {
            //收起
            if (linearTodayPop.isShown()) {
                // Closing plays the reverse arrow animation and the grid's dismiss animation; the
                // layout stays visible until the listener below hides it at the animation's end.
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeploy.startAnimation(popAnim);
                popDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The listener is attached just after startAnimation in the same call, before the
                // next frame runs the animation, so it still gets the start and end callbacks.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Once the dismiss animation ends, clicks on the close overlay are enabled
                        // again and the pop layout is hidden.
                        viewPopClose.setClickable(true);
                        linearTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // popState is reset at once, not when the dismiss animation ends.
                popState = 0;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    protected void onPrepareData() {
    }

    /**
     * Starts page statistics under the class name plus a home-page label, tracks the page, then
     * informs the callback if one is set.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        StatAgent.onPageStart(getClass().getSimpleName() + "_首页");
        PageTrackUtil.trackPage(getContext(), "首页");
        LogUtil.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(true);
        }

    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityCallback != null) {
            visibilityCallback.onVisibilityChanged(false);
        }
        // Page end is reported only once the inherited isPrepared flag is true.
        if (isPrepared) {
            StatAgent.onPageEnd();
            LogUtil.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getGoodsGrid() {
        return gridTodayDeploy;
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding runs on the view returned by super.onCreateView, so the @Bind fields come from
        // that view.
        ButterKnife.bind(this, view);
        LogUtil.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    @Override
    public TextView getSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Clearing the pop layout reference makes handlePushNavigation skip its work until
        // inflateLayout finds the new layout.
        linearTodayPop = null;
    }

    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    protected void initViews() {

        // Adds the custom tab strip into the tab container, then looks up the tab layout inside
        // that container.
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTabTextSize(14.0F, 14.0F);
        // A negative offset of 28 dp in pixels, for example -56 px at a density of 2.
        final int scrollOffset = -DensityUtil.dp2px(28.0);
        customTabLayout.setScrollOffset(scrollOffset);

        // The presenter is set up in this order: category list, data, pager, then floating ad;
        // refreshAll repeats the first three.
        presenter.initCategoryList();
        presenter.loadData();
        presenter.initViewPager();
        presenter.loadFloatAd();
        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);
        // Resets the drop-down state for the newly built views.
        popState = 0;
        // Both the close overlay and the pop background close the drop-down on tap.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayPop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the arrow animation so rotateAnim is non-null before toggleTodayPop calls
                // reset on it.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    // The grid and its item listener are rebuilt on every open.
                    bindGridItemClick();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    //第二次，点击
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Recolours the pick tab: one colour while page 0 is selected, another for every other
        // page.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }
            }
        });
        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before showing page 0.
                customTabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    /**
     * 首页悬浮浮层
     */
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;


    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is the inherited root field; the static views below are looked up in it by id,
        // so an id missing from fragment_index_home leaves its field null.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);

        viewPager = rootView.findViewById(R.id.viewpager);
        linearTodayPop = rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeploy = rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public FragmentManager getPageManager() {
        return getChildFragmentManager();
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the @Bind fields; the static views from inflateLayout keep their values.
        ButterKnife.unbind(this);
        // Resets the stored current category id to "-1" and clears fromPush when the view goes
        // away.
        CurrentCategoryStore.setCurrentCid("-1");
        fromPush = false;
        LogUtil.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getCustomTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {
        // Only the search box and the footprint button register this listener, in initViews; any
        // other id falls through and nothing happens.
        switch (view.getId()) {
            /**
             * 点击搜索框
             */
            case R.id.linear_title_search_bac:
                /**
                 * 跳转到搜索页面
                 */
                openSearch();
                break;
            /**
             * 跳转到浏览足迹页面
             */
            case R.id.linear_title_foot:
                openFootprint();
                break;

        }
    }
}
