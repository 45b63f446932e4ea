/*
 * Drives the search result page. loadData prepares the goods list and the search button, and
 * setKeyword records the word in history and fetches its goods into the list. A new search is not
 * run here; it goes back to the host activity's showResult. loadData must run before a setKeyword
 * reply arrives, because the reply handler writes into the adapter that loadData creates.
 */
package com.renralio.shoppingguide.page.search.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.cache.search.SearchWordCache;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.search.AllSearchView;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.util.log.LogUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索结果页：搜索框下方列出搜索词的商品
 */
public class AllSearchPresenterImpl implements AllSearchPresenter {

    private final AllSearchView view;
    /**
     * Null until the first loadData call, then kept for the presenter's lifetime.
     */
    private GoodsListAdapter adapter;

    public AllSearchPresenterImpl(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The list is found by id in the activity's whole view tree, not only in a fragment's
        // view.
        RecyclerView recycler = view.getHostActivity().findViewById(R.id.recycler_search_result);
        // Set up once: the page is shown again after a pause and keeps the last results.
        if (adapter == null) {
            recycler.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
            adapter = new GoodsListAdapter(view.getHostActivity());
            recycler.setAdapter(adapter);
        }
        // The click listener is set again on every call, but setOnClickListener replaces the old
        // one, so repeated calls do not stack clicks.
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(view.getSearchKeyword());
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        // A word is searched by its describe field, not by its shown name.
        search(word.getDescribe());
    }

    private void search(String keyword) {
        // Null or empty keywords are ignored. Any other keyword casts the host to
        // GoodsSearchProActivity, so this presenter works only inside that activity.
        if (!TextUtils.isEmpty(keyword)) {
            ((GoodsSearchProActivity) view.getHostActivity()).showResult(keyword);
        }
    }

    /**
     * 记入搜索历史并加载搜索词的商品
     */
    @Override
    public void setKeyword(Goods_Search_Hot_New word) {
        // History is written before the request, so the word stays in history even if the fetch
        // fails.
        SearchWordCache.addHistory(word.getDescribe());
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("search/goods"));
        map.put("keyword", RequestSigner.encode(word.getDescribe()));
        // Always asks for the first page of ten goods. There is no paging here, and each reply
        // replaces the whole list through setData.
        map.put("page", RequestSigner.encode("1"));
        map.put("size", RequestSigner.encode("10"));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        // The reply is applied only while the view still returns its icon layout;
                        // otherwise it is discarded.
                        if (view.getRightIconLayout() != null) {
                            adapter.setData(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged, and the list keeps whatever it showed before.
                        LogUtil.e("AllSearchPresenterImpl-setKeyword-->" + throwable);
                    }
                });
    }
}
