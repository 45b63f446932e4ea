package com.renralio.shoppingguide.util.picload;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.f.a.c_2;
import com.bumptech.glide.f.b.k;
import com.bumptech.glide.i;
import com.bumptech.glide.load.resource.a.b_2;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

public class ImageLoader {

    /**
     * Loads url into imageView with its corners rounded by radius px.
     */
    public static void load(Context context, int radius, int placeholderRes,
                            GlideRoundTransform.CacheScope cacheScope, String url, ImageView imageView) {
        final GlideRoundTransform transform = new GlideRoundTransform(radius);
        i.b(context).a(url).a(new k<ImageView, b_2>(imageView) {
            @Override
            public void a(b_2 resource, c_2<? super b_2> transition) {
                this.a.setImageBitmap(transform.transform(((BitmapDrawable) resource.getCurrent()).getBitmap()));
            }
        });
    }
}
