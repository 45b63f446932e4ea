package com.renralio.shoppingguide.page.index.ddq.bean;

import com.renralio.shoppingguide.model.RushBuyRoundBean;

import java.util.List;

/**
 * Answer of "ddq/rounds": today's flash-sale rounds in order.
 */
public class ResponseDdqRounds {
    private List<RushBuyRoundBean> data;

    public List<RushBuyRoundBean> getData() {
        return data;
    }
}
