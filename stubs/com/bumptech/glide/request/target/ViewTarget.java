// Stand-in for Glide's ViewTarget: receives a loaded resource for its view.
package com.bumptech.glide.request.target;

import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;

/**
 * Lacks Glide's view sizing and request tracking.
 */
public abstract class ViewTarget<T extends View, Z> {
    protected final T view;

    public ViewTarget(T view) {
        this.view = view;
    }

    public abstract void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation);
}
