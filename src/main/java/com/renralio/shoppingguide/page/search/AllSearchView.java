/*
 * Gives the search result presenter the host activity, the search bar's widgets and the keyword
 * currently typed in the bar.
 */
package com.renralio.shoppingguide.page.search;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renralio.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {
    Activity getHostActivity();

    CleanableEditText getKeywordEditText();

    LinearLayout getSearchBackLayout();

    TextView getKeywordTextView();

    LinearLayout getRightIconLayout();

    String getSearchKeyword();
}
