/*
 * Adds nothing to IndexDdqListPresenterImpl and passes the view straight to it, so all of its
 * loading behaviour is inherited.
 */
package com.renralio.shoppingguide.page.ddq.presenter;

import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.renralio.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;

/**
 * The goods of one round on DdqActivity, as on the index tab.
 */
public class DdqListPresenterImpl extends IndexDdqListPresenterImpl {

    public DdqListPresenterImpl(IndexDdqNewListView view) {
        super(view);
    }
}
