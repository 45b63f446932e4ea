// Stand-in for Glide's GlideAnimation (the transition handed to a target).
package com.bumptech.glide.request.animation;

/**
 * Empty, where Glide's declares animate.
 */
public interface GlideAnimation<R> {
}
