// Stand-in for Glide's GlideAnimation (transition handed to a target).
package com.bumptech.glide.f.a;

public interface c_2<R> {
}
