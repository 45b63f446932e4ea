/*
 * Category tab record parsed from the home classify answer. Its cid is the same kind of value
 * CurrentCategoryStore keeps to remember which home category to show.
 */
package com.renralio.shoppingguide.model.db;

/**
 * One home-page category tab: its cid and name.
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
