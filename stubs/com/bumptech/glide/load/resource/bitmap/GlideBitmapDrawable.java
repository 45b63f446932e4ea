// Stand-in for Glide's GlideBitmapDrawable: wraps a decoded BitmapDrawable.
package com.bumptech.glide.load.resource.bitmap;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;

/**
 * Intrinsic width and height are not passed on and stay at Drawable's -1, where Glide's reports
 * the bitmap's size.
 */
public class GlideBitmapDrawable extends GlideDrawable {
    private final BitmapDrawable drawable;

    public GlideBitmapDrawable(BitmapDrawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getCurrent() {
        return drawable;
    }

    @Override
    public void draw(Canvas canvas) {
        drawable.setBounds(getBounds());
        drawable.draw(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        drawable.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
}
