/*
 * Drives one flash-sale round's goods list for an IndexDdqNewListView. setPosition wires the
 * to-top button, and init attaches a GoodsListAdapter plus the scroll and retry listeners.
 * loadData fetches the round's goods and fills the adapter. Requests run on the io scheduler and
 * answer on the main thread, and each answer first checks that the list still holds this
 * presenter's adapter. The float widget reads position and the adapter's count: it shows a counter
 * while the list moves and a to-top button when it stops.
 */
package com.renralio.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.renralio.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renralio.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads one round's goods into its list page and keeps the host page's float counter ("reached of
 * total" while scrolling, to-top when idle, shown once the list left its top) on the page shown.
 */
public class IndexDdqListPresenterImpl implements DdqListPresenter {

    private final IndexDdqNewListView view;
    private GoodsListAdapter adapter;
    /**
     * Starts as the value given to setPosition. After each scroll it becomes the last visible
     * index plus one, shown as the current count.
     */
    private int position;

    public IndexDdqListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the list and re-expands the app bar, then hides the whole float button
                // until showFloat next finds the first item scrolled off.
                view.getRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                view.getFloatButtonLayout().setVisibility(View.GONE);
            }
        });
        // May run before init has set the adapter, in which case the total reads 0.
        showFloat(false);
    }

    @Override
    public void init() {
        // pageGone checks that the list still holds this adapter before an answer touches the
        // views.
        adapter = new GoodsListAdapter(view.getListActivity());
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int state) {
                // While the list moves the counter shows; when it is idle the to-top button shows.
                showFloat(state != RecyclerView.SCROLL_STATE_IDLE);
            }

            @Override
            public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                // With index 9, the tenth item, as the last one visible, the counter reads 10.
                position = view.getLayoutManager().findLastVisibleItemPosition() + 1;
                showFloat(recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            }
        });
        view.getErrorButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry reuses the first-load code so the loading panel comes back.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int requestCode) {
        // 70004 is the first load (loading panel); 70001 a pull-down refresh.
        if (requestCode == 70004) {
            // Only the first load shows the loading panel; a refresh shows none here.
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error panel is cleared for every attempt, first load or refresh.
        view.getErrorLinearLayout().setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("ddq/goods"));
        map.put("round", RequestSigner.encode(view.getRushBuyRound().getRound()));
        // The network call runs on the io scheduler. Both callbacks run on the main thread, where
        // views may be changed.
        ApiServiceFactory.create(ApiServiceFactory.HOST)
                .fetchDdqGoods(RequestSigner.sign(map, view.getListActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<DdqNewDataBean>>() {
                    @Override
                    public void call(ResponseHomeData<DdqNewDataBean> response) {
                        if (pageGone()) {
                            return;
                        }
                        List<NormGoodsBean> goods = new ArrayList<>();
                        // Each listed item is converted. One that fails to parse stops the
                        // conversion, and the adapter is not updated for this answer.
                        for (DdqNewListBean item : response.getData().getList()) {
                            goods.add(toGoods(item));
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // An empty answer shows the empty panel and still hands the empty list to
                        // the adapter.
                        view.getEmptyLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                        adapter.setData(goods);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (pageGone()) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // On failure the adapter keeps whatever goods it held; only the panels
                        // change.
                        view.getErrorLinearLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    // True when the page's views were dropped (or rebuilt) by the pager while the answer was on its way.
    private boolean pageGone() {
        return view.getRecyclerView() == null || view.getRecyclerView().getAdapter() != adapter;
    }

    /**
     * Both numbers are rewritten on every call, and the total is 0 while no adapter exists yet.
     */
    private void showFloat(boolean scrolling) {
        LinearLayout num = view.getFloatNumLayout();
        ((TextView) num.findViewById(R.id.tv_float_btn_num_current)).setText("" + position);
        ((TextView) num.findViewById(R.id.tv_float_btn_num_total)).setText("" + (adapter == null ? 0 : adapter.getItemCount()));
        num.setVisibility(scrolling ? View.VISIBLE : View.GONE);
        view.getFloatToTopLayout().setVisibility(scrolling ? View.GONE : View.VISIBLE);
        // The float button appears once the first visible index is above 0, that is, once the
        // first item has scrolled fully off.
        view.getFloatButtonLayout().setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
    }

    private NormGoodsBean toGoods(DdqNewListBean item) {
        NormGoodsBean goods = new NormGoodsBean();
        goods.setId(item.getGoods_id());
        goods.setTitle(item.getTitle());
        goods.setPic(item.getImage());
        // Price and coupon arrive as strings. Float.parseFloat throws on null or on text that is
        // not a number.
        goods.setPrice(Float.parseFloat(item.getPrice()));
        goods.setCoupon(Float.parseFloat(item.getCoupon_value()));
        // The original price is rebuilt as price plus coupon: 9.9 with a 5 coupon gives 14.9.
        goods.setOrg_price(goods.getPrice() + goods.getCoupon());
        return goods;
    }
}
