/*
 * Loads one category's rank goods (the first page of 20) into a list with ranks shown, and drives
 * the float counter and to-top button from the first visible item. Several pages share those float
 * views, so setPosition rebinds the to-top button to this page's list and redraws the counter from
 * this page's stored position. init must run before loadData, because the reply is written into
 * the adapter that init creates.
 */
package com.renralio.shoppingguide.page.rank.presenter;

import android.view.View;

import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.rank.SnapUpListView;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One rank page: the category's goods by sales with their rank, and the activity's float counter
 * (first shown item / count) and to-top button, which the shown page takes over.
 */
public class SnapUpListPresenter implements SnapUpListPresenterApi {

    private final SnapUpListView view;
    private GoodsListAdapter adapter;
    /**
     * First visible item, counted from 0; the counter shows it plus one.
     */
    private int position;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        // Replaces the to-top action so that it scrolls this page's list and resets this page's
        // counter.
        view.getFloatToTopLayout().setOnClickListener(v -> {
            view.getRecyclerView().scrollToPosition(0);
            this.position = 0;
            showFloat(false);
        });
        showFloat(false);
    }

    @Override
    public void init() {
        adapter = new GoodsListAdapter(view.getHostActivity());
        adapter.setRankShown(true);
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new com.android.internal.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int state) {
                // The number shows while the list moves, and the to-top button shows once it
                // stops.
                showFloat(state != com.android.internal.widget.RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                // Sideways or zero-distance callbacks leave the stored position alone.
                if (dy != 0) {
                    position = view.getLayoutManager().findFirstVisibleItemPosition();
                    showFloat(true);
                }
            }
        });
        // 70004 is the retry code that brings the loading layout back.
        view.getErrorReloadButton().setOnClickListener(v -> loadData(70004));
    }

    @Override
    public void loadData(int code) {
        // A retry shows loading and hides both the error and empty layouts; other codes leave
        // those layouts as they are.
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
            view.getEmptyBaseLayout().setVisibility(View.GONE);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("rank/goods"));
        map.put("cid", RequestSigner.encode(String.valueOf(view.getCategoryId())));
        map.put("page", RequestSigner.encode("1"));
        map.put("size", RequestSigner.encode("20"));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    adapter.setData(response.getData());
                    view.getEmptyBaseLayout().setVisibility(response.getData().isEmpty() ? View.VISIBLE : View.GONE);
                    // A new list starts at the top, so the float button stays hidden until the
                    // user scrolls.
                    position = 0;
                    showFloat(false);
                }, throwable -> {
                    // On failure the adapter keeps its old data, and only the error layout is
                    // shown.
                    view.getLoadingLayout().setVisibility(View.GONE);
                    view.getSwipeLayout().setRefreshing(false);
                    view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                });
    }

    private void showFloat(boolean scrolling) {
        int total = adapter == null ? 0 : adapter.getItemCount();
        // Shown only past the first item and with goods listed: position 4 with 20 goods shows 5 /
        // 20 and the button, while position 0 hides it.
        view.getFloatButtonLayout().setVisibility(position > 0 && total > 0 ? View.VISIBLE : View.GONE);
        view.getFloatNumLayout().setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        view.getCurrentNumText().setText(String.valueOf(position + 1));
        view.getTotalNumText().setText(String.valueOf(total));
    }
}
