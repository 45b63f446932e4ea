package com.renralio.shoppingguide.network;

import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's API: every route goes to the one endpoint, named by the signed "r" parameter.
 */
public interface ApiService {

    @GET(".")
    d.b<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData<java.util.List<com.renralio.shoppingguide.model.db.Today_Classify>>> fetchHomeClassify(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData<java.util.List<com.renralio.shoppingguide.model.db.Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData<com.renralio.shoppingguide.page.index.home.bean.HomeFloatAd>> fetchFloatAd(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.ddq.bean.ResponseDdqRounds> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.ddq.bean.ResponseDdqNew> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.nine.bean.ResponseNineAgg> fetchNineAgg(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseHomeModules> fetchHomeModules(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseGetCouponTimes> fetchCouponTimes(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.page.index.home.bean.ResponseHomePickGoods> fetchPickGoods(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.model.response.ResponseGoodsList> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.model.response.ResponseTaoGoodsDetail> fetchDetailPic(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.model.response.ResponseUser> fetchUser(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<com.renralio.shoppingguide.model.response.ResponseAppVersion> fetchAppVersion(@QueryMap Map<String, String> params);
}
