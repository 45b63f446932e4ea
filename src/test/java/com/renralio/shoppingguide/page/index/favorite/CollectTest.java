/*
 * Robolectric tests of the favorites tab, opened with selectTab(5). show writes the given uid into
 * LoginChecker's preferences before the activity is built; with null it writes nothing, so the
 * user is logged out. tab and adapter give the tests the fragment and its goods list. In the stub
 * data u1 has 5 favorites led by 1001, two of them expired (1009 and 1018), and u2 has 3.
 */
package com.renralio.shoppingguide.page.index.favorite;

import android.view.View;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CollectTest {

    private String base;
    private IndexActivity activity;
    private IndexCollectFragment tab;

    @Before
    public void setUp() throws Exception {
        base = TestSupport.startServer();
    }

    private void show(String uid) {
        if (uid != null) {
            LoginChecker.prefs(RuntimeEnvironment.getApplication()).edit().putString("uid", uid).apply();
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.selectTab(5);
        // Picks the first IndexCollectFragment among the activity's fragments; get throws if
        // selectTab added none.
        tab = (IndexCollectFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof IndexCollectFragment).findFirst().get();
    }

    private GoodsListAdapter adapter() {
        return (GoodsListAdapter) tab.getRecyclerGoodsList().getAdapter();
    }

    @Test
    public void listsSelectsInvalidAndDeletes() throws Exception {
        show("u1");
        TestSupport.waitFor(() -> adapter().getItemCount() == 5);
        assertEquals("1001", adapter().getItem(0).getId());
        // Manage mode enables selection. The invalid checkbox then selects exactly the expired
        // goods, and its count shows 2.
        tab.getCollectManageLayout().performClick();
        tab.getInvalidCheckbox().performClick();
        assertEquals(new HashSet<>(Arrays.asList("1009", "1018")), adapter().getSelected());
        assertEquals("2", tab.getInvalidNumText().getText().toString());
        tab.getCollectDeleteLayout().performClick();
        // Deleting the two leaves 3 goods, none of them expired.
        TestSupport.waitFor(() -> adapter().getItemCount() == 3);
        for (NormGoodsBean goods : adapter().getData()) {
            assertEquals(0, goods.getOverdue());
        }
    }

    @Test
    public void loggedOutAsksToLogIn() {
        show(null);
        assertEquals(View.VISIBLE, tab.getNotLoginLayout().getVisibility());
        // Opening the tab while logged out starts the login screen once. Leaving and coming back
        // starts nothing new, and only the in-page button starts it again.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.selectTab(0);
        activity.selectTab(5);
        assertNull(shadowOf(activity).getNextStartedActivity());
        tab.getNotLoginLayout().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void selectAllThenDeleteEmptiesTheList() throws Exception {
        show("u2");
        TestSupport.waitFor(() -> adapter().getItemCount() == 3);
        tab.getCollectManageLayout().performClick();
        // Select all picks all 3 goods, and deleting them empties the list.
        tab.getCheckboxCollectAll().performClick();
        assertEquals(3, adapter().getSelected().size());
        tab.getCollectDeleteLayout().performClick();
        TestSupport.waitFor(() -> adapter().getItemCount() == 0);
    }

    @Test
    public void showsErrorPanelAndReloads() throws Exception {
        // The failing address makes the first load show the error panel. base is restored before
        // the reload click so that the retry succeeds.
        System.setProperty("api.base", "http://127.0.0.1:1/");
        show("u1");
        TestSupport.waitFor(() -> tab.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        System.setProperty("api.base", base);
        tab.getErrorReloadButton().performClick();
        TestSupport.waitFor(() -> adapter().getItemCount() > 0 && tab.getErrorReloadLayout().getVisibility() == View.GONE);
    }
}
