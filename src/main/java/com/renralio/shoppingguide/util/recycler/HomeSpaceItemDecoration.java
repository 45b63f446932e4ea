/*
 * Fixes the page id at 0 and leaves all spacing to SpaceItemDecoration.
 */
package com.renralio.shoppingguide.util.recycler;

import android.content.Context;

/**
 * The item space of the home page's goods grid.
 */
public class HomeSpaceItemDecoration extends SpaceItemDecoration {

    public HomeSpaceItemDecoration(Context context, int spaceDp) {
        super(context, 0, spaceDp);
    }
}
