/*
 * Tests SnapUpNewActivity, started with an intent_title extra, which shows category tabs over
 * pages of SnapUpListFragment. shownPage picks the fragment whose user-visible hint is set and
 * whose view exists. shownGoods reads that page's GoodsListAdapter data and stays null until both
 * page and adapter exist. tab finds a strip child by exact label text and fails the test when none
 * matches.
 */
package com.renralio.shoppingguide.page.rank;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RankTest {

    private SnapUpNewActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SnapUpNewActivity.class).putExtra("intent_title", "Top sales");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
    }

    private SnapUpListFragment shownPage() {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getUserVisibleHint() && f.getView() != null) {
                return (SnapUpListFragment) f;
            }
        }
        return null;
    }

    private List<NormGoodsBean> shownGoods() {
        SnapUpListFragment page = shownPage();
        // Null means not ready yet, while an empty list means loaded with no goods, which the
        // empty-panel test relies on.
        return page == null || page.getRecyclerView().getAdapter() == null ? null
                : ((GoodsListAdapter) page.getRecyclerView().getAdapter()).getData();
    }

    private View tab(String title) {
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (title.equals(((TextView) strip.getChildAt(i)).getText().toString())) {
                return strip.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    @Test
    public void showsTabsAndGoodsRankedBySales() throws Exception {
        assertEquals("Top sales", ((TextView) activity.findViewById(R.id.tv_snap_up_new_title)).getText().toString());
        TestSupport.waitFor(() -> shownGoods() != null && !shownGoods().isEmpty());
        // The first tab's page uses category 0, and its goods come ordered by sales.
        assertEquals(0, shownPage().getCategoryId());
        List<NormGoodsBean> goods = shownGoods();
        assertEquals("Lamp Lite", goods.get(0).getTitle());
        // Compares each neighbouring pair, so sales must never rise; for example 120, 80, 80
        // passes.
        for (int i = 1; i < goods.size(); i++) {
            assertTrue(goods.get(i - 1).getSales() >= goods.get(i).getSales());
        }
        // The first attached row shows its rank label with the text 1.
        TextView rank = (TextView) shownPage().getRecyclerView().getChildAt(0).findViewById(R.id.tv_goods_item_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals("1", rank.getText().toString());

        tab("Food").performClick();
        // Food maps to category 13, and every item listed on that page carries cid 13.
        TestSupport.waitFor(() -> shownPage().getCategoryId() == 13 && shownGoods() != null && !shownGoods().isEmpty());
        assertEquals("Snack Classic", shownGoods().get(0).getTitle());
        for (NormGoodsBean g : shownGoods()) {
            assertEquals("13", g.getCid());
        }
    }

    @Test
    public void emptyCategoryShowsEmptyPanel() throws Exception {
        TestSupport.waitFor(() -> shownGoods() != null);
        tab("Sports").performClick();
        // Sports maps to category 17, which has no goods: the empty panel shows, loading is hidden
        // and the data is an empty list, not null.
        TestSupport.waitFor(() -> shownPage().getCategoryId() == 17
                && shownPage().getEmptyBaseLayout().getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shownPage().getLoadingLayout().getVisibility());
        assertTrue(shownGoods().isEmpty());
    }
}
