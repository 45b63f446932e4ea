// Stand-in for android.support.design.widget.AppBarLayout: a vertical bar that its CoordinatorLayout scrolls away and back.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AppBarLayout extends LinearLayout {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> listeners = new ArrayList<>();
    // 0 when fully shown, -getHeight() when scrolled away.
    int offset;

    public AppBarLayout(Context context) {
        this(context, null);
    }

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        listeners.add(listener);
    }

    public void setExpanded(boolean expanded, boolean animate) {
        // The animate flag is ignored and the bar jumps at once, unlike the library, which
        // animates the change when it is true.
        setOffset(expanded ? 0 : -getHeight());
    }

    /** Moves the bar to the clamped offset and returns how far it moved up. */
    int setOffset(int newOffset) {
        int old = offset;
        offset = Math.max(-getHeight(), Math.min(0, newOffset));
        if (offset != old) {
            dispatchOffset();
        }
        return old - offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        offset = Math.max(-getHeight(), offset);
        dispatchOffset();
    }

    private void dispatchOffset() {
        if (getParent() instanceof CoordinatorLayout) {
            ((CoordinatorLayout) getParent()).place(this);
        }
        for (OnOffsetChangedListener listener : new ArrayList<>(listeners)) {
            listener.onOffsetChanged(this, offset);
        }
    }
}
