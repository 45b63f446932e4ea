/*
 * Opened with an IntentGoodsDetailBean under EXTRA_GOODS, it takes the goods id and starts two
 * independent requests at once: goods/by-id for the title, price and main picture, and
 * goods/detail-pic for the detail images. The answers may arrive in either order, because each
 * writes only its own views. Both requests go through RequestSigner with Base64-encoded values,
 * and each builds its own Retrofit client.
 */
package com.renralio.shoppingguide.page.goods;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.IntentGoodsDetailBean;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.model.request.RequestDetailPic;
import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.model.response.ResponseTaoGoodsDetail;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.util.format.MoneyFormatter;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Goods detail: the goods loaded by id (title, price, image), then its detail pictures below.
 */
public class GoodsDetailActivity extends Activity {

    /**
     * Callers must put a Serializable IntentGoodsDetailBean under this key, because onCreate casts
     * the extra to that type directly.
     */
    public static final String EXTRA_GOODS = "intent_goods_detail";

    private TextView tvTitle;
    private TextView tvPrice;
    private ImageView imgPic;
    private LinearLayout linearPics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail);
        tvTitle = findViewById(R.id.tv_goods_detail_title);
        tvPrice = findViewById(R.id.tv_goods_detail_price);
        imgPic = findViewById(R.id.img_goods_detail_pic);
        linearPics = findViewById(R.id.linear_goods_detail_pics);
        // The extra must be present. Without it, getSerializableExtra gives null and the getId
        // call throws.
        String id = ((IntentGoodsDetailBean) getIntent().getSerializableExtra(EXTRA_GOODS)).getId();
        loadGoods(id);
        RequestDetailPic request = new RequestDetailPic();
        // The same goods id serves as item_num_id for the picture request.
        request.setItem_num_id(id);
        loadDetailPics(request);
    }

    private void loadGoods(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("goods/by-id"));
        // A single id still travels in the comma-joined ids parameter, so the answer is a list.
        map.put("ids", RequestSigner.encode(id));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Only the first goods is read, because the by-id route was asked for
                        // exactly one id.
                        NormGoodsBean goods = response.getData().get(0);
                        tvTitle.setText(goods.getTitle());
                        // MoneyFormatter turns the after-coupon float price into text, which is
                        // shown after the currency sign.
                        tvPrice.setText("\u00a5" + MoneyFormatter.format(goods.getPrice()));
                        ImageLoader.load(GoodsDetailActivity.this, 0, 0, GlideRoundTransform.CacheScope.ALL, goods.getPic(), imgPic);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the title shows a failure message, and the price and picture
                        // stay empty.
                        tvTitle.setText("Load failed");
                        LogUtil.debug("GoodsDetailActivity_loadGoods--error-->" + throwable);
                    }
                });
    }

    private void loadDetailPics(RequestDetailPic request) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("goods/detail-pic"));
        // Only the id is sent, Base64-encoded like every other value.
        map.put("item_num_id", RequestSigner.encode(request.getItem_num_id()));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchDetailPic(RequestSigner.sign(map, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseTaoGoodsDetail>() {
                    @Override
                    public void call(ResponseTaoGoodsDetail response) {
                        // One ImageView is appended per page address in answer order, so the
                        // pictures stack top to bottom as listed.
                        for (String url : response.getData().getPages()) {
                            ImageView image = new ImageView(GoodsDetailActivity.this);
                            // With adjustViewBounds, a full-width view and wrap-content height,
                            // each picture's height follows its own aspect ratio.
                            image.setAdjustViewBounds(true);
                            linearPics.addView(image, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ImageLoader.load(GoodsDetailActivity.this, 0, 0, GlideRoundTransform.CacheScope.ALL, url, image);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed picture request is only logged; the goods section above is
                        // unaffected.
                        LogUtil.debug("GoodsDetailActivity_loadDetailPics--error-->" + throwable);
                    }
                });
    }
}
