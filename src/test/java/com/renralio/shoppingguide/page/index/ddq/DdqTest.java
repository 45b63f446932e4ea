/*
 * Robolectric tests of the flash-sale rounds, both as tab 2 of the start screen and as
 * DdqActivity: a row of round labels above a pager of per-round lists. setUp fixes the stub's
 * clock and tearDown clears it so other tests are unaffected. Helpers reach the screen through
 * IndexDdqNewView and IndexDdqNewListView. label reads a round label by position, shown finds the
 * visible round page, and goods counts its rows, or gives -1 while there is no page or adapter. In
 * the stub data the running round has 6 goods led by 1002, 15:00 has 5 and 22:00 has none.
 */
package com.renralio.shoppingguide.page.index.ddq;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.internal.widget.RecyclerView;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.ddq.DdqActivity;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DdqTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        // Rounds 00:00 08:00 10:00 13:00 15:00 20:00 22:00 of the stand-in; at 11:00 the 10:00 one runs.
        System.setProperty("api.clock", "11:00");
    }

    @After
    public void tearDown() {
        System.clearProperty("api.clock");
    }

    @Test
    public void tabShowsRoundsAndTheirGoods() throws Exception {
        IndexDdqNewView host = openTab();
        checkRounds(host);
    }

    @Test
    public void activityShowsRoundsAndBackCloses() throws Exception {
        DdqActivity activity = Robolectric.buildActivity(DdqActivity.class).setup().get();
        checkRounds(activity);
        activity.findViewById(R.id.linear_left_back).performClick();
        // The back button finishes the activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closingTheActivityLetsGoOfItsViews() {
        ActivityController<DdqActivity> controller = Robolectric.buildActivity(DdqActivity.class).setup();
        controller.pause().stop().destroy();
        // Destroying must null the static app bar and float button layouts.
        assertNull(DdqActivity.getAppBarLayout());
        assertNull(DdqActivity.getFloatBtnLayout());
    }

    @Test
    public void emptyRoundShowsEmptyLayout() throws Exception {
        DdqActivity host = Robolectric.buildActivity(DdqActivity.class).setup().get();
        TestSupport.waitFor(() -> goods(host) == 6);
        // Position 6 is the 22:00 round.
        label(host, 6).performClick();
        // Waits for the empty list, the new round and the loading layout to be gone together, so
        // the empty-layout check cannot run ahead of the load.
        TestSupport.waitFor(() -> goods(host) == 0 && "22:00".equals(shown(host).getRushBuyRound().getRound())
                && shown(host).getLoadingLayout().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, shown(host).getEmptyLayout().getVisibility());
    }

    @Test
    public void pullWithTheBarCollapsedExpandsItAndWithTheBarExpandedRefreshes() throws Exception {
        IndexDdqNewView host = openTab();
        TestSupport.waitFor(() -> goods(host) == 6);
        ViewGroup swipe = shown(host).getSwipeToLoadLayout();
        // With the bar collapsed, a pull must first expand it to offset 0 without refreshing. The
        // second pass checks that a short pull with one move does the same.
        for (int i = 0; i < 2; i++) {
            // appBarLayout and verticalOffset are static on the fragment class. Passing false for
            // animate collapses the bar at once.
            IndexDdqNewFragment.appBarLayout.setExpanded(false, false);
            // A long pull, then a short one with a single move that starts above where the first ended.
            TestSupport.pull(swipe, i == 0 ? 10 : 250, 310);
            assertEquals(0, IndexDdqNewFragment.verticalOffset);
            assertFalse(TestSupport.refreshing(swipe));
        }
        // With the bar expanded, a pull refreshes. Emptying the adapter first means a count of 6
        // again proves a reload arrived. Waiting for the indicator to stop lets the second pass
        // start from idle.
        for (int i = 0; i < 2; i++) {
            ((GoodsListAdapter) shown(host).getRecyclerView().getAdapter()).setData(new ArrayList<>());
            TestSupport.pull(swipe, 10, 310);
            assertTrue(TestSupport.refreshing(swipe));
            TestSupport.waitFor(() -> goods(host) == 6 && !TestSupport.refreshing(swipe));
        }
        // The refresh reloaded the same 10:00 round.
        assertEquals("1002", ((GoodsListAdapter) shown(host).getRecyclerView().getAdapter()).getItem(0).getId());
    }

    @Test
    public void roundShownAgainKeepsItsGapAndPosition() throws Exception {
        IndexDdqNewView host = openTab();
        TestSupport.waitFor(() -> goods(host) == 6);
        RecyclerView list = shown(host).getRecyclerView();
        // The gap between the first two rows and the 40px scroll must both survive the round
        // switches below.
        int gap = list.getChildAt(1).getTop() - list.getChildAt(0).getBottom();
        list.scrollBy(0, 40);
        // Moves to 13:00 and back to 10:00 twice, so the case of a page shown a third time is also
        // covered.
        for (int i = 0; i < 2; i++) {
            label(host, 3).performClick();
            TestSupport.waitFor(() -> "13:00".equals(shown(host).getRushBuyRound().getRound()));
            label(host, 2).performClick();
            TestSupport.waitFor(() -> "10:00".equals(shown(host).getRushBuyRound().getRound()));
        }
        assertEquals(40, list.computeVerticalScrollOffset());
        assertEquals(gap, list.getChildAt(1).getTop() - list.getChildAt(0).getBottom());
    }

    /**
     * Clicks tab 2 and returns the IndexDdqNewFragment cast to IndexDdqNewView; it throws if the
     * fragment was not added.
     */
    private static IndexDdqNewView openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_tab_bar)).getChildAt(2).performClick();
        for (Fragment tab : activity.getSupportFragmentManager().getFragments()) {
            if (tab instanceof IndexDdqNewFragment) {
                return (IndexDdqNewView) tab;
            }
        }
        throw new AssertionError("no flash-sale tab");
    }

    /** Opened on the running round with its goods; an indicator click and a page move keep both in step. */
    private static void checkRounds(IndexDdqNewView host) throws Exception {
        TestSupport.waitFor(() -> goods(host) == 6);
        // At 11:00 the pager opens on index 2, the 10:00 round. Labels mark earlier rounds as
        // ended and later ones as upcoming.
        assertEquals(2, host.getViewPager().getCurrentItem());
        assertEquals("10:00 Running", label(host, 2).getText().toString());
        assertEquals("00:00 Ended", label(host, 0).getText().toString());
        assertEquals("13:00 Upcoming", label(host, 3).getText().toString());
        assertEquals("1002", ((GoodsListAdapter) shown(host).getRecyclerView().getAdapter()).getItem(0).getId());
        assertEquals(View.GONE, shown(host).getEmptyLayout().getVisibility());
        // Clicking label 4 must move the pager to 4 and load the 5 goods of the 15:00 round.
        label(host, 4).performClick();
        TestSupport.waitFor(() -> goods(host) == 5 && "15:00".equals(shown(host).getRushBuyRound().getRound()));
        assertEquals(4, host.getViewPager().getCurrentItem());
        // In the other direction, moving the pager to 5 makes label 5 fully opaque white.
        host.getViewPager().setCurrentItem(5);
        assertEquals(0xFFFFFFFF, label(host, 5).getCurrentTextColor());
    }

    private static TextView label(IndexDdqNewView host, int position) {
        // Round labels are the children of the indicator's first child, in round order.
        return (TextView) ((ViewGroup) host.getIndicatorView().getChildAt(0)).getChildAt(position);
    }

    private static IndexDdqNewListView shown(IndexDdqNewView host) {
        // Round pages are child fragments of the host. The one with a visible hint and a created
        // view is the current page, and null means none has been built yet.
        for (Fragment page : host.getSupportFragmentManager().getFragments()) {
            if (page.getUserVisibleHint() && page.getView() != null) {
                return (IndexDdqNewListView) page;
            }
        }
        return null;
    }

    private static int goods(IndexDdqNewView host) {
        IndexDdqNewListView page = shown(host);
        return page == null || page.getRecyclerView().getAdapter() == null ? -1
                : page.getRecyclerView().getAdapter().getItemCount();
    }
}
