/*
 * Base for a single tab's view: a FrameLayout that must also implement Checkable, whose
 * checked-state methods are left to subclasses.
 */
package com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract class TabItemView extends FrameLayout implements Checkable {

    public TabItemView(Context context) {
        super(context);
    }
}
