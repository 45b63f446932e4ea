/*
 * Builds one equal-width TextView per LABELS entry, colours the tapped one and passes the matching
 * SORTS entry to the listener. The first entry starts selected without a callback.
 */
package com.renralio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of sort orders for a goods list; a click selects one and reports its sort key.
 */
public class GoodsListOrderByView extends LinearLayout {

    public interface OnOrderChangedListener {
        void onOrderChanged(String sort);
    }

    /**
     * LABELS and SORTS are parallel by index, so both arrays must keep the same length and order.
     */
    private static final String[] LABELS = {"Default", "Sales", "Price", "New"};
    private static final String[] SORTS = {"", "sales", "price", "new"};

    private OnOrderChangedListener onOrderChangedListener;

    public GoodsListOrderByView(Context context) {
        this(context, null);
    }

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < LABELS.length; i++) {
            // Copied to a final local so each click listener keeps its own index.
            final int index = i;
            TextView choice = new TextView(context);
            choice.setText(LABELS[i]);
            choice.setGravity(Gravity.CENTER);
            choice.setPadding(0, padding, 0, padding);
            choice.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Colours first, then reports. For example, tapping Price selects index 2 and
                    // reports "price".
                    select(index);
                    if (onOrderChangedListener != null) {
                        onOrderChangedListener.onOrderChanged(SORTS[index]);
                    }
                }
            });
            addView(choice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Sets the initial highlight only. No listener is called, and none can be set yet inside
        // the constructor.
        select(0);
    }

    private void select(int index) {
        // Relies on every child being one of the TextViews added in the constructor; any other
        // kind of child would fail the cast.
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(i == index ? 0xFFFF4444 : 0xFF333333);
        }
    }

    public void setOnOrderChangedListener(OnOrderChangedListener listener) {
        onOrderChangedListener = listener;
    }
}
