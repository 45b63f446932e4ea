/*
 * Bundles one top category's id and name with the ordered entries that its pager page renders.
 */
package com.renralio.shoppingguide.page.index.category1.bean;

import com.renralio.shoppingguide.page.index.category.bean.CategoryLevel2;

import java.util.List;

/**
 * One page of the category pager: a top category and the entries shown for it.
 */
public class CategoryLevel2Base {

    private String c_id;
    private String c_name;
    /**
     * CategoryLevel2Fragment iterates this list directly, so it must be set before the page builds
     * its view. Entry order is display order.
     */
    private List<CategoryLevel2> categoryLevel2;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public void setC_name(String c_name) {
        this.c_name = c_name;
    }

    public List<CategoryLevel2> getCategoryLevel2() {
        return categoryLevel2;
    }

    public void setCategoryLevel2(List<CategoryLevel2> categoryLevel2) {
        this.categoryLevel2 = categoryLevel2;
    }
}
