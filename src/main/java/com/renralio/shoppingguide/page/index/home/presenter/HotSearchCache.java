/*
 * Loads the home tab's categories, hot search words and float ad, and builds the pager, tab strip
 * and category grid from the categories. initViewPager must run before the category answer
 * arrives, because that answer calls notifyDataSetChanged on the adapter initViewPager creates. On
 * arrival, a local pick entry is put first. The list is then published to the static
 * todayClassifyList for the category pages and copied into pageList, which the pager, tabs and
 * grid read. A failed category load shows an error panel with a retry button, while failures of
 * the hot words and the float ad are only logged.
 */
package com.renralio.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.model.db.Today_Classify;
import com.renralio.shoppingguide.network.ApiService;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.home.HomeCategoryFragment;
import com.renralio.shoppingguide.page.index.home.HomePickFragment;
import com.renralio.shoppingguide.page.index.home.IndexHomeFragment;
import com.renralio.shoppingguide.page.index.home.IndexHomeFragmentViews;
import com.renralio.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Presenter of the home tab. The pages are the pick page then one per category, and
 * todayClassifyList holds them in page order (index 0 is the pick page). hotSearchList holds the
 * hot search words, also read by the category tab.
 */
public class HotSearchCache {

    /**
     * Replaced as a whole on each category answer, so readers must read the field again rather
     * than keep an old reference.
     */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();
    /**
     * Replaced by each hot-words answer; empty until then.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeFragmentViews views;
    /**
     * The list the pager adapter reads; it is refilled in place, so the adapter keeps the same
     * reference while todayClassifyList gets a new list.
     */
    private final List<Today_Classify> pageList = new ArrayList<>();
    private FragmentPagerAdapter pagerAdapter;
    /**
     * Starts as an empty word so that openSearch has something to pass before the hot words
     * arrive.
     */
    private Goods_Search_Hot_New hotSearchWord = new Goods_Search_Hot_New();

    public HotSearchCache(IndexHomeFragmentViews views) {
        this.views = views;
    }

    private ApiService api() {
        return ApiServiceFactory.create(ApiServiceFactory.HOST);
    }

    /**
     * Every call builds a signed parameter map that holds only the encoded route, for example
     * home/classify.
     */
    private Map<String, String> request(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode(route));
        return RequestSigner.sign(map, views.getHostActivity());
    }

    /**
     * Loads the home categories; on arrival they become the pages and tabs, and a pending push
     * lands on its category.
     */
    public void initCategoryList() {
        api().fetchHomeClassify(request("home/classify"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<Today_Classify>>>() {
                    @Override
                    public void call(ResponseHomeData<List<Today_Classify>> response) {
                        // Dropped once the tab's views are gone (unbound).
                        if (views.getErrorReloadLayout() == null) {
                            return;
                        }
                        // The pick entry is made locally, so index 0 is never a server category,
                        // and page i shows server category i - 1.
                        Today_Classify pick = new Today_Classify();
                        pick.setName("Picks");
                        List<Today_Classify> list = new ArrayList<>();
                        list.add(pick);
                        list.addAll(response.getData());
                        todayClassifyList = list;
                        pageList.clear();
                        pageList.addAll(list);
                        views.getErrorReloadLayout().setVisibility(View.GONE);
                        // The tabs are rebuilt after the adapter learns the new page count, so the
                        // strip is bound to a pager that has all its pages.
                        pagerAdapter.notifyDataSetChanged();
                        showTabs();
                        // A pending push is handled here, once the pages are in place.
                        if (IndexActivity.pushPending) {
                            IndexHomeFragment.handlePushNavigation();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-initCategoryList-->" + throwable);
                        LinearLayout errorLayout = views.getErrorReloadLayout();
                        // Null when the tab's views are released; in that case the failure is only
                        // logged.
                        if (errorLayout == null) {
                            return;
                        }
                        errorLayout.setVisibility(View.VISIBLE);
                        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry reloads both the categories and the hot words.
                                initCategoryList();
                                loadData();
                            }
                        });
                    }
                });
    }

    public void initViewPager() {
        pagerAdapter = new FragmentPagerAdapter(views.getPageManager()) {
            @Override
            public Fragment getItem(int position) {
                String name = pageList.get(position).getName();
                // Page 0 is always the pick page; every other page gets its name and its page
                // position.
                return position == 0 ? HomePickFragment.newInstance(name) : HomeCategoryFragment.newInstance(name, position);
            }

            @Override
            public int getCount() {
                return pageList.size();
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                super.setPrimaryItem(container, position, object);
                // The cut line shows only while the pick page is current; INVISIBLE keeps its
                // space in the layout.
                views.getCutLineIndicator().setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
            }
        };
        views.getViewPager().setAdapter(pagerAdapter);
        // Also called here so the strip is bound even before the categories arrive, while pageList
        // is empty.
        showTabs();
    }

    /** The strip's first tab stands for the fixed pick tab, so it is left blank. */
    private void showTabs() {
        List<String> titles = pageNames();
        if (!titles.isEmpty()) {
            // Replacing the first title rather than removing it keeps titles aligned with pages:
            // Picks, Shoes, Bags becomes blank, Shoes, Bags.
            titles.set(0, "");
        }
        views.getCustomTabLayout().setViewPager(views.getViewPager(), titles);
    }

    private List<String> pageNames() {
        List<String> names = new ArrayList<>();
        for (Today_Classify classify : pageList) {
            names.add(classify.getName());
        }
        return names;
    }

    /** Fills the popup grid with the pages, so a grid position is a page index. */
    public void initCategoryGrid() {
        // Names are read when this is called, so calling it before the categories arrive gives an
        // empty grid that later answers do not update.
        views.getGoodsGrid().setAdapter(new ArrayAdapter<>(views.getHostActivity(), R.layout.item_home_category_grid, pageNames()));
    }

    /** Loads the hot search words; the assigned one (the last with assign 1) shows in the search box. */
    public void loadData() {
        api().fetchHotSearch(request("home/hot-words"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseHomeData<List<Goods_Search_Hot_New>> response) {
                        // The static list is replaced before the loop, so the category tab sees
                        // the new words even when none is assigned.
                        hotSearchList = response.getData();
                        for (Goods_Search_Hot_New word : hotSearchList) {
                            // If no word has assign 1, the previous word and the search box text
                            // stay as they were.
                            if (word.getAssign() == 1) {
                                hotSearchWord = word;
                                views.getSearchDesc().setText(word.getName());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-loadData-->" + throwable);
                    }
                });
    }

    public void openSearch() {
        Activity activity = views.getHostActivity();
        Intent intent = new Intent(activity, GoodsSearchProActivity.class);
        // Passes the assigned hot word to the search page, or the empty starting word if none has
        // arrived yet.
        intent.putExtra("intent_search_data_from", hotSearchWord);
        activity.startActivity(intent);
    }

    /** Shows the float ad with its image; its close button hides it. */
    public void loadFloatAd() {
        api().fetchFloatAd(request("ad/float"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<HomeFloatAd>>() {
                    @Override
                    public void call(ResponseHomeData<HomeFloatAd> response) {
                        // The float view becomes visible only when an ad answer arrives; a failure
                        // leaves it as it was.
                        final View floatView = views.getDragFloatView();
                        floatView.setVisibility(View.VISIBLE);
                        ImageLoader.load(views.getHostActivity(), 0, 0, GlideRoundTransform.CacheScope.ALL,
                                response.getData().getPic(), views.getFloatImage());
                        views.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Closing only hides the view; a later loadFloatAd shows it again.
                                floatView.setVisibility(View.GONE);
                            }
                        });
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("HotSearchCache-loadFloatAd-->" + throwable);
                    }
                });
    }
}
