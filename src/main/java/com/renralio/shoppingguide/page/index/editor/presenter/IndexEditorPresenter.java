/*
 * Declares the editor page's steps: view setup, first load and refresh.
 */
package com.renralio.shoppingguide.page.index.editor.presenter;

public interface IndexEditorPresenter {
    void initViews();

    void loadData();

    void refreshData();
}
