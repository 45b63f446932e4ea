/*
 * Plain serializable goods record that Gson fills from list answers by matching field names to the
 * answer's keys, so renaming a field such as org_price stops it being parsed. The favourites tab
 * keys its selection and delete request on id and groups goods by overdue. The detail page shows
 * title, price and pic.
 */
package com.renralio.shoppingguide.model;

import java.io.Serializable;

/**
 * One goods item as every goods list shows it. price is after the coupon; overdue 1 means the
 * offer has ended.
 */
public class NormGoodsBean implements Serializable {

    private String id;
    private String title;
    private String pic;
    private float price;
    private float org_price;
    private float coupon;
    /**
     * sales has a getter but no setter, so it gets its value only from parsing.
     */
    private int sales;
    private String cid;
    /**
     * CollectPresenterImpl.ids treats any nonzero value as ended, not only 1.
     */
    private int overdue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getOrg_price() {
        return org_price;
    }

    public void setOrg_price(float org_price) {
        this.org_price = org_price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getSales() {
        return sales;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getOverdue() {
        return overdue;
    }

    public void setOverdue(int overdue) {
        this.overdue = overdue;
    }
}
