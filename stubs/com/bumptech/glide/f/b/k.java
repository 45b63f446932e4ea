// Stand-in for Glide's ViewTarget: receives a loaded resource for its view.
package com.bumptech.glide.f.b;

import android.view.View;

import com.bumptech.glide.f.a.c_2;

public abstract class k<Z extends View, R> {
    protected final Z a;

    public k(Z view) {
        a = view;
    }

    public abstract void a(R resource, c_2<? super R> transition);
}
