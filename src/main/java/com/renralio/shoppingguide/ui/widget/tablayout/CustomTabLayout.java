/*
 * Keeps one LinearLayout of tab TextViews inside the scroller. setViewPager rebuilds the tabs from
 * the titles and hooks a page change listener into the pager. A tab tap calls setCurrentItem, the
 * pager's onPageSelected calls selectTab, and selectTab recolours and resizes the tabs and scrolls
 * the chosen one into place. The selection is kept in selected so that a later text-size change
 * can be re-applied.
 */
package com.renralio.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of text tabs tied to a ViewPager: a tab click turns the pager, and the pager's
 * page is shown as the selected tab, scrolled into view.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Both sizes are in sp and start equal, so selection changes only the colour until
     * setTabTextSize is called.
     */
    private float selectedTextSize = 14.0F;
    private float unselectedTextSize = 14.0F;
    private int scrollOffset;
    /**
     * Last position passed to selectTab; setTabTextSize re-applies the sizes to it.
     */
    private int selected;

    public CustomTabLayout(Context context) {
        this(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabTextSize(float selectedSp, float unselectedSp) {
        selectedTextSize = selectedSp;
        unselectedTextSize = unselectedSp;
        selectTab(selected);
    }

    /** Distance in pixels kept between the strip's left edge and the selected tab. */
    public void setScrollOffset(int offset) {
        scrollOffset = offset;
    }

    public void setViewPager(final ViewPager pager, List<String> titles) {
        tabStrip.removeAllViews();
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Does not select the tab directly; the selection follows through
                    // onPageSelected.
                    pager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Registering only for a new pager keeps repeated calls with the same pager from stacking
        // listeners that would each call selectTab.
        if (viewPager != pager) {
            viewPager = pager;
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // onPageSelected does not fire for the page already showing, so the current page is
        // selected here. With no titles there is no tab, and nothing scrolls.
        selectTab(pager.getCurrentItem());
    }

    private void selectTab(int position) {
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            tab.setTextColor(i == position ? 0xFFFF4444 : 0xFF333333);
            // COMPLEX_UNIT_SP makes the stored values sp, so they scale with the user's font
            // setting.
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, i == position ? selectedTextSize : unselectedTextSize);
        }
        final View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Places the tab scrollOffset px in from the visible left edge. A tab at left
                    // 400 with offset 100 scrolls to 300.
                    smoothScrollTo(tab.getLeft() - scrollOffset, 0);
                }
            });
        }
    }
}
