// Stand-in for android.support.design.widget.CoordinatorLayout: stacks its children; the child after the AppBarLayout sits below the bar, and vertical nested scrolls of that content move the bar.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class CoordinatorLayout extends FrameLayout {

    public CoordinatorLayout(Context context) {
        super(context);
    }

    public CoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void place(AppBarLayout bar) {
        bar.setTranslationY(bar.offset);
        // The next child is taken as the content and moved by translation whatever its
        // layout_behavior, unlike the library, which places content below the bar only through a
        // Behavior.
        View content = getChildAt(indexOfChild(bar) + 1);
        if (content != null) {
            content.setTranslationY(bar.getHeight() + bar.offset);
        }
    }

    private AppBarLayout bar() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof AppBarLayout) {
                return (AppBarLayout) getChildAt(i);
            }
        }
        return null;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        return (axes & SCROLL_AXIS_VERTICAL) != 0 && bar() != null;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Scrolling up collapses the bar before the content moves.
        if (dy > 0) {
            AppBarLayout bar = bar();
            consumed[1] = bar.setOffset(bar.offset - dy);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Scrolling down past the content's top expands the bar.
        if (dyUnconsumed < 0) {
            AppBarLayout bar = bar();
            bar.setOffset(bar.offset - dyUnconsumed);
        }
    }
}
