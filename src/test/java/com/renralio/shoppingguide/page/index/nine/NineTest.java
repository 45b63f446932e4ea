/*
 * Tests the nine tab of IndexActivity: its top navigation, category tabs, per-tab goods pages,
 * pull-to-refresh gated by the app bar, and recovery from a failed load. openNineTab builds the
 * activity, clicks the tab-bar child at index 3 and stores the IndexNineNewFragment in nine.
 * shownPage reads nine's child fragments and returns the view of the one whose user-visible hint
 * is set and whose view exists. Goods are checked by their text through TestSupport.find.
 */
package com.renralio.shoppingguide.page.index.nine;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.renralio.shoppingguide.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NineTest {

    private String base;
    private Fragment nine;

    @Before
    public void setUp() throws Exception {
        // startServer returns the server's base URL; it is kept so a test that redirects api.base
        // can restore it.
        base = TestSupport.startServer();
    }

    private View openNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_tab_bar)).getChildAt(3).performClick();
        // If several fragments match, the last one found is kept.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNewFragment) {
                nine = f;
            }
        }
        return nine.getView();
    }

    private View shownPage() {
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            // The visible hint marks the current pager page; a null view means that page is not
            // created yet.
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void showsNavigationTabsAndGoodsOfEachTab() throws Exception {
        View root = openNineTab();
        RecyclerView navigation = (RecyclerView) root.findViewById(R.id.recycler_nine_new_top_navigation);
        View tabs = root.findViewById(R.id.custom_smart_text_tab);
        // The first page lists Dress Classic and not Snack Classic until Food is chosen.
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress Classic") != null);
        assertNotNull(find(navigation, "Snacks"));
        assertNotNull(find(tabs, "Digital"));
        assertNull(find(shownPage(), "Snack Classic"));

        // Clicking Food swaps the shown page to one that lists Snack Classic and no longer Dress
        // Classic.
        find(tabs, "Food").performClick();
        TestSupport.waitFor(() -> find(shownPage(), "Snack Classic") != null);
        assertNull(find(shownPage(), "Dress Classic"));

        ((View) find(navigation, "Home").getParent()).performClick();
        // After clicking the row that holds Home, this fragment's own pager is on page 2.
        assertEquals(2, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void pullRefreshesOnlyWhileTheBarIsExpanded() throws Exception {
        View root = openNineTab();
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress Classic") != null);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout bar = (AppBarLayout) root.findViewById(R.id.app_bar_layout);

        // With the bar collapsed, each pull leaves the static verticalOffset at 0 and starts no
        // refresh; it runs twice so that the first refused pull cannot let the second through.
        for (int i = 0; i < 2; i++) {
            bar.setExpanded(false, false);
            TestSupport.pull(swipe, 50, 400);
            assertEquals(0, IndexNineNewFragment.verticalOffset);
            assertFalse(TestSupport.refreshing(swipe));
        }
        // Without the collapse call, each pull starts a refresh that finishes with Dress Classic
        // still shown; it runs twice to show that a second refresh works after the first one
        // completes.
        for (int i = 0; i < 2; i++) {
            TestSupport.pull(swipe, 50, 400);
            assertTrue(TestSupport.refreshing(swipe));
            TestSupport.waitFor(() -> !TestSupport.refreshing(swipe));
            assertNotNull(find(shownPage(), "Dress Classic"));
        }
    }

    @Test
    public void failedLoadShowsPanelAndReloadRecovers() throws Exception {
        // Set before the tab opens so the first load fails; it is restored from base once the
        // panel shows, so the reload click reaches the server.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        View root = openNineTab();
        View panel = root.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        System.setProperty("api.base", base);

        root.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress Classic") != null);
        assertEquals(View.GONE, panel.getVisibility());
    }
}
