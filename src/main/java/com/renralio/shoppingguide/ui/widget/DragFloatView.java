/*
 * Moves itself with setTranslationX/Y as the finger drags. Both the intercept path and the touch
 * path feed track. track records the down point and, once the finger has gone farther than the
 * touch slop, shifts the view by each move's delta. From then on it intercepts, taking the gesture
 * away from its children.
 */
package com.renralio.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating view that follows the finger once a touch moves past the touch slop; a touch that
 * does not move stays a click.
 */
public class DragFloatView extends FrameLayout {

    private final int touchSlop;
    private float downX, downY, lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context) {
        this(context, null);
    }

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private boolean track(MotionEvent event) {
        // Raw screen coordinates, because local ones would shift as the view itself moves.
        float x = event.getRawX();
        float y = event.getRawY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Once set, dragging stays true until the next down. With a slop of 8 px, moving
                // from (100,100) to (103,104) covers 5 px and still counts as a tap.
                dragging |= Math.hypot(x - downX, y - downY) > touchSlop;
                if (dragging) {
                    // On the first dragging move lastX/lastY still hold the down point, so the
                    // view jumps by the whole distance travelled and lines up with the finger.
                    setTranslationX(getTranslationX() + x - lastX);
                    setTranslationY(getTranslationY() + y - lastY);
                    lastX = x;
                    lastY = y;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!track(event) && event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
        }
        // Always consumes the event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
