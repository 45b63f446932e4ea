/*
 * Holds a single LinearLayout row, since a HorizontalScrollView takes one child. setItems rebuilds
 * that row with one TextView per label. select recolours every item and scrolls the chosen one to
 * the middle, and a tap runs select before reporting its position.
 */
package com.renralio.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A scrolling row of flash-sale rounds; the selected round is highlighted and a click is reported.
 */
public class RecyclerIndicatorView extends HorizontalScrollView {

    public interface OnIndicatorClickListener {
        void onIndicatorClick(int position);
    }

    private final LinearLayout row;
    private OnIndicatorClickListener onIndicatorClickListener;

    public RecyclerIndicatorView(Context context) {
        this(context, null);
    }

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        row = new LinearLayout(context);
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        onIndicatorClickListener = listener;
    }

    public void setItems(List<String> labels) {
        // Old items are dropped, and no item is selected afterwards until select is called.
        row.removeAllViews();
        // 14 dp of side padding, e.g. 42 px at density 3.
        int padding = (int) (14 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            TextView item = new TextView(getContext());
            item.setText(labels.get(i));
            item.setGravity(Gravity.CENTER);
            item.setPadding(padding, 0, padding, 0);
            item.setTextColor(0xFF333333);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position);
                    if (onIndicatorClickListener != null) {
                        onIndicatorClickListener.onIndicatorClick(position);
                    }
                }
            });
            row.addView(item, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * A position outside the row leaves every item unselected and skips the scroll, because
     * getChildAt then returns null.
     */
    public void select(int position) {
        for (int i = 0; i < row.getChildCount(); i++) {
            TextView item = (TextView) row.getChildAt(i);
            item.setTextColor(i == position ? 0xFFFFFFFF : 0xFF333333);
            item.setBackgroundColor(i == position ? 0xFFFF4444 : 0x00000000);
        }
        final View item = row.getChildAt(position);
        if (item != null) {
            // Posted so it runs after layout; items just added by setItems still report zero left
            // and width before that.
            post(new Runnable() {
                @Override
                public void run() {
                    // Centres the item. With left 300, width 80 and a view 360 px wide, the target
                    // is 300 - 140 = 160. Targets beyond either end are clamped by the scroll
                    // view.
                    smoothScrollTo(item.getLeft() - (getWidth() - item.getWidth()) / 2, 0);
                }
            });
        }
    }
}
