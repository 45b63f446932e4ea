/*
 * Binds the six search-bar views of AllSearchFragment's layout onto the fragment's fields, and
 * clears them again. bind looks up each view by resource id in the source through the ButterKnife
 * finder, which fails with the quoted field description if an id is absent. It then casts the view
 * to the field's declared type. unbind nulls the same six fields, so the fragment keeps no views
 * once ButterKnife.unbind runs.
 */
package com.renralio.shoppingguide.page.search;

import android.view.View;

import com.dataoke.shoppingguide.app531582.R;

@SuppressWarnings("unchecked")
public class AllSearchFragment$$ViewBinder<T extends AllSearchFragment> implements butterknife.ButterKnife.ViewBinder<T> {


    @Override
    public void bind(butterknife.ButterKnife.Finder finder, T target, Object source) {
        // The one local view is reused for every lookup. Each pair of lines first finds the view
        // by id and then casts it, so a layout that has the id on a different widget type fails at
        // the cast step.
        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");

        view = (View) finder.findRequiredView(source, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");
        target.linearSearchEditBac = finder.castView(view, R.id.linear_search_keyword_bac, "field 'linearSearchEditBac'");

        view = (View) finder.findRequiredView(source, R.id.edt_search_keyword, "field 'edtSearchKeyword'");
        target.edtSearchKeyword = finder.castView(view, R.id.edt_search_keyword, "field 'edtSearchKeyword'");

        view = (View) finder.findRequiredView(source, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");
        target.linearSearchTvBac = finder.castView(view, R.id.linear_search_keyword_tv_bac, "field 'linearSearchTvBac'");

        view = (View) finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearchKeyword'");
        target.tvSearchKeyword = finder.castView(view, R.id.tv_search_keyword, "field 'tvSearchKeyword'");

        view = (View) finder.findRequiredView(source, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
        target.linearRightIconSearchAll = finder.castView(view, R.id.linear_right_icon_search_all, "field 'linearRightIconSearchAll'");
    }

    /**
     * Called through ButterKnife.unbind from AllSearchFragment.onDestroyView. Any field added to
     * bind must also be nulled here, or the fragment keeps a reference to a destroyed view.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linearSearchEditBac = null;
        target.edtSearchKeyword = null;
        target.linearSearchTvBac = null;
        target.tvSearchKeyword = null;
        target.linearRightIconSearchAll = null;
    }
}
