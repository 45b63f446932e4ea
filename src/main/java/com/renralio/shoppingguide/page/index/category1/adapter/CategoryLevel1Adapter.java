/*
 * Feeds the vertical tab column one title per top category, with no badge and no height of its
 * own.
 */
package com.renralio.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.FragmentActivity;

import com.renralio.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.renralio.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabModel;

import java.util.List;

/**
 * 左侧一级分类：每个一级分类一个标签，无角标，高度取 VerticalTabLayout 的默认值
 */
public class CategoryLevel1Adapter implements TabAdapter {

    private final List<CategoryLevel1> data;

    /**
     * The activity is taken but not kept.
     */
    public CategoryLevel1Adapter(FragmentActivity activity, List<CategoryLevel1> data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public VerticalTabModel.TabInfo getTab(int position) {
        return new VerticalTabModel.TabInfo(data.get(position).getTitle());
    }

    @Override
    public VerticalTabModel.TabBadge getBadge(int position) {
        return null;
    }

    @Override
    public int getTabHeight(int position) {
        // Zero makes VerticalTabLayout fall back to its own tabHeight, which is WRAP_CONTENT
        // unless setTabHeight changed it.
        return 0;
    }

    @Override
    public int getBadgeCount(int position) {
        // No badge count is given for any tab.
        return 0;
    }
}
