/*
 * Pairs a list of NormGoodsBean goods with a saving amount held as a long, both behind plain
 * accessors; the list stays null until setList is called.
 */
package com.renralio.shoppingguide.page.index.home.bean;

import com.renralio.shoppingguide.model.NormGoodsBean;

import java.util.List;

public class HomePickGoods {

    private long saving;
    private List<NormGoodsBean> list;

    public long getSaving() {
        return saving;
    }

    public void setSaving(long saving) {
        this.saving = saving;
    }

    public List<NormGoodsBean> getList() {
        return list;
    }

    public void setList(List<NormGoodsBean> list) {
        this.list = list;
    }
}
