/*
 * Drives the search word page. Hot-word and category tags come from the server, history tags come
 * from SearchWordCache, and typing fetches related words into a list. Every tag, every related
 * word and the search button end in one private search, which hands a non-empty keyword to the
 * host activity's showResult. The three server lookups share loadWords, which signs a route and a
 * keyword, runs the request off the main thread and delivers the word list back on it. init wires
 * the listeners and handles the launch word; loadData and refresh fill separate blocks, so neither
 * depends on the other.
 */
package com.renralio.shoppingguide.page.search.presenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.cache.search.SearchWordCache;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;
import com.renralio.shoppingguide.page.search.DtkSearchView;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;
import com.renralio.shoppingguide.util.log.LogUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 搜索页：热门搜索、搜索分类、搜索记录标签，输入时的联想词
 */
public class DtkSearchPresenterImpl implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        this.view = view;
    }

    /**
     * 指定的热词作搜索框提示，其他传入的词直接搜索
     */
    @Override
    public void init() {
        // Searches the text typed in the bar, so an empty box does nothing.
        view.getRightIconLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(view.getSearchKeyword());
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchWordCache.clearHistory();
                // Redraws the history block from the cache, and an empty list hides the block.
                refresh();
            }
        });
        view.getKeywordEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit starts its own lookup on the trimmed text, so text made only of
                // spaces counts as empty and hides the list.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getRelativeWordList().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The list adapter holds plain strings built from word names in loadRelativeWords,
                // so a related word is searched by its name rather than its describe.
                search((String) parent.getItemAtPosition(position));
            }
        });
        // The word passed in by the launching page; null when the intent carries no such extra.
        Goods_Search_Hot_New word = (Goods_Search_Hot_New) view.getLaunchIntent().getSerializableExtra("intent_search_data_from");
        // When assign is 1, the word's name only fills the hint and nothing is searched; any other
        // value searches the word's describe at once and switches straight to the result page.
        if (word != null && word.getAssign() == 1) {
            view.getKeywordEditText().setHint(word.getName());
        } else if (word != null) {
            search(word);
        }
    }

    @Override
    public void loadData() {
        // Hot words and categories use the same word request with an empty keyword and differ only
        // by route; each reply fills its own block whenever it arrives.
        loadWords("home/hot-words", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(view.getHotListLayout(), view.getHotFlowLayout(), words);
            }
        });
        loadWords("search/categories", "", new Action1<List<Goods_Search_Hot_New>>() {
            @Override
            public void call(List<Goods_Search_Hot_New> words) {
                showTags(view.getCategoryListLayout(), view.getCategoryFlowLayout(), words);
            }
        });
    }

    /**
     * 显示搜索记录
     */
    @Override
    public void refresh() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        // History entries are plain strings. Each becomes a word whose name and describe are both
        // that string, so its tag shows and searches it like a server word.
        for (String keyword : SearchWordCache.getHistory()) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(keyword);
            word.setDescribe(keyword);
            words.add(word);
        }
        showTags(view.getHistoryListLayout(), view.getHistoryFlowLayout(), words);
    }

    @Override
    public void search(Goods_Search_Hot_New word) {
        search(word.getDescribe());
    }

    private void search(String keyword) {
        // Null or empty keywords are ignored; any other keyword requires the host to be
        // GoodsSearchProActivity, or the cast throws.
        if (!TextUtils.isEmpty(keyword)) {
            ((GoodsSearchProActivity) view.getHostActivity()).showResult(keyword);
        }
    }

    private void loadRelativeWords(String keyword) {
        // Blank text hides the related-word box at once and skips the request.
        view.getRelativeWordLayout().setVisibility(keyword.isEmpty() ? View.GONE : View.VISIBLE);
        if (!keyword.isEmpty()) {
            loadWords("search/relative-words", keyword, new Action1<List<Goods_Search_Hot_New>>() {
                @Override
                public void call(List<Goods_Search_Hot_New> words) {
                    List<String> names = new ArrayList<>();
                    for (Goods_Search_Hot_New word : words) {
                        names.add(word.getName());
                    }
                    // A new ArrayAdapter replaces the list's contents on each reply.
                    view.getRelativeWordList().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                            android.R.layout.simple_list_item_1, names));
                }
            });
        }
    }

    private void showTags(LinearLayout block, TagFlowLayout flowLayout, final List<Goods_Search_Hot_New> words) {
        // An empty list hides the whole block, title included; a non-empty list shows it again.
        block.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter and the tag click listener share the same words list, so a tapped position
        // maps to the word drawn there.
        flowLayout.setAdapter(new TagAdapter<Goods_Search_Hot_New>(words) {
            @Override
            public View getView(FlowLayout parent, int position, Goods_Search_Hot_New word) {
                // Each tag is a freshly inflated TextView that shows the word's name, while a tap
                // searches its describe.
                TextView tag = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_tag, parent, false);
                tag.setText(word.getName());
                return tag;
            }
        });
        // Each call replaces the listener, so a redrawn block never keeps taps bound to an older
        // list.
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                search(words.get(position));
                return true;
            }
        });
    }

    private void loadWords(final String route, String keyword, final Action1<List<Goods_Search_Hot_New>> onWords) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode(route));
        // The keyword is always sent, and it is encoded even when empty.
        map.put("keyword", RequestSigner.encode(keyword));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchHotSearch(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(ResponseHomeData<List<Goods_Search_Hot_New>> response) {
                        // Each route's reply is applied only while the view still returns its hot
                        // flow layout; otherwise it is dropped.
                        if (view.getHotFlowLayout() != null) {
                            onWords.call(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The route in the message tells which of the three lookups failed; the
                        // block it would fill keeps its previous state.
                        LogUtil.e("DtkSearchPresenterImpl-" + route + "-->" + throwable);
                    }
                });
    }
}
