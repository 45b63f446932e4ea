/*
 * Declares the steps a category page runs: list and listener setup, position updates, and goods
 * loading chosen by a request code.
 */
package com.renralio.shoppingguide.page.index.home.presenter;

/**
 * Loads the goods of one home category page in the chosen order, page by page, and keeps the
 * float counter of the home tab in step with its list.
 */
public interface CategoryPresenter {

    void setCurrentPosition(int position);

    void initList();

    void initListeners();

    void loadGoodsList(int requestCode);
}
