/*
 * Builds a two-pane category screen: a vertical tab strip of top-level categories on the left, a
 * vertical pager with one page per category on the right, and a search box whose text comes from a
 * cached hot-search word. lazyLoad acts only once the page is visible and initView has run. It
 * refreshes the search text and, while the pager has no adapter, calls loadCategories.
 * loadCategories gives the pager an empty adapter and sends a signed request on an IO thread. On
 * the main thread it turns each returned category into one tab and one page of rows, then hands
 * them to the static setupTabs and setLevel2Data. A failed request shows a reload button that runs
 * loadCategories again.
 */
package com.renralio.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.renralio.shoppingguide.page.index.category.helper.CategoryTextChecker;
import com.renralio.shoppingguide.page.index.category.helper.DpConverter;
import com.renralio.shoppingguide.page.index.category1.adapter.CategoryLevel1Adapter;
import com.renralio.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.renralio.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.renralio.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.renralio.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.renralio.shoppingguide.page.index.home.presenter.HotSearchCache;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.util.tools.DensityUtil;
import com.renralio.shoppingguide.util.tools.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 首页超级分类页
 */
public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnLoadMoreListener {
    /**
     * These eight fields are filled by the ViewBinder and set back to null by ButterKnife.unbind
     * in onDestroyView. The null checks in updateSearchHint, showErrorState and the response
     * callback rely on that.
     */
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Static, so every instance shares these fields and the last initView to run wins; onDestroyView() clears
     * them when they are still its own. setupTabs and setLevel2Data reach the views only through
     * them, so initView must run before either is called.
     */
    static VerticalTabLayout tabLayout;
    static VerticalViewPager viewPager;

    /**
     * Serves as the context for the search Intent, the source of the fragment manager for the page
     * adapter, and the source of resources for the page margin colour.
     */
    static FragmentActivity activity;

    /**
     * 超级分类数据
     */
    static CategoryLevel2FgAdapter levelTwoAdapter;

    /**
     * 首页搜索关键词，搜索框文字来源
     */
    Goods_Search_Hot_New hotSearchWord;


    /**
     * Attaches an empty arguments bundle; no shown code reads any argument from it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragmentMain = new IndexCategoryPro1Fg();
        fragmentMain.setArguments(args);
        return fragmentMain;
    }

    /**
     * 更新首页搜索框大字
     */
    private void updateSearchHint() {
        if (null != tvSearch) {
            List<Goods_Search_Hot_New> hotSearchList;
            hotSearchList = HotSearchCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            // Starting from a fresh object means hotSearchWord is never null once this method has
            // run, even when no cached entry is marked.
            hotSearchWord = new Goods_Search_Hot_New();

            // The loop has no break, so when several entries have assign 1, the last one wins. For
            // example, with [A(assign 0), B(1), C(1)], hotSearchWord ends up as C.
            for (Goods_Search_Hot_New hotSearch : hotSearchList) {
                if (hotSearch.getAssign() == 1) {
                    hotSearchWord = hotSearch;
                }
            }

            String hotWord = hotSearchWord.getName();

            // TextUtils.isEmpty treats both null and "" as empty, so an unmarked list falls back
            // to the default text.
            if (!TextUtils.isEmpty(hotWord)) {
                tvSearch.setText(hotWord);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * Links the panes both ways: choosing tab n moves the pager to page n, and swiping to page n
     * selects tab n. This depends on loadCategories building tab i and page i from the same
     * category. It also reads the static tabLayout and viewPager, so initView must have run first.
     */
    private void bindTabListeners() {
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabItemView tabItem, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tabItem, int position) {

            }
        });

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }
        });
    }

    /**
     * Runs from lazyLoad, from onLoadMore and from the reload button. Each run rebuilds everything
     * from scratch instead of appending.
     */
    private void loadCategories() {
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        List<CategoryLevel2Base> level2DataList = new ArrayList<>();
        // Installing the empty adapter before the request makes the pager's adapter non-null from
        // here on. lazyLoad then starts no second load, and the response fills this adapter later
        // through setLevel2Data.
        levelTwoAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), level2DataList);

        viewPager.setAdapter(levelTwoAdapter);
        // Leaves an 80 dp gap between pages, painted in the white colour resource.
        viewPager.setPageMargin(DensityUtil.dip2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides any error panel left over from an earlier failed attempt.
        linearErrorReload.setVisibility(View.GONE);

        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("home/agg-class"));
        map.put("type", RequestSigner.encode("0"));

        // The request runs on Schedulers.io, and both callbacks run on the Android main thread, so
        // they can touch views directly.
        ApiServiceFactory.create("http://mapi.example/")
                .fetchCategoryPro(RequestSigner.sign(map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseCategoryPro>() {
                    @Override
                    public void call(ResponseCategoryPro responseCategory) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + (responseCategory == null ? null : responseCategory.getStatus()));

                        // An answer that arrives after the view was destroyed (views unbound) is dropped.
                        if (responseCategory != null && null != linearLoading) {
                            List<ResponseCategoryPro.DataBean> dataBeanList = responseCategory.getData();
                            List<CategoryLevel1> level1Data = new ArrayList<>();
                            List<CategoryLevel2Base> level2PageList = new ArrayList<>();

                            // Each category at index i yields exactly one tab entry and one page.
                            // The tab list and page list therefore have equal length, and index i
                            // names the same category in both.
                            for (int i = 0; i < dataBeanList.size(); i++) {
                                ResponseCategoryPro.DataBean bean = dataBeanList.get(i);
                                CategoryLevel1 categoryLevel1 = new CategoryLevel1();

                                categoryLevel1.setC_id(bean.getCid());
                                categoryLevel1.setTitle(bean.getName());
                                level1Data.add(categoryLevel1);

                                String categoryName = bean.getName();

                                // A page's rows come in a fixed order: a header (type 4), then a
                                // banner (type 2), then one grid cell (type 1) per subclass. For
                                // example, a category with a name, a banner and three subclasses
                                // gives five rows typed 4, 2, 1, 1, 1.
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> level2DataChild = new ArrayList<>();

                                //----------------------添加大标题-4-----------------------------------//
                                if (!CategoryTextChecker.isEmpty(categoryName)) {
                                    // Only when the name is non-empty does the page get its c_id
                                    // and c_name set; otherwise both stay unset and the page has
                                    // no header row.
                                    level2Base.setC_id(bean.getCid());
                                    level2Base.setC_name(categoryName);

                                    CategoryLevel2 level2DataItem = new CategoryLevel2();
                                    level2DataItem.setParentPosition(i);
                                    level2DataItem.setC_id(bean.getCid());
                                    level2DataItem.setItem_type(4);
                                    level2DataItem.setTitle(bean.getName());
                                    level2DataItem.setJump_type(bean.getJump_type());
                                    level2DataItem.setJump_value(bean.getJump_value());
                                    level2DataChild.add(level2DataItem);
                                }

                                //----------------------添加banner-2-----------------------------------//
                                String banner = bean.getBanner();
                                // The banner row uses the category's own jump type and value, so
                                // tapping it jumps the same way as the header.
                                if (!CategoryTextChecker.isEmpty(banner)) {
                                    CategoryLevel2 level2DataItem = new CategoryLevel2();
                                    level2DataItem.setParentPosition(i);
                                    level2DataItem.setC_id(bean.getCid());
                                    level2DataItem.setItem_type(2);
                                    level2DataItem.setTitle(bean.getName());
                                    level2DataItem.setPic(banner);
                                    level2DataItem.setJump_type(bean.getJump_type());
                                    level2DataItem.setJump_value(bean.getJump_value());
                                    level2DataChild.add(level2DataItem);
                                }

                                //----------------------添加网格-1-----------------------------------//
                                List<ResponseCategoryPro.DataBean.SubClassBean> subDataList = new ArrayList<>();
                                // Grid rows take their title, icon and jump from the subclass, but
                                // keep the parent's c_id and parent position i.
                                for (ResponseCategoryPro.DataBean.SubClassBean subBean : bean.getSub_class()) {
                                    CategoryLevel2 level2DataItem = new CategoryLevel2();
                                    level2DataItem.setParentPosition(i);
                                    level2DataItem.setC_id(bean.getCid());
                                    level2DataItem.setItem_type(1);

                                    level2DataItem.setTitle(subBean.getName());
                                    level2DataItem.setPic(subBean.getIcon());
                                    level2DataItem.setJump_type(subBean.getJump_type());
                                    level2DataItem.setJump_value(subBean.getJump_value());
                                    level2DataChild.add(level2DataItem);
                                }

                                level2Base.setCategoryLevel2(level2DataChild);
                                level2PageList.add(level2Base);
                            }
                            //---------------------------数据加载后更新界面--------------------------------------//
                            linearLoading.setVisibility(View.GONE);
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            setupTabs(level1Data);
                            setLevel2Data(level2PageList);
                        } else {
                            //-----------------------------无法请求网络---------------------------//
                            showErrorState();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Shares the error display with the null-response case. After the views
                        // are unbound, showErrorState's null check makes this do nothing on
                        // screen.
                        showErrorState();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Leaves linearCategoryBase invisible, as loadCategories set it. Each call installs a fresh
     * click listener that replaces the previous one, and a tap reruns the whole load, including
     * the new empty adapter.
     */
    private void showErrorState() {
        if (null != linearErrorReload) {
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            btnErrorReload.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IndexCategoryPro1Fg.this.loadCategories();
                        }
                    }
            );
        }
    }

    @Override
    public void onLoadMore() {
        // Reloads every category instead of fetching an extra page.
        loadCategories();
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Overwrites the static tabLayout, viewPager and activity, so the instance whose view was
     * created most recently owns them until its onDestroyView.
     */
    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);

        tabLayout = rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = rootView.findViewById(R.id.vertical_viewpager_category_level1);

        activity = (FragmentActivity) getActivity();

        // lazyLoad returns early until this flag is true.
        isViewCreated = true;
    }


    @Override
    protected void setListeners() {

        linearSearchKeywordBac.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The search page receives either the current hot word, or a placeholder
                        // named and described "搜索" with type 0 and assign 1. The placeholder is
                        // kept in hotSearchWord, so later taps send the same object.
                        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                        Bundle bundle = new Bundle();

                        //------首页搜索框里是否有设置关键词---没有则自己建一条数据传给搜索页面-----//
                        if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                            bundle.putSerializable("intent_search_data_from", hotSearchWord);
                        } else {
                            hotSearchWord = new Goods_Search_Hot_New();
                            hotSearchWord.setDescribe("搜索");
                            hotSearchWord.setName("搜索");
                            hotSearchWord.setType(0);
                            hotSearchWord.setAssign(1);
                            bundle.putSerializable("intent_search_data_from", hotSearchWord);
                        }

                        intent.putExtras(bundle);

                        LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                        LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());

                        activity.startActivity(intent);
                    }
                }
        );
        // Needs the static views set in initView, so setListeners only works after initView on
        // this instance.
        bindTabListeners();
    }

    /**
     * 加载数据
     */
    @Override
    protected void lazyLoad() {

        // Does nothing unless isVisibleToUser and isViewCreated are both true, so the network
        // request waits until the page is both shown and created.
        if (!isVisibleToUser || !isViewCreated) {
            return;
        }

        //更新搜索框文字
        updateSearchHint();

        //------------------分类数据尚未加载时加载-----------------//
        try {
            // A null adapter means loadCategories has not run for the current pager; after that,
            // later visits only refresh the search text. Any exception here, such as one from a
            // null static viewPager, is logged and then dropped.
            if (viewPager.getAdapter() == null) {
                //加载导航1数据
                loadCategories();
            }
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    /**
     * 页面统计开始
     */
    @Override
    protected void onPageVisible() {
        super.onPageVisible();
        // Reports the page start to both StatService and StatAgent under the same "超级分类" label.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatAgent.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    /**
     * 页面统计结束
     */
    @Override
    protected void onPageHidden() {
        super.onPageHidden();
        // Ending is skipped when hasPageStarted is false, so end events are sent only when a start
        // was recorded.
        if (hasPageStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the eight bound fields, which makes late network callbacks drop their
        // results.
        ButterKnife.unbind(this);
        // Lets go of the views and the activity, unless a newer instance has taken the statics.
        if (viewPager == rootView.findViewById(R.id.vertical_viewpager_category_level1)) {
            tabLayout = null;
            viewPager = null;
            activity = null;
            levelTwoAdapter = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    //--------------------------左侧一级分类--------------------------------//
    public static void setupTabs(List<CategoryLevel1> data) {
        //数据添加
        tabLayout.setTabHeight(DpConverter.dpToPx(45.0F));
        // Reads the static activity and tabLayout, so it only works between initView and
        // onDestroyView of the owning instance. Each call builds a new adapter that replaces the
        // earlier tabs, with tab i made from data element i.
        CategoryLevel1Adapter adapter = new CategoryLevel1Adapter(activity, data);
        tabLayout.setTabAdapter(adapter);
    }

    /**
     * 返回键以外的按键返回true
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // The event argument is not read. For example, KEYCODE_BACK gives false and any other key
        // code gives true.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 右侧分类更新
     */
    public static void setLevel2Data(List<CategoryLevel2Base> data) {
        // When levelTwoAdapter is null, for example after onDestroyView cleared it, the data is
        // discarded without error.
        if (levelTwoAdapter != null) {
            levelTwoAdapter.setData(data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
