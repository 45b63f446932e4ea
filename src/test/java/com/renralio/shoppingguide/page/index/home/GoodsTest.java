/*
 * Robolectric tests of the home pager's category page (item 1), the goods detail screen it opens,
 * and the footprint list of opened goods. openCategory1 lets the home pager load with the stub
 * server first. It then sets api.base to the given address, so only the category page's requests
 * go there. It returns that page once its list has an adapter. list and goods reach the page's
 * list through the swipe_target id.
 */
package com.renralio.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.model.IntentGoodsDetailBean;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renralio.shoppingguide.page.goods.GoodsDetailActivity;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.util.intent.GoodsDetailLauncher;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import static com.renralio.shoppingguide.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GoodsTest {

    private String base;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startServer();
    }

    private View openCategory1(String apiBase) throws Exception {
        ViewPager pager = (ViewPager) Robolectric.buildActivity(IndexActivity.class).setup().get().findViewById(R.id.viewpager);
        // The home pager must have its pages from the working base before the switch, or the
        // override would break its own load.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > 1);
        System.setProperty("api.base", apiBase);
        pager.setCurrentItem(1);
        View[] page = new View[1];
        waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                // The assignment inside the condition keeps the child being tested, so page[0]
                // holds the matching page when the wait returns true.
                if ((page[0] = pager.getChildAt(i)).findViewById(R.id.order_view_today_category) != null && goods(page[0]) != null) {
                    return true;
                }
            }
            return false;
        });
        return page[0];
    }

    private static RecyclerView list(View page) {
        return (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    private static GoodsListAdapter goods(View page) {
        return (GoodsListAdapter) list(page).getAdapter();
    }

    @Test
    public void categoryPageListsOrdersAndOpensGoods() throws Exception {
        View page = openCategory1(base);
        waitFor(() -> goods(page).getItemCount() == 10);
        ((ViewGroup) page.findViewById(R.id.order_view_today_category)).getChildAt(2).performClick();
        waitFor(() -> "1041".equals(goods(page).getItem(0).getId()));
        for (int i = 1; i < 10; i++) {
            assertEquals("11", goods(page).getItem(i).getCid());
            assertTrue(goods(page).getItem(i - 1).getPrice() <= goods(page).getItem(i).getPrice());
        }
        // Row 0 must be laid out before its item view can be clicked.
        waitFor(() -> list(page).findViewHolderForAdapterPosition(0) != null);
        list(page).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The intent recorded by the shadow builds the detail screen, which must show the title
        // Scarf Mini and five pictures.
        Intent next = shadowOf((Activity) page.getContext()).getNextStartedActivity();
        Activity detail = Robolectric.buildActivity(GoodsDetailActivity.class, next).setup().get();
        waitFor(() -> "Scarf Mini".contentEquals(((TextView) detail.findViewById(R.id.tv_goods_detail_title)).getText())
                && ((ViewGroup) detail.findViewById(R.id.linear_goods_detail_pics)).getChildCount() == 5);
    }

    @Test
    public void pagingStopsAtLastPage() throws Exception {
        // Proxy on a free loopback port. It counts list requests, recognized by the encoded
        // goods/list path in the query, and 307-redirects every request to the stub server.
        // substring(1) drops the leading slash because base already ends with one.
        HttpServer proxy = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        AtomicInteger hits = new AtomicInteger();
        proxy.createContext("/", exchange -> {
            hits.addAndGet(exchange.getRequestURI().getQuery().contains(RequestSigner.encode("goods/list")) ? 1 : 0);
            exchange.getResponseHeaders().set("Location", base + exchange.getRequestURI().toString().substring(1));
            // A length of -1 sends the redirect with no body.
            exchange.sendResponseHeaders(307, -1);
            exchange.close();
        });
        proxy.start();
        View page = openCategory1("http://127.0.0.1:" + proxy.getAddress().getPort() + "/");
        waitFor(() -> goods(page).getItemCount() == 10);
        // Scrolling to the last of 10 rows fetches the next page, which holds one item. Scrolling
        // to row 10 must not ask again, since that page was the last.
        list(page).scrollToPosition(9);
        waitFor(() -> goods(page).getItemCount() == 11);
        list(page).scrollToPosition(10);
        waitFor(() -> true);
        Thread.sleep(500);
        proxy.stop(0);
        // Exactly two list requests: the first page and the second.
        assertEquals(2, hits.get());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // The failing address breaks the category page's first load, so the error panel must
        // appear.
        View page = openCategory1("http://127.0.0.1:1/"), error = page.findViewById(R.id.linear_error_reload);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        System.setProperty("api.base", base);
        page.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> goods(page).getItemCount() == 10 && error.getVisibility() == View.GONE);
    }

    @Test
    public void footprintListsOpenedGoodsNewestFirst() throws Exception {
        ActivityController<BrowseGoodsActivity> browsing = Robolectric.buildActivity(BrowseGoodsActivity.class).setup();
        Activity browse = browsing.get();
        // The empty text shows before any goods have been opened.
        assertEquals(View.VISIBLE, browse.findViewById(R.id.tv_browse_goods_empty).getVisibility());
        // Opens 1003, 1001 and 1003. The footprint keeps one entry per id, newest first, so it
        // lists 1003 then 1001.
        for (String id : "1003,1001,1003".split(",")) {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(id);
            GoodsDetailLauncher.launch(browse, bean);
        }
        // The list is read again after a pause and resume.
        browsing.pause().resume();
        GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) browse.findViewById(R.id.recycler_browse_goods)).getAdapter();
        waitFor(() -> adapter.getItemCount() == 2);
        assertEquals("1003", adapter.getItem(0).getId());
        assertEquals("1001", adapter.getItem(1).getId());
    }
}
