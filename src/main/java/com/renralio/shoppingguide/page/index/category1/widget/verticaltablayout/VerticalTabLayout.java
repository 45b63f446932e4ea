/*
 * Builds its tabs in setTabAdapter, one per adapter position, as a vertical LinearLayout of text
 * tabs inside the ScrollView, and keeps the index of the checked tab in selected. A tab click goes
 * through setTabSelected. That method checks the tab, then tells every listener whether it was a
 * new selection or a repeat. check alone only updates the marks and scrolls the tab toward the
 * middle. setTabHeight must come before setTabAdapter, since heights are fixed when the tabs are
 * built.
 */
package com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs filled from a TabAdapter; one tab is selected at a time and each
 * selection is reported to the listeners.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }

    /**
     * The ScrollView's single child; every tab goes inside it.
     */
    private final LinearLayout tabColumn;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private int tabHeight = LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is checked. setTabAdapter resets it before rebuilding.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabColumn = new LinearLayout(context);
        tabColumn.setOrientation(LinearLayout.VERTICAL);
        addView(tabColumn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setTabHeight(int height) {
        tabHeight = height;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabColumn.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            // Only the adapter's title is used; badges are never read.
            TextTab tab = new TextTab(getContext(), adapter.getTab(i).getTitle());
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabSelected(position);
                }
            });
            // A positive height from the adapter wins; zero or less falls back to tabHeight.
            int height = adapter.getTabHeight(i) > 0 ? adapter.getTabHeight(i) : tabHeight;
            tabColumn.addView(tab, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
        }
        // The first tab is checked without notifying listeners. With no tabs, selected still
        // becomes 0.
        check(0);
    }

    public void setTabSelected(int position) {
        TabItemView tab = (TabItemView) tabColumn.getChildAt(position);
        // ViewGroup.getChildAt returns null for an index out of range, so such a position is
        // ignored.
        if (tab == null) {
            return;
        }
        // Worked out before check overwrites selected.
        boolean reselected = position == selected;
        check(position);
        // Iterating a copy lets a listener add or remove listeners during its callback without a
        // ConcurrentModificationException.
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (reselected) {
                listener.onTabReselected(tab, position);
            } else {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void check(int position) {
        selected = position;
        for (int i = 0; i < tabColumn.getChildCount(); i++) {
            ((TabItemView) tabColumn.getChildAt(i)).setChecked(i == position);
        }
        final View tab = tabColumn.getChildAt(position);
        if (tab != null) {
            // The scroll is posted to a later turn of the message loop, by which the tabs have
            // normally been laid out. It centers the tab: a tab at top 400 and 100 high, in a view
            // 600 high, scrolls to 400 - 250 = 150.
            post(new Runnable() {
                @Override
                public void run() {
                    smoothScrollTo(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2);
                }
            });
        }
    }

    private static class TextTab extends TabItemView {
        private final TextView title;
        private boolean checked;

        TextTab(Context context, String text) {
            super(context);
            title = new TextView(context);
            title.setText(text);
            title.setGravity(Gravity.CENTER);
            addView(title, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            setChecked(false);
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            // Checked and unchecked tabs differ in both text color and background.
            title.setTextColor(checked ? 0xFFFF4444 : 0xFF333333);
            setBackgroundColor(checked ? 0xFFFFFFFF : 0xFFF5F5F5);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            setChecked(!checked);
        }
    }
}
