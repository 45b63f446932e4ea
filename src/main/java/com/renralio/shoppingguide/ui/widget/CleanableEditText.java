/*
 * Keeps a small oval drawable in the right compound-drawable slot whenever the field holds text. A
 * finger lifted over the right padding area clears the text, and the resulting text change removes
 * the mark again.
 */
package com.renralio.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * An EditText that shows a clear mark on its right while it holds text; tapping the mark clears it.
 */
public class CleanableEditText extends EditText {

    private GradientDrawable clearMark;

    public CleanableEditText(Context context) {
        this(context, null);
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearMark = new GradientDrawable();
        clearMark.setShape(GradientDrawable.OVAL);
        clearMark.setColor(0xFFBBBBBB);
        // 16 dp in pixels, e.g. 32 px at density 2. Bounds must be set here because
        // setCompoundDrawables uses them as given.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        clearMark.setBounds(0, 0, size, size);
        updateClearMark();
    }

    private void updateClearMark() {
        Drawable[] drawables = getCompoundDrawables();
        // Keeps the left, top and bottom drawables already set and swaps only the right one.
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearMark : null, drawables[3]);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Runs from the super constructor too, before clearMark exists.
        if (clearMark != null) {
            updateClearMark();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getTotalPaddingRight includes the mark's width, so the hit zone is the mark plus the
        // right padding. Only ACTION_UP is taken here; the down event still reaches EditText.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && length() > 0
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
