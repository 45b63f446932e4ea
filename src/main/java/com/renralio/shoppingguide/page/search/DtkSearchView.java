/*
 * Gives the search word presenter everything it drives: the host activity and its launch intent,
 * the search bar, the hot, category and history tag blocks with their flow layouts, the
 * clear-history button and the related-word list.
 */
package com.renralio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renralio.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {
    Activity getHostActivity();

    /**
     * The presenter reads a launch word from this intent's "intent_search_data_from" extra.
     */
    Intent getLaunchIntent();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    /**
     * The block layouts wrap the flow layouts, so they can be hidden whole when their list is
     * empty.
     */
    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    LinearLayout getClearHistoryLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    RelativeLayout getRelativeWordLayout();

    ListView getRelativeWordList();

    String getSearchKeyword();
}
