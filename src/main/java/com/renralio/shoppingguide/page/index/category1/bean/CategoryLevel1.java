/*
 * Holds a top category's id and the title its tab shows.
 */
package com.renralio.shoppingguide.page.index.category1.bean;

/**
 * One tab of the category page: a top category's id and title.
 */
public class CategoryLevel1 {

    private String c_id;
    /**
     * CategoryLevel1Adapter uses this as the tab text.
     */
    private String title;

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
