package com.renralio.shoppingguide.network;

import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.model.db.Today_Classify;
import com.renralio.shoppingguide.model.response.ResponseAppVersion;
import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.renralio.shoppingguide.model.response.ResponseUser;
import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.renralio.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.renralio.shoppingguide.page.index.home.bean.HomeFloatAd;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.page.index.home.bean.HomePickGoods;
import com.renralio.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.renralio.shoppingguide.page.index.nine.bean.ResponseNineAgg;

import java.util.List;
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
    d.b<ResponseHomeData<List<Today_Classify>>> fetchHomeClassify(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<HomeFloatAd>> fetchFloatAd(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseNineAgg> fetchNineAgg(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<List<HomePageModulesListBean>>> fetchHomeModules(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseGetCouponTimes> fetchCouponTimes(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseHomeData<HomePickGoods>> fetchPickGoods(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseGoodsList> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseTaoGoodsDetail> fetchDetailPic(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseUser> fetchUser(@QueryMap Map<String, String> params);

    @GET(".")
    d.b<ResponseAppVersion> fetchAppVersion(@QueryMap Map<String, String> params);
}
