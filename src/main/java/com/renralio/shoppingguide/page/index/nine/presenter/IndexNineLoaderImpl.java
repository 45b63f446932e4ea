/*
 * Fetches the signed nine/agg reply and then either builds the tab (navigation row, one goods page
 * per category, titles) or, on refresh, only pushes new goods into the pages already built.
 * Tapping a navigation entry either opens the rank page or turns the pager to the matching
 * category, using the category list kept from the last build. The view's loading layout serves as
 * the unbound check: when it is null, replies and errors are dropped.
 */
package com.renralio.shoppingguide.page.index.nine.presenter;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro.DataBean.SubClassBean;
import com.renralio.shoppingguide.page.index.nine.IndexNineView;
import com.renralio.shoppingguide.page.index.nine.NineGoodsListFragment;
import com.renralio.shoppingguide.page.index.nine.bean.ResponseNineAgg;
import com.renralio.shoppingguide.page.rank.SnapUpNewActivity;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the nine-yuan tab: the navigation row, and the categories as tabs over pages of their goods.
 * A refresh (70001) reloads the navigation and the goods of the pages already built.
 */
public class IndexNineLoaderImpl implements IndexNineLoader {

    private final IndexNineView view;
    /**
     * One adapter for the whole life of the loader; show swaps its entries and notifies it.
     */
    private final NavigationAdapter navigationAdapter = new NavigationAdapter();
    /**
     * Pages from the last full build, in category order; a refresh writes into them by index.
     */
    private List<NineGoodsListFragment> pages = new ArrayList<>();
    /**
     * Categories of the last full build; open matches jump values against this list, and a refresh
     * does not update it.
     */
    private List<ResponseNineAgg.CategoryBean> categories = new ArrayList<>();

    public IndexNineLoaderImpl(IndexNineView view) {
        this.view = view;
    }

    @Override
    public void loadData(final int code) {
        // 70002 is the retry from the error button: the error layout is swapped for the loading
        // one before the request is sent again.
        if (code == 70002) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("nine/agg"));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchNineAgg(RequestSigner.sign(map, view.getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> show(response.getData(), code), throwable -> {
                    // Skipped once the page's views are gone (unbound).
                    if (view.getLinearLoading() == null) {
                        return;
                    }
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    // The retry button loads again with 70002 so that the loading layout comes
                    // back.
                    view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
                });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void show(ResponseNineAgg.DataBean data, int code) {
        if (view.getLinearLoading() == null) {
            return;
        }
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearLoading().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        navigationAdapter.entries = data.getNavigation();
        navigationAdapter.notifyDataSetChanged();
        // A refresh with pages already built keeps the tabs and titles and only updates goods;
        // with no pages yet, it falls through to a full build.
        if (code == 70001 && !pages.isEmpty()) {
            // Bounded by both sizes: with 5 pages and 4 categories, pages 0 to 3 get new goods and
            // page 4 keeps its old list.
            for (int i = 0; i < pages.size() && i < data.getCategories().size(); i++) {
                pages.get(i).setGoods(data.getCategories().get(i).getGoods());
            }
            return;
        }
        categories = data.getCategories();
        // A fresh list for each build. The pager adapter holds this local, so a later build's list
        // never feeds an older adapter.
        final List<NineGoodsListFragment> tabPages = pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (ResponseNineAgg.CategoryBean category : categories) {
            titles.add(category.getName());
            tabPages.add(NineGoodsListFragment.newInstance(category.getGoods()));
        }
        // The navigation row scrolls sideways.
        view.getRecyclerNavigation().setLayoutManager(new LinearLayoutManager(view.getActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerNavigation().setAdapter(navigationAdapter);
        // Built on the child fragment manager; every full build sets a new adapter holding the new
        // pages.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return tabPages.get(position);
            }

            @Override
            public int getCount() {
                return tabPages.size();
            }
        });
        // Titles are in the same order as the pages, so tab i shows page i.
        view.getTabLayout().setViewPager(view.getViewPager(), titles);
    }

    /** Type 1 turns to the tab of category jump_value; type 2 opens the rank page titled jump_value. */
    private void open(SubClassBean entry) {
        if (entry.getJump_type() == 2) {
            view.getActivity().startActivity(new Intent(view.getActivity(), SnapUpNewActivity.class)
                    .putExtra("intent_title", entry.getJump_value()));
            return;
        }
        // Any jump type other than 2 takes this path. The loop has no break, so the last matching
        // category wins; with no match, the pager stays where it is.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getCid().equals(entry.getJump_value())) {
                view.getViewPager().setCurrentItem(i);
            }
        }
    }

    private class NavigationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Replaced directly by show; it starts empty, so the row shows nothing before the first
         * reply.
         */
        List<SubClassBean> entries = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass around the inflated item.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nine_navigation, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final SubClassBean entry = entries.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_nine_navigation_name)).setText(entry.getName());
            ImageLoader.load(view.getActivity(), 0, 0, GlideRoundTransform.CacheScope.ALL, entry.getIcon(),
                    (ImageView) holder.itemView.findViewById(R.id.img_nine_navigation_icon));
            // Captures this entry, so a tap opens what was bound rather than whatever sits at that
            // position later.
            holder.itemView.setOnClickListener(v -> open(entry));
        }

        @Override
        public int getItemCount() {
            return entries.size();
        }
    }
}
