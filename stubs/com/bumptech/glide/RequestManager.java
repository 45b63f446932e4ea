// Stand-in for Glide's RequestManager: a(url) starts a drawable request.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableRequest a(String url) {
        return new DrawableRequest(context, url);
    }
}
