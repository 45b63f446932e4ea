/*
 * Robolectric tests of the category tab, tab 1 of the start screen, against the stub server.
 * First-level tabs drive a vertical pager of second-level pages, and a second-level item opens the
 * search screen with its name. The stub data has Food and Men among the tabs, Dress on the first
 * page and Shirt under Men. openCategoryTab sets the activity field, so it must run before
 * shownPage is used.
 */
package com.renralio.shoppingguide.page.index.category1;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.renralio.shoppingguide.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryTest {

    private String base;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startServer();
    }

    /**
     * Builds a fresh start screen, clicks tab 1 and returns the first IndexCategoryPro1Fg view it
     * finds. It throws if the click added no such fragment.
     */
    private View openCategoryTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ((ViewGroup) activity.findViewById(R.id.index_tab_bar)).getChildAt(1).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexCategoryPro1Fg) {
                return f.getView();
            }
        }
        throw new AssertionError("no category tab");
    }

    /**
     * The current page is the CategoryLevel2Fragment with a true user-visible hint and a created
     * view. It returns null until one exists, which is why every wait checks for null first.
     */
    private View shownPage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CategoryLevel2Fragment && f.getUserVisibleHint() && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    @Test
    public void showsCategoriesAndFollowsTabs() throws Exception {
        View root = openCategoryTab();
        View tabs = root.findViewById(R.id.tab_layout_category_level1);
        // Waits until the first second-level page shows Dress.
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress") != null);
        assertNotNull(find(tabs, "Food"));
        // Only the first page carries a banner image.
        assertNotNull(shownPage().findViewById(R.id.img_category_level2_banner));

        ((View) find(tabs, "Men").getParent()).performClick();
        // The click goes to the label's parent, the tab item. The vertical pager moves to index 1,
        // and the Men page that shows has no banner.
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Shirt") != null);
        VerticalViewPager pager = (VerticalViewPager) root.findViewById(R.id.vertical_viewpager_category_level1);
        assertEquals(1, pager.getCurrentItem());
        assertNull(shownPage().findViewById(R.id.img_category_level2_banner));

        ((View) find(shownPage(), "Shirt").getParent()).performClick();
        // Clicking Shirt's item starts GoodsSearchProActivity with a Goods_Search_Hot_New named
        // Shirt in the intent_search_data_from extra.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Shirt", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void closingTheStartPageLetsGoOfTheTabsViews() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        ((ViewGroup) controller.get().findViewById(R.id.index_tab_bar)).getChildAt(1).performClick();
        // Destroying the activity must null the fragment's static viewPager and activity, or they
        // would keep the dead activity's views reachable.
        controller.pause().stop().destroy();
        assertNull(IndexCategoryPro1Fg.viewPager);
        assertNull(IndexCategoryPro1Fg.activity);
    }

    @Test
    public void failedLoadShowsPanelAndReloadRecovers() throws Exception {
        // Loopback port 1 makes the first load fail. base is restored before the reload click so
        // that the retry succeeds.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        View root = openCategoryTab();
        View panel = root.findViewById(R.id.linear_error_reload);
        TestSupport.waitFor(() -> panel.getVisibility() == View.VISIBLE);
        System.setProperty("api.base", base);

        root.findViewById(R.id.btn_error_reload).performClick();
        TestSupport.waitFor(() -> shownPage() != null && find(shownPage(), "Dress") != null);
        // After recovery the error panel is gone and the main category layout is visible.
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.linear_category_base).getVisibility());
    }
}
