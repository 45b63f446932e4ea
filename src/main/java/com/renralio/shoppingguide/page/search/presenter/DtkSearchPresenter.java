/*
 * Contract for the search word presenter: listeners, hot and category tags, history, and search.
 */
package com.renralio.shoppingguide.page.search.presenter;

import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {
    void init();

    void loadData();

    void refresh();

    void search(Goods_Search_Hot_New word);
}
