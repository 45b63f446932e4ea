/*
 * Picks offsets by layout manager type for each item that RecyclerView lays out.
 */
package com.renralio.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.android.internal.widget.GridLayoutManager;
import com.android.internal.widget.LinearLayoutManager;
import com.android.internal.widget.RecyclerView;

/**
 * Puts a space of the given dp between the items of a list: below each row and between the
 * columns of a grid, below each item of a vertical list, after each item of a horizontal one.
 * The page id only tells which list the decoration was made for.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(Context context, int pageId, int spaceDp) {
        // Rounded to the nearest px, e.g. 5 dp at density 2.5 gives 12.5 + 0.5 = 13.
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            int spans = ((GridLayoutManager) manager).getSpanCount();
            int column = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
            // Splits each gap between neighbouring columns so all columns lose the same width.
            // With space 12 and 3 spans, the columns get left/right offsets of 0/8, 4/4 and 8/0:
            // each totals 8, neighbours are 12 apart and the outer edges stay flush.
            outRect.set(space * column / spans, 0, space - space * (column + 1) / spans, space);
        } else if (manager instanceof LinearLayoutManager
                && ((LinearLayoutManager) manager).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, space, 0);
        } else {
            // Vertical linear lists and any other manager fall through to a bottom space.
            outRect.set(0, 0, 0, space);
        }
    }
}
