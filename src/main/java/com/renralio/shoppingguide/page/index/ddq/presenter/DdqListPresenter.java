/*
 * Declares three steps for loading a round's goods list. The default methods only forward to those
 * steps under other names.
 */
package com.renralio.shoppingguide.page.index.ddq.presenter;

/**
 * Loads one round's goods into its list page. DdqListFragment calls the same steps by the second
 * set of names.
 */
public interface DdqListPresenter {

    void setPosition(int position);

    void init();

    void loadData(int requestCode);

    /**
     * Implementations need only supply the three abstract methods.
     */
    default void setCurrentPosition(int position) { setPosition(position); }

    default void initList() { init(); }

    default void requestGoods(int requestCode) { loadData(requestCode); }
}
