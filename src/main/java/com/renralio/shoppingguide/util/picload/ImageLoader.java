/*
 * Fetches an image with Glide and rounds it with GlideRoundTransform once it has loaded, rather
 * than as a Glide transformation, then sets the rounded bitmap on the view.
 */
package com.renralio.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

public class ImageLoader {

    /**
     * Loads url into imageView with its corners rounded by radius px.
     */
    public static void load(Context context, int radius, int placeholderRes,
                            GlideRoundTransform.CacheScope cacheScope, String url, ImageView imageView) {
        // A new transform is made for each call; it holds only the radius.
        final GlideRoundTransform transform = new GlideRoundTransform(radius);
        Glide.with(context).load(url).into(new ViewTarget<ImageView, GlideDrawable>(imageView) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                // Runs when Glide delivers the drawable, so the rounding happens on that
                // callback's thread. The view gets a freshly drawn bitmap, not the delivered
                // drawable.
                view.setImageBitmap(transform.transform(((BitmapDrawable) resource.getCurrent()).getBitmap()));
            }
        });
    }
}
