package com.renralio.shoppingguide.page.index.aindex;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        assertEquals(7, tabBar.getChildCount());
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).performClick();
            TestSupport.waitFor(() -> true);
            Fragment shown = null;
            for (Fragment tab : activity.n_().getFragments()) {
                if (tab.getView() == null || tab.getView().getParent() != content) {
                    continue;
                }
                assertEquals(tab.isHidden(), !tab.getView().isShown());
                if (!tab.isHidden()) {
                    shown = tab;
                }
            }
            assertTrue(tabBar.getChildAt(i).isSelected());
            assertEquals(i + 1, content.getChildCount());
            assertTrue(shown.getView().isShown());
        }
        tabBar.getChildAt(0).performClick();
        assertFalse(activity.n_().getFragments().get(0).isHidden());
    }
}
