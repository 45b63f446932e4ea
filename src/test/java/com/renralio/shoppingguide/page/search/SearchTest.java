/*
 * Tests GoodsSearchProActivity and its DtkSearchFragment: the hot word passed from the home search
 * box, typed suggestions, search history, the clipboard prompt and a search with an empty keyword.
 * open builds the activity from an intent, stores controller and activity, and returns the
 * fragment's view, failing when the fragment is absent. results joins the current GoodsListAdapter
 * titles, each followed by a semicolon, so a finished search compares as one string; an unset
 * adapter gives an empty string. SearchWordCache is static state that the tests read and write
 * directly.
 */
package com.renralio.shoppingguide.page.search;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.internal.widget.RecyclerView;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.cache.search.SearchWordCache;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.renralio.shoppingguide.TestSupport.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private ActivityController<GoodsSearchProActivity> controller;
    private GoodsSearchProActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private View open(Intent intent) {
        controller = Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup();
        activity = controller.get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DtkSearchFragment) {
                return f.getView();
            }
        }
        throw new AssertionError();
    }

    private String results() {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_search_result);
        StringBuilder titles = new StringBuilder();
        if (list.getAdapter() != null) {
            for (NormGoodsBean goods : ((GoodsListAdapter) list.getAdapter()).getData()) {
                titles.append(goods.getTitle()).append(';');
            }
        }
        return titles.toString();
    }

    @Test
    public void searchesHotWordFromHomeBox() throws Exception {
        IndexActivity index = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TestSupport.waitFor(() -> "Summer dress".equals(((TextView) index.findViewById(R.id.tv_search_keyword)).getText().toString()));
        index.findViewById(R.id.linear_title_search_bac).performClick();
        // Opens the search screen from the intent the home box started; its input hint carries the
        // home hot word.
        View page = open(shadowOf(index).getNextStartedActivity());
        assertEquals("Summer dress", ((TextView) page.findViewById(R.id.edt_search_keyword)).getHint().toString());
        TestSupport.waitFor(() -> find(page.findViewById(R.id.flowlayout_search_hot), "Summer dress") != null);
        find(page.findViewById(R.id.flowlayout_search_hot), "Summer dress").performClick();
        // Picking the hot word runs the search and hides the fragment's page; the newest history
        // entry is then Dress.
        TestSupport.waitFor(() -> results().equals("Dress Classic;Dress Pro;"));
        assertEquals(View.GONE, page.getVisibility());
        assertEquals("Dress", SearchWordCache.getHistory().get(0));
    }

    @Test
    public void typingSuggestsWords() throws Exception {
        View page = open(new Intent());
        ((TextView) page.findViewById(R.id.edt_search_keyword)).setText("sh");
        ListView words = (ListView) page.findViewById(R.id.list_relative_search_word);
        // Typing sh yields four suggestions, and picking the item at position 1 lists only Shoes
        // Lite.
        TestSupport.waitFor(() -> words.getAdapter() != null && words.getAdapter().getCount() == 4);
        assertEquals(View.VISIBLE, page.findViewById(R.id.layout_search_word_relative).getVisibility());
        assertEquals("Shirt Classic", words.getAdapter().getItem(0));
        words.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> results().equals("Shoes Lite;"));
        // A full pause, stop, start and resume cycle must keep the same result list.
        controller.pause().stop().start().resume();
        TestSupport.waitFor(() -> true);
        assertEquals("Shoes Lite;", results());
        ((TextView) ((View) activity.findViewById(R.id.linear_right_icon_search_all).getParent())
                .findViewById(R.id.edt_search_keyword)).setText("Tea");
        // After Tea is typed into the keyword field beside the search-all button, clicking that
        // button replaces the results with the Tea goods.
        activity.findViewById(R.id.linear_right_icon_search_all).performClick();
        TestSupport.waitFor(() -> results().equals("Tea Plus;Tea Mini;"));
    }

    @Test
    public void clearsHistory() {
        // History is written before open, so the fragment shows it when it is created.
        SearchWordCache.addHistory("Tea");
        View page = open(new Intent());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertTrue(find(page.findViewById(R.id.flowlayout_search_history), "Tea") != null);
        page.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());
        assertTrue(SearchWordCache.getHistory().isEmpty());
    }

    @Test
    public void offersCopiedTextOnce() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds Tea before the screen opens, so creating it raises a dialog offering
        // that text.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "Tea"));
        open(new Intent());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> results().equals("Tea Plus;Tea Mini;"));
        // A second open with the same clipboard raises no new dialog: the latest dialog is still
        // the first one.
        open(new Intent());
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void emptyKeywordSearchesNothing() {
        View page = open(new Intent());
        // Searching with an empty field keeps the page visible and records no history.
        page.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals(View.VISIBLE, page.getVisibility());
        assertTrue(SearchWordCache.getHistory().isEmpty());
    }
}
