// Stand-in for android.support.v7.widget.RecyclerView: the framework's internal RecyclerView with the obfuscated names.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RecyclerView extends com.android.internal.widget.RecyclerView {

    public abstract static class v extends ViewHolder {
        public v(View itemView) {
            super(itemView);
        }
    }

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(ItemDecoration decoration) {
        addItemDecoration(decoration);
    }

    public void b(ItemDecoration decoration) {
        removeItemDecoration(decoration);
    }
}
