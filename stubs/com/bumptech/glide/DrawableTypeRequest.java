// Stand-in for Glide's DrawableTypeRequest: into(target) downloads and decodes the image off the main thread, then hands it to the target on it.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.ViewTarget;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DrawableTypeRequest {
    private static final ExecutorService POOL = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "glide");
        t.setDaemon(true);
        return t;
    });
    private final Context context;
    private final String url;

    DrawableTypeRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    /**
     * Unlike Glide, nothing is cached and an earlier load into the same view is not cancelled, so
     * each call downloads anew and a late older image can overwrite a newer one.
     */
    public void into(final ViewTarget<?, ? super GlideDrawable> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        POOL.execute(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = conn.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    conn.disconnect();
                }
            } catch (Exception e) {
                Log.w("Glide", "load failed: " + url, e);
            }
            if (bitmap == null) return;
            final GlideDrawable resource = new GlideBitmapDrawable(new BitmapDrawable(context.getResources(), bitmap));
            main.post(() -> target.onResourceReady(resource, null));
        });
    }
}
