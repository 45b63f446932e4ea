/*
 * Loads one category's goods page by page into a grid, and keeps a floating position counter and a
 * back-to-top button in step with scrolling. initList must run before initListeners and before any
 * answer arrives, because both use the adapter it creates. loadGoodsList builds a signed request
 * from the category, the sort order and the page. The answer either replaces the list and scrolls
 * to the top or, for the next-page code, appends to it. In the scroll listener, the loading flag,
 * the last page number and the server total decide whether another page is fetched.
 */
package com.renralio.shoppingguide.page.index.home.presenter;

import android.view.View;

import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.home.IndexHomeViewHost;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.ui.widget.GoodsListOrderByView;
import com.renralio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Request codes: 70002 first load (loading panel), 70001 refresh (pull down), 70003 next page.
 */
public class CategoryPresenterImpl implements CategoryPresenter {

    /**
     * Goods per request; multiplied by page, it gives how many goods have already been fetched.
     */
    private static final int PAGE_SIZE = 10;

    private final IndexHomeViewHost view;
    private GoodsListAdapter adapter;
    /**
     * Empty until the order view reports a choice; it is sent as the sort parameter on every
     * request.
     */
    private String sort = "";
    /**
     * The last page number the server returned; 0 until the first answer.
     */
    private int page;
    /**
     * The server's total goods count, shown in the counter and used to stop paging.
     */
    private int total;
    /**
     * Set while a request is in flight, so scrolling cannot start a second next-page request.
     */
    private boolean loading;

    public CategoryPresenterImpl(IndexHomeViewHost view) {
        this.view = view;
    }

    /**
     * position is the 1-based first visible item; the float button shows once the first row has
     * scrolled away.
     */
    @Override
    public void setCurrentPosition(int position) {
        view.getCurrentNumText().setText(String.valueOf(position));
        view.getTotalNumText().setText(String.valueOf(total));
        // Position 3 shows the float button; positions 1 and 2 hide it.
        view.getFloatButtonLayout().setVisibility(position > 2 ? View.VISIBLE : View.GONE);
        // The back-to-top action scrolls to the first row and resets the counter to 1 at once,
        // without waiting for a scroll event.
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
                setCurrentPosition(1);
            }
        });
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter(view.getActivity());
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        view.getRecyclerView().addOnScrollListener(new android.support.v7.widget.RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int newState) {
                // While the list scrolls the number counter shows; at rest the back-to-top button
                // shows instead.
                boolean idle = newState == com.android.internal.widget.RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                // The first visible index is 0-based, so adding 1 gives the 1-based position that
                // setCurrentPosition expects.
                setCurrentPosition(view.getGridLayoutManager().findFirstVisibleItemPosition() + 1);
                // Fetches more only when no request is running, not all goods are fetched and the
                // last row is visible. Page 2 with total 25 means 20 of 25, so page 3 is
                // requested; page 3 gives 30, which stops paging.
                if (!loading && page * PAGE_SIZE < total
                        && view.getGridLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadGoodsList(70003);
                }
            }
        });
        view.getOrderByView().setOnOrderChangedListener(new GoodsListOrderByView.OnOrderChangedListener() {
            @Override
            public void onOrderChanged(String newSort) {
                // A new order restarts from page 1 and shows the loading panel.
                sort = newSort;
                loadGoodsList(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(final int requestCode) {
        // Only the first-load code shows the loading panel; a refresh relies on the pull-down
        // spinner, and a next page shows no panel.
        if (requestCode == 70002) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        loading = true;
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("goods/list"));
        // getCategoryId is the page position; page i shows category todayClassifyList.get(i).
        map.put("cid", RequestSigner.encode(HotSearchCache.todayClassifyList.get(Integer.parseInt(view.getCategoryId())).getCid()));
        map.put("sort", RequestSigner.encode(sort));
        // A next page asks for page + 1; every other code starts again at page 1.
        map.put("page", RequestSigner.encode(String.valueOf(requestCode == 70003 ? page + 1 : 1)));
        map.put("size", RequestSigner.encode(String.valueOf(PAGE_SIZE)));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, view.getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // A null list view means the page's views are released, so the answer is
                        // dropped.
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        finishLoading();
                        // Page and total come from the answer, so paging follows the server's
                        // numbers rather than a local count.
                        page = response.getPage();
                        total = response.getTotal();
                        // Any code other than next page, including refresh 70001, replaces the
                        // list and resets the counter.
                        if (requestCode == 70003) {
                            adapter.addData(response.getData());
                        } else {
                            adapter.setData(response.getData());
                            view.getRecyclerView().scrollToPosition(0);
                            setCurrentPosition(1);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.debug("CategoryPresenterImpl_loadGoodsList--error-->" + throwable);
                        if (view.getRecyclerView() == null) {
                            return;
                        }
                        finishLoading();
                        // A failed next page leaves the list and page unchanged, so a later scroll
                        // to the end asks for the same page again; other failures show the error
                        // panel.
                        if (requestCode != 70003) {
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Clears the in-flight flag, the loading panel and the pull-down spinner; it runs on success
     * and on failure alike.
     */
    private void finishLoading() {
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
