/*
 * Sends three signed requests at once for the modules, the total saving and the first page of pick
 * goods. Each reply is kept in a field, and replies are counted so the list is built only when all
 * three are in. The adapter, grid span lookup and scroll listener are created on the first full
 * load and reused; later loads only replace the data. Both the scroll listener and each finished
 * load feed the first visible grid position into setCurrentPosition, which turns it into the
 * counter text and the float button visibility.
 */
package com.renralio.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.network.ApiService;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.home.IndexHomeRecyclerHost;
import com.renralio.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.renralio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renralio.shoppingguide.page.index.home.bean.HomePickGoods;
import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads the home modules, the total saving and the pick goods together and shows them once all
 * three have arrived. The float counter shows the first visible goods of the total, and the
 * float button appears once the modules have scrolled away.
 */
public class PickPresenterImpl implements PickPresenter {

    /**
     * Supplies every view; its swipe layout reads null once the page's views are unbound, which
     * both the error path and showIfLoaded check first.
     */
    private final IndexHomeRecyclerHost host;
    /**
     * Null until the first load has all three replies; until then setCurrentPosition shows 0 of 0.
     */
    private RecHomePickAdapter adapter;
    private List<HomePageModulesListBean> modules;
    private String totalSaving;
    private List<NormGoodsBean> goods;
    /**
     * Replies received in the current load; loadGoodsList resets it and showIfLoaded raises it. A
     * failed request never raises it, so that load shows nothing and only the refresh spinner is
     * stopped.
     */
    private int answers;

    /**
     * Shared by all three requests: it logs the error and stops the refresh spinner, leaving the
     * stored replies as they are.
     */
    private final Action1<Throwable> onError = new Action1<Throwable>() {
        @Override
        public void call(Throwable throwable) {
            LogUtil.debug("PickPresenterImpl---HTTP_ERROR->" + throwable);
            // Skipped once the page's views are gone (unbound).
            if (host.getSwipeLayout() != null) {
                host.getSwipeLayout().setRefreshing(false);
            }
        }
    };

    public PickPresenterImpl(IndexHomeRecyclerHost host) {
        this.host = host;
    }

    @Override
    public void setCurrentPosition(int position) {
        int total = adapter == null ? 0 : adapter.getGoodsCount();
        // Grid position minus the module rows, plus one, clamped to 0..total. With 3 modules and
        // 10 goods, position 5 gives 3, position 1 gives 0 (which hides the float button), and
        // position 20 clamps to 10.
        int current = adapter == null ? 0 : Math.max(0, Math.min(total, position - adapter.getModuleCount() + 1));
        host.getCurrentNumText().setText("" + current);
        host.getTotalNumText().setText("" + total);
        host.getFloatButtonLayout().setVisibility(current > 0 ? View.VISIBLE : View.GONE);
        // The listener is set again on every call, and the newest replaces the old; it scrolls to
        // the top and recounts from position 0.
        host.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                host.getRecyclerView().scrollToPosition(0);
                setCurrentPosition(0);
            }
        });
    }

    @Override
    public void loadGoodsList() {
        // Starts the count over so that only this round's replies are counted.
        answers = 0;
        ApiService api = ApiServiceFactory.create(ApiServiceFactory.HOST);
        // All three requests run on the io scheduler and answer on the main thread, in any order;
        // each answer only stores its part and calls showIfLoaded.
        api.fetchHomeModules(RequestSigner.sign(request("home/modules"), host.getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseHomeData<List<HomePageModulesListBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<HomePageModulesListBean>> response) {
                        modules = response.getData();
                        showIfLoaded();
                    }
                }, onError);
        api.fetchCouponTimes(RequestSigner.sign(request("home/total-saving"), host.getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseGetCouponTimes>() {
                    @Override
                    public void call(ResponseGetCouponTimes response) {
                        List<ResponseGetCouponTimes.DataBean.TotalSavingBean> savings = response.getData().getTotal_saving();
                        // Takes coupon_num of the last total_saving entry as the shown total; an
                        // empty list makes get(-1) throw.
                        totalSaving = "" + savings.get(savings.size() - 1).getCoupon_num();
                        showIfLoaded();
                    }
                }, onError);
        Map<String, Object> goodsRequest = request("home/pick-goods");
        // Only the first page of ten goods is requested; both paging values are encoded the same
        // way as the route.
        goodsRequest.put("page", RequestSigner.encode("1"));
        goodsRequest.put("size", RequestSigner.encode("10"));
        api.fetchPickGoods(RequestSigner.sign(goodsRequest, host.getActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseHomeData<HomePickGoods>>() {
                    @Override
                    public void call(ResponseHomeData<HomePickGoods> response) {
                        goods = response.getData().getList();
                        showIfLoaded();
                    }
                }, onError);
    }

    /**
     * Starts a parameter map with the encoded route under "r"; callers add their own encoded
     * fields before the map is signed.
     */
    private Map<String, Object> request(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode(route));
        return map;
    }

    private void showIfLoaded() {
        // Shown once all three answers are in, while the page's views are still there.
        if (++answers < 3 || host.getSwipeLayout() == null) {
            return;
        }
        host.getSwipeLayout().setRefreshing(false);
        // Created only once, so later loads reuse the adapter and don't stack a second scroll
        // listener or span lookup.
        if (adapter == null) {
            adapter = new RecHomePickAdapter(host.getActivity());
            host.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Module rows take 2 spans and goods take 1 span each.
                    return position < adapter.getModuleCount() ? 2 : 1;
                }
            });
            host.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int state) {
                    boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                    // The counter shows while the list moves; once it is idle, the counter is
                    // swapped for the to-top button.
                    host.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                    host.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                    // Each scroll step recounts from the first visible grid position.
                    setCurrentPosition(host.getGridLayoutManager().findFirstVisibleItemPosition());
                }
            });
            host.getRecyclerView().setAdapter(adapter);
        }
        // Passes the three stored parts together; the adapter's module count then drives both the
        // span lookup and the counter offset.
        adapter.setData(modules, totalSaving, goods);
        // Recounts right away, since new data can change the total and the module offset without
        // any scroll.
        setCurrentPosition(host.getGridLayoutManager().findFirstVisibleItemPosition());
    }
}
