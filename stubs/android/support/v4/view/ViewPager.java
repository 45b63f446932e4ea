// Stand-in for android.support.v4.view.ViewPager: the framework's internal ViewPager with several page listeners.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends com.android.internal.widget.ViewPager {

    public interface OnPageChangeListener extends com.android.internal.widget.ViewPager.OnPageChangeListener {
    }

    private final List<com.android.internal.widget.ViewPager.OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners) {
                    l.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners) {
                    l.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                for (com.android.internal.widget.ViewPager.OnPageChangeListener l : listeners) {
                    l.onPageScrollStateChanged(state);
                }
            }
        });
    }

    @Override
    public void setOnPageChangeListener(com.android.internal.widget.ViewPager.OnPageChangeListener listener) {
        // Adds to the list, unlike the library, where this replaces the one listener set before
        // and is kept apart from those added by addOnPageChangeListener.
        addOnPageChangeListener(listener);
    }

    public void addOnPageChangeListener(com.android.internal.widget.ViewPager.OnPageChangeListener listener) {
        listeners.add(listener);
    }
}
