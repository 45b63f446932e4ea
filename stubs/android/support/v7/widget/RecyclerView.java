// Stand-in for android.support.v7.widget.RecyclerView: the framework's internal RecyclerView.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's RecyclerView extends ViewGroup directly instead.
 */
public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
