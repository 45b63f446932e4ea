/*
 * The presenter reaches the favourites screen only through these getters. It sets listeners on the
 * manage, select-all, invalid, delete and reload controls, toggles the layouts' visibility, and
 * writes the group counts into the number texts. It also searches the swipe layout's parent for
 * the float-button views, so those views must sit in the same frame as the swipe layout.
 */
package com.renralio.shoppingguide.page.favorite;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * The favourites tab as its presenter sees it: the host activity and the tab's widgets (null while unbound).
 */
public interface CollectView {
    Activity getHostActivity();

    CheckBox getCheckboxCollectAll();

    CheckBox getInvalidCheckbox();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    Button getErrorReloadButton();

    TextView getCollectAllRemindText();

    TextView getCollectManageText();

    TextView getInvalidNumText();

    TextView getLoadingMessageText();

    TextView getAllBracket1Text();

    TextView getAllBracket2Text();

    TextView getAllNumText();

    TextView getInvalidRemindText();

    TextView getInvalidBracket1Text();

    TextView getInvalidBracket2Text();

    LinearLayout getCollectDeleteLayout();

    LinearLayout getCollectManageLayout();

    LinearLayout getInvalidBaseLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getInvalidCbxLayout();

    LinearLayout getLoadingLayout();

    LinearLayout getAllBaseLayout();

    LinearLayout getNotLoginLayout();

    LinearLayout getAllCbxLayout();
}
