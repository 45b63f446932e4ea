/*
 * Contract for a ranked list page's presenter: its position, its setup, and loading by a code.
 */
package com.renralio.shoppingguide.page.rank.presenter;

public interface SnapUpListPresenterApi {

    void setPosition(int position);

    void init();

    void loadData(int code);
}
