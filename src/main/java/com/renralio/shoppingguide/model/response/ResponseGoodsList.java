/*
 * Gson target shared by every goods list route: favourites, favourites-delete and goods/by-id.
 * total and page expose the paging counters, and data holds the parsed NormGoodsBean items.
 */
package com.renralio.shoppingguide.model.response;

import com.renralio.shoppingguide.model.NormGoodsBean;

import java.util.List;

/**
 * Envelope of a goods list answer: status, paging counters, server_time and the goods.
 */
public class ResponseGoodsList {
    private int status;
    private int total;
    private int page;
    private int size;
    private long server_time;
    private List<NormGoodsBean> data;

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public List<NormGoodsBean> getData() {
        return data;
    }
}
