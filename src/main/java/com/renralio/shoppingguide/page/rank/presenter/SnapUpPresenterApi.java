/*
 * Contract for the rank page presenter, whose single init call loads the category tabs.
 */
package com.renralio.shoppingguide.page.rank.presenter;

public interface SnapUpPresenterApi {

    void init();
}
