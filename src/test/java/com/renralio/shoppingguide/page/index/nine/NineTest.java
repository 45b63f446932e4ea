package com.renralio.shoppingguide.page.index.nine;

import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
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
        base = TestSupport.startServer();
    }

    private View openNineTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_tab_bar)).getChildAt(3).performClick();
        for (Fragment f : activity.n_().getFragments()) {
            if (f instanceof IndexNineNewFragment) {
                nine = f;
            }
        }
        return nine.getView();
    }

    private View shownPage() {
        for (Fragment f : nine.m().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    private static boolean refreshing(SwipeToLoadLayout swipe) {
        return swipe.getChildCount() > 1 && swipe.getChildAt(1).getVisibility() == View.VISIBLE;
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 150, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_MOVE, 100, 250, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 250, 0));
    }

    @Test
    public void showsNavigationTabsAndGoodsOfEachTab() throws Exception {
        View root = openNineTab();
        RecyclerView navigation = (RecyclerView) root.findViewById(R.id.recycler_nine_new_top_navigation);
        View tabs = root.findViewById(R.id.custom_smart_text_tab);
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress Classic") != null);
        assertNotNull(find(navigation, "Snacks"));
        assertNotNull(find(tabs, "Digital"));
        assertNull(find(shownPage(), "Snack Classic"));

        find(tabs, "Food").performClick();
        TestSupport.waitFor(() -> find(shownPage(), "Snack Classic") != null);
        assertNull(find(shownPage(), "Dress Classic"));

        ((View) find(navigation, "Home").getParent()).performClick();
        assertEquals(2, ((ViewPager) root.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void pullRefreshesOnlyWhileTheBarIsExpanded() throws Exception {
        View root = openNineTab();
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress Classic") != null);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        AppBarLayout bar = (AppBarLayout) root.findViewById(R.id.app_bar_layout);

        bar.setExpanded(false, false);
        pull(swipe);
        assertFalse(refreshing(swipe));

        bar.setExpanded(true, false);
        pull(swipe);
        assertTrue(refreshing(swipe));
        TestSupport.waitFor(() -> !refreshing(swipe));
        assertNotNull(find(shownPage(), "Dress Classic"));
    }

    @Test
    public void failedLoadShowsPanelAndReloadRecovers() throws Exception {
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
