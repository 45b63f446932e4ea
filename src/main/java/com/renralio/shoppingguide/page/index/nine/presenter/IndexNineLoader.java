/*
 * Loads the nine-yuan tab; the code tells a first load, a retry or a refresh apart.
 */
package com.renralio.shoppingguide.page.index.nine.presenter;

public interface IndexNineLoader {

    void loadData(int code);

    void refresh();
}
