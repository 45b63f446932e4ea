/*
 * Holds one item number id as a mutable string, read and written through a plain getter and
 * setter.
 */
package com.renralio.shoppingguide.model.request;

public class RequestDetailPic {
    String item_num_id;

    public String getItem_num_id() {
        return item_num_id;
    }

    public void setItem_num_id(String item_num_id) {
        this.item_num_id = item_num_id;
    }
}
