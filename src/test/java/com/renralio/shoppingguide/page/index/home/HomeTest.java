/*
 * Drives the home tab of IndexActivity under Robolectric against the server that
 * TestSupport.startServer starts before each test. Each test calls start, optionally with a push
 * category id, which builds the activity through setup and caches the controller, activity and
 * category ViewPager. The helpers and tearDown read those fields. The checks cover the category
 * strip, the hot search word, the floating ad, the category popup, push landing, back-key handling
 * and the error panel, with asynchronous loads awaited through TestSupport.waitFor.
 */
package com.renralio.shoppingguide.page.index.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Set only by start; tearDown drives it through pause, stop and destroy, so every test must
     * call start before it ends.
     */
    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private ViewPager pager;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @After
    public void tearDown() throws InterruptedException {
        // Waits 500 ms of wall-clock time through TestSupport.waitFor before tearing the activity
        // down.
        long end = System.currentTimeMillis() + 500;
        TestSupport.waitFor(() -> System.currentTimeMillis() > end);
        controller.pause().stop().destroy();
    }

    private void start(String pushCid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class);
        // A null pushCid leaves the extra out, so the activity starts with no push to act on.
        if (pushCid != null) {
            intent.putExtra(IndexActivity.EXTRA_PUSH_CID, pushCid);
        }
        controller = Robolectric.buildActivity(IndexActivity.class, intent).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private void waitForPages() throws InterruptedException {
        // Ready once the adapter exists and reports seven pages, the same count the first test
        // waits for in the tab strip.
        TestSupport.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 7);
    }

    private View popup() {
        return activity.findViewById(R.id.layout_today_pop);
    }

    private void finishAnimations() {
        // Advances the main looper by one second so posted animation steps and delayed hides run
        // before the next assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void homeShowsCategoriesAndHotWordAndPopupPicksCategory() throws Exception {
        start(null);
        // The tab row is the first child of the custom tab view; index 0 is the pick tab, so index
        // 1 is the first category.
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        TextView search = (TextView) activity.findViewById(R.id.tv_search_keyword);
        View floatAd = activity.findViewById(R.id.drag_float_view_index_ad);
        // Waits for three asynchronous results together: seven tabs, a non-empty hot word and a
        // shown floating ad.
        TestSupport.waitFor(() -> strip.getChildCount() == 7 && search.length() > 0 && floatAd.isShown());
        assertEquals("Women", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Summer dress", search.getText().toString());
        activity.findViewById(R.id.linear_float_close).performClick();
        assertFalse(floatAd.isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(popup().isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("Food", grid.getAdapter().getItem(3));
        // Grid position 3 maps to pager page 3, so picking Food switches the pager there and
        // closes the popup once animations finish.
        grid.performItemClick(null, 3, 3);
        finishAnimations();
        assertEquals(3, pager.getCurrentItem());
        assertFalse(popup().isShown());
        assertEquals(activity.getResources().getColor(R.color.color_big_title),
                ((TextView) activity.findViewById(R.id.tv_tab_pick)).getCurrentTextColor());
    }

    @Test
    public void pushLandsOnItsCategoryPage() throws Exception {
        // Category id 15 lands on page 5, and the static pending-push flag must already be cleared
        // once the pages exist.
        start("15");
        waitForPages();
        assertEquals(5, pager.getCurrentItem());
        assertFalse(IndexActivity.pushPending);
        // Scans the attached pages for the first goods list that has items and succeeds only if
        // its first item has cid 15; any other cid makes this poll return false and keeps waiting.
        TestSupport.waitFor(() -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                RecyclerView list = (RecyclerView) pager.getChildAt(i).findViewById(R.id.swipe_target);
                if (list.getAdapter() instanceof GoodsListAdapter && list.getAdapter().getItemCount() > 0) {
                    return "15".equals(((GoodsListAdapter) list.getAdapter()).getItem(0).getCid());
                }
            }
            return false;
        });
    }

    @Test
    public void pushWithUnknownCategoryLandsOnPickPage() throws Exception {
        // An id with no matching category falls back to page 0 and still clears the pending flag.
        start("99");
        waitForPages();
        assertEquals(0, pager.getCurrentItem());
        assertFalse(IndexActivity.pushPending);
    }

    @Test
    public void backKeyClosesOpenPopupOnly() throws Exception {
        start(null);
        waitForPages();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With no popup open, the static handler reports back as unhandled.
        assertFalse(IndexHomeFragment.handleBackKey(KeyEvent.KEYCODE_BACK, back));
        activity.findViewById(R.id.linear_today_deploy).performClick();
        // With the popup open, the activity consumes back; after the animations the popup is
        // hidden and the activity is not finishing.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        finishAnimations();
        assertFalse(popup().isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedCategoryLoadShowsErrorPanelAndReloads() throws Exception {
        String base = System.getProperty("api.base");
        // The base URL is swapped only while start runs and is restored in finally, so the reload
        // triggered below reaches the running server.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        try {
            start(null);
        } finally {
            System.setProperty("api.base", base);
        }
        View error = activity.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(error::isShown);
        // The reload click must bring back all seven pages and hide the error panel.
        error.findViewById(R.id.btn_error_reload).performClick();
        waitForPages();
        assertFalse(error.isShown());
    }
}
