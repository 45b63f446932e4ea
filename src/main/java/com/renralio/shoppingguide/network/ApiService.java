/*
 * Retrofit interface in which every method issues a GET to the base URL itself, path ".", with the
 * whole request carried in the query map. The server tells routes apart by the encoded "r" value,
 * so the Java method chosen only decides which class the JSON answer is parsed into. Parameters
 * are expected to come from RequestSigner.sign, which has already turned every value into a string
 * and added the signature. Each method returns an RxJava Observable: nothing is sent until it is
 * subscribed, and the caller picks the threads.
 */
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

import rx.Observable;

/**
 * The app's API: every route goes to the one endpoint, named by the signed "r" parameter.
 */
public interface ApiService {

    /**
     * Retrofit requires the base URL to end in a slash, so "." resolves to the base URL's own
     * directory rather than its parent.
     */
    @GET(".")
    Observable<ResponseCategoryPro> fetchCategoryPro(@QueryMap Map<String, String> params);

    /**
     * ResponseHomeData is generic, so one envelope serves several routes. Gson reads the type
     * argument from this declared return type when it parses the data field.
     */
    @GET(".")
    Observable<ResponseHomeData<List<Today_Classify>>> fetchHomeClassify(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<List<Goods_Search_Hot_New>>> fetchHotSearch(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<HomeFloatAd>> fetchFloatAd(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<List<RushBuyRoundBean>>> fetchDdqRounds(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<DdqNewDataBean>> fetchDdqGoods(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseNineAgg> fetchNineAgg(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<List<HomePageModulesListBean>>> fetchHomeModules(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseGetCouponTimes> fetchCouponTimes(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseHomeData<HomePickGoods>> fetchPickGoods(@QueryMap Map<String, String> params);

    /**
     * Shared by the favourites, favourites-delete and goods/by-id routes. All of them answer with
     * the same goods list envelope.
     */
    @GET(".")
    Observable<ResponseGoodsList> fetchGoodsList(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseTaoGoodsDetail> fetchDetailPic(@QueryMap Map<String, String> params);

    /**
     * One method serves both the sign-in and user-info answers. The "r" value in the map decides
     * which route the server runs.
     */
    @GET(".")
    Observable<ResponseUser> fetchUser(@QueryMap Map<String, String> params);

    @GET(".")
    Observable<ResponseAppVersion> fetchAppVersion(@QueryMap Map<String, String> params);
}
