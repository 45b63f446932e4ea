/*
 * Shows the footprint list. onResume reads the ids FootprintStore keeps, asks the goods/by-id
 * route for all of those goods in one request, and hands the answer to a two-column
 * GoodsListAdapter. Reading in onResume rather than onCreate means goods opened from this screen
 * are included when the user returns. With no ids stored, the empty text shows and no request is
 * sent.
 */
package com.renralio.shoppingguide.page.footprint;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.cache.store.FootprintStore;
import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods whose detail was opened, newest first; each opens its detail again.
 */
public class BrowseGoodsActivity extends Activity {

    private GoodsListAdapter adapter;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browse_goods);
        tvEmpty = findViewById(R.id.tv_browse_goods_empty);
        RecyclerView recycler = findViewById(R.id.recycler_browse_goods);
        recycler.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new GoodsListAdapter(this);
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<String> ids = FootprintStore.getIds();
        // Set on every resume, so the empty text also hides once an id has been recorded.
        tvEmpty.setVisibility(ids.isEmpty() ? View.VISIBLE : View.GONE);
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("goods/by-id"));
        // All ids go in one comma-joined value, newest first as FootprintStore keeps them. The
        // screen shows goods in whatever order the answer lists them.
        map.put("ids", RequestSigner.encode(TextUtils.join(",", ids)));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // Each answer replaces the adapter's data, so repeated resumes do not
                        // duplicate goods.
                        adapter.setData(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure is only logged. The list keeps what it showed before, and the
                        // empty text stays hidden.
                        LogUtil.debug("BrowseGoodsActivity_onResume--error-->" + throwable);
                    }
                });
    }
}
