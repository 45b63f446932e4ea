package com.renralio.shoppingguide.page.index.home.bean;

import java.util.List;

/**
 * The home page's modules, in the order they are shown.
 */
public class ResponseHomeModules {

    private List<HomePageModulesListBean> data;

    public List<HomePageModulesListBean> getData() {
        return data;
    }
}
