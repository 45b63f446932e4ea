/*
 * Robolectric tests of the start screen's bottom tab bar. Each click shows exactly one page
 * fragment, and fragments are added lazily and kept. A page loads its data once, whether it is
 * built or shown first. Destroying the activity while requests hang must leave no static view
 * behind. setUp starts the stub server; the last test overrides api.base with a socket that never
 * answers.
 */
package com.renralio.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.index.nine.IndexNineNewFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    @Test
    public void everyBottomTabShowsItsPage() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabBar = activity.findViewById(R.id.index_tab_bar);
        ViewGroup content = activity.findViewById(R.id.index_content);
        // The loop below clicks all seven tab buttons in order.
        assertEquals(7, tabBar.getChildCount());
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).performClick();
            // A condition of true only drains the main looper once, so the fragment transaction
            // started by the click is committed.
            TestSupport.waitFor(() -> true);
            Fragment shown = null;
            // Only fragments whose view sits directly in the content container are checked;
            // fragments nested deeper, such as pager pages, are skipped.
            for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
                if (tab.getView() == null || tab.getView().getParent() != content) {
                    continue;
                }
                // For every top-level tab, the hidden flag must agree with whether its view is
                // actually shown.
                assertEquals(tab.isHidden(), !tab.getView().isShown());
                if (!tab.isHidden()) {
                    shown = tab;
                }
            }
            assertTrue(tabBar.getChildAt(i).isSelected());
            // Each first click adds one fragment and none are replaced, so after clicking tabs 0
            // to i the container holds i + 1 views.
            assertEquals(i + 1, content.getChildCount());
            assertTrue(shown.getView().isShown());
        }
        tabBar.getChildAt(0).performClick();
        // Going back to the first tab unhides the first fragment that was added.
        assertFalse(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
    }

    @Test
    public void aPageLoadsOnceShownAndBuiltInEitherOrder() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager home = activity.findViewById(R.id.viewpager);
        // A one-element array lets the lambda hand out the page it finds.
        RecyclerView[] page = new RecyclerView[1];
        TestSupport.waitFor(() -> {
            for (int i = 0; i < home.getChildCount(); i++) {
                View child = home.getChildAt(i);
                // The pager child with the order bar is the category goods page; the pager can
                // build it before it is shown.
                if (child.findViewById(R.id.order_view_today_category) != null) {
                    page[0] = child.findViewById(R.id.swipe_target);
                }
            }
            return page[0] != null;
        });
        // Built but not shown yet, so no goods have been loaded.
        assertNull(page[0].getAdapter());
        home.setCurrentItem(1);
        // Showing item 1 is what starts its load.
        TestSupport.waitFor(() -> page[0].getAdapter() != null && page[0].getAdapter().getItemCount() > 0);
        Object goods = page[0].getAdapter();

        ViewGroup tabBar = activity.findViewById(R.id.index_tab_bar);
        tabBar.getChildAt(1).performClick();
        ViewPager categories = activity.findViewById(R.id.vertical_viewpager_category_level1);
        TestSupport.waitFor(() -> categories.getAdapter() != null && categories.getAdapter().getCount() > 0);
        Object loaded = categories.getAdapter();

        // Leaving and coming back, through both the tab bar and the pager, must keep the same
        // adapter objects; a second load would replace them.
        tabBar.getChildAt(0).performClick();
        home.setCurrentItem(0);
        home.setCurrentItem(1);
        tabBar.getChildAt(1).performClick();
        TestSupport.waitFor(() -> true);
        assertSame(loaded, categories.getAdapter());
        assertSame(goods, page[0].getAdapter());
    }

    @Test
    public void closingTheStartPageWhileItsTabsLoadDropsTheirAnswers() throws Exception {
        // Requests to this socket stay unanswered until it closes, after the page is gone.
        try (ServerSocket held = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // The socket accepts connections but never reads, so the tabs' requests stay in flight
            // until the try block closes it after the activity is destroyed.
            System.setProperty("api.base", "http://127.0.0.1:" + held.getLocalPort() + "/");
            ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
            ViewGroup tabBar = controller.get().findViewById(R.id.index_tab_bar);
            // Opens tabs 1 to 3 so their requests are pending as well.
            for (int i = 1; i < 4; i++) {
                tabBar.getChildAt(i).performClick();
            }
            controller.pause().stop().destroy();
        }
        // Gives the network threads time to see the closed connection and post their failures. The
        // looper drain then runs those callbacks, which must not bring the static float button
        // layout back.
        Thread.sleep(1000);
        TestSupport.waitFor(() -> true);
        assertNull(IndexNineNewFragment.getFloatBtnLayout());
    }
}
