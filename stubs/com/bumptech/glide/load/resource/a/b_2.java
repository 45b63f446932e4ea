// Stand-in for Glide's GlideDrawable.
package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable {
}
