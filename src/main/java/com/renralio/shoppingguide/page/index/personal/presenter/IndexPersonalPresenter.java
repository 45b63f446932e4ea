/*
 * Actions of the personal tab; the int codes choose which personal or shopping item to open.
 */
package com.renralio.shoppingguide.page.index.personal.presenter;

/**
 * Drives the personal tab: the user, the saved money, the versions and the items it opens.
 */
public interface IndexPersonalPresenter {

    void init();

    void loadData();

    void onPageVisible();

    void openPersonalItem(int code);

    void openShoppingItem(int code);

    void share();

    void updateOldVersion();

    void updateProVersion();
}
