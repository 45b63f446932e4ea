package com.renralio.shoppingguide.page.index.ddq.bean;

/**
 * Answer of "ddq/goods": the goods of one flash-sale round.
 */
public class ResponseDdqNew {
    private DdqNewDataBean data;

    public DdqNewDataBean getData() {
        return data;
    }
}
