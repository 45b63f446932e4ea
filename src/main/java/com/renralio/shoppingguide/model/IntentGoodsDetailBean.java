/*
 * Serializable so a whole instance can travel as one Intent extra, which GoodsDetailActivity reads
 * back under EXTRA_GOODS to get the id.
 */
package com.renralio.shoppingguide.model;

import java.io.Serializable;

/**
 * What the goods detail page is opened with: the goods id and the page it was opened from.
 */
public class IntentGoodsDetailBean implements Serializable {

    private String id;
    private int fromType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }
}
