/*
 * Reuses the index tab's round presenter unchanged except for newPage. As a result, each round's
 * page on DdqActivity is a DdqListFragment built from that round.
 */
package com.renralio.shoppingguide.page.ddq.presenter;

import android.support.v4.app.Fragment;

import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.page.ddq.DdqListFragment;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.renralio.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;

/**
 * The rounds of DdqActivity: as on the index tab, with DdqListFragment pages.
 */
public class DdqActivityPresenterImpl extends IndexDdqNewPresenter {

    public DdqActivityPresenterImpl(IndexDdqNewView view) {
        super(view);
    }

    @Override
    protected Fragment newPage(RushBuyRoundBean round) {
        return DdqListFragment.newInstance(round);
    }
}
