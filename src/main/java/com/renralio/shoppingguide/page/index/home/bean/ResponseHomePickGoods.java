package com.renralio.shoppingguide.page.index.home.bean;

/**
 * One page of the home pick goods.
 */
public class ResponseHomePickGoods {

    private HomePickGoods data;

    public HomePickGoods getData() {
        return data;
    }
}
