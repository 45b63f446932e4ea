/*
 * Declares the single load step that a flash-sale rounds page calls on its presenter.
 */
package com.renralio.shoppingguide.page.index.ddq.presenter;

/**
 * Loads the flash-sale rounds of a rounds page (the index tab or DdqActivity).
 */
public interface DdqActivityPresenter {

    void loadData();
}
