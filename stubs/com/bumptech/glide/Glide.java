// Stand-in for Glide 3's entry point: Glide.with(context) gives the request manager. The real jar binds
// its requests to the support library's fragments, which are stand-ins here.
package com.bumptech.glide;

import android.content.Context;

public class Glide {
    /**
     * Unlike Glide, requests follow no lifecycle.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
