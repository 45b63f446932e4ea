/*
 * loadFirstPage has to run first, because it creates the adapter that loadPage's answer fills.
 */
package com.renralio.shoppingguide.page.favorite.presenter;

/**
 * Drives the favourites tab: loadFirstPage sets the list up, loadPage(70002 first load, 70001 refresh) loads it.
 */
public interface CollectPresenter {

    void loadPage(int requestCode);

    void loadFirstPage();
}
