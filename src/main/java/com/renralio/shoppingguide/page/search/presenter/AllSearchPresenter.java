/*
 * Contract for the search result presenter: set up the list, search a word, and load a word's
 * goods.
 */
package com.renralio.shoppingguide.page.search.presenter;

import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {
    void loadData();

    void search(Goods_Search_Hot_New word);

    void setKeyword(Goods_Search_Hot_New word);
}
