// Stand-in for Glide's RequestManager: load(url) starts a drawable request.
package com.bumptech.glide;

import android.content.Context;

public class RequestManager {
    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public DrawableTypeRequest load(String url) {
        return new DrawableTypeRequest(context, url);
    }
}
