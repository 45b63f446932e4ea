/*
 * Holds one entry of a category page as plain fields with getters and setters.
 * CategoryLevel2Fragment chooses the entry's view from item_type and acts on a tap from jump_type
 * and jump_value.
 */
package com.renralio.shoppingguide.page.index.category.bean;

/**
 * One entry of a category page: a header (item_type 4), a banner (2) or a grid item (1), with
 * the index of its top category and where a tap leads.
 */
public class CategoryLevel2 {

    private int parentPosition;
    private String c_id;
    /**
     * CategoryLevel2Fragment treats 1 as a grid cell and 2 as a banner; any other value becomes a
     * header.
     */
    private int item_type;
    private String title;
    /**
     * Only 1 leads anywhere: jump_value then becomes the search keyword.
     */
    private int jump_type;
    private String jump_value;
    private String pic;

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public String getC_id() {
        return c_id;
    }

    public void setC_id(String c_id) {
        this.c_id = c_id;
    }

    public int getItem_type() {
        return item_type;
    }

    public void setItem_type(int item_type) {
        this.item_type = item_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public void setJump_type(int jump_type) {
        this.jump_type = jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }

    public void setJump_value(String jump_value) {
        this.jump_value = jump_value;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
