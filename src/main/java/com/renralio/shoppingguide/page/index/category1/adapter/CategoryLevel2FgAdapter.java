/*
 * Gives the category pager one CategoryLevel2Fragment per CategoryLevel2Base, in list order.
 */
package com.renralio.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.renralio.shoppingguide.page.index.category1.CategoryLevel2Fragment;
import com.renralio.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * 右侧二级分类：每个一级分类一页
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {

    private List<CategoryLevel2Base> data;

    public CategoryLevel2FgAdapter(FragmentManager manager, List<CategoryLevel2Base> data) {
        super(manager);
        this.data = data;
    }

    /**
     * Replaces the list and tells the pager to recount its pages.
     */
    public void setData(List<CategoryLevel2Base> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a position it holds no fragment for. Each page
        // is therefore built from the data present when it was first needed.
        return CategoryLevel2Fragment.newInstance(data.get(position));
    }

    @Override
    public int getCount() {
        return data.size();
    }
}
