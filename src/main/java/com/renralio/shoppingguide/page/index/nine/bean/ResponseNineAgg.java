/*
 * Holds the nine/agg reply: navigation entries for the top row, and categories in tab order, each
 * with its id, title and goods.
 */
package com.renralio.shoppingguide.page.index.nine.bean;

import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.List;

/**
 * The nine-yuan tab: its navigation entries and its categories, each with its nine-yuan goods.
 */
public class ResponseNineAgg {

    private int status;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Reuses the category sub-class bean; the loader reads its name, icon, jump type and jump
         * value.
         */
        private List<ResponseCategoryPro.DataBean.SubClassBean> navigation;
        /**
         * Order matters, because the loader maps categories to pager pages by index, including on
         * refresh.
         */
        private List<CategoryBean> categories;

        public List<ResponseCategoryPro.DataBean.SubClassBean> getNavigation() {
            return navigation;
        }

        public List<CategoryBean> getCategories() {
            return categories;
        }
    }

    public static class CategoryBean {
        /**
         * Compared with a navigation entry's jump_value to choose the tab to open.
         */
        private String cid;
        private String name;
        private List<NormGoodsBean> goods;

        public String getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public List<NormGoodsBean> getGoods() {
            return goods;
        }
    }
}
