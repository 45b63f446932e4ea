// Stand-in for Glide's GlideDrawable.
package com.bumptech.glide.load.resource.drawable;

import android.graphics.drawable.Drawable;

/**
 * Lacks Glide's isAnimated, setLoopCount and Animatable.
 */
public abstract class GlideDrawable extends Drawable {
}
