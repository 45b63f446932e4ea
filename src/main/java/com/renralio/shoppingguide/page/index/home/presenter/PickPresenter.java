/*
 * Contract for the home pick page: loading its three parts and keeping the float goods counter in
 * step.
 */
package com.renralio.shoppingguide.page.index.home.presenter;

/**
 * Loads the home pick page (modules, total saving, pick goods) and keeps the float counter of the
 * home tab in step with its list.
 */
public interface PickPresenter {

    void setCurrentPosition(int position);

    void loadGoodsList();
}
