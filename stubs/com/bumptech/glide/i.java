// Stand-in for Glide's entry point: i.b(context) gives the request manager.
package com.bumptech.glide;

import android.content.Context;

public class i {
    public static RequestManager b(Context context) {
        return new RequestManager(context);
    }
}
