/*
 * Shows the search start page and lets a DtkSearchPresenter fill and drive it through the
 * DtkSearchView getters. The page holds the search bar, the suggestion-word overlay, and the hot,
 * category and history tag sections. createContentView fills contentView with fragment_search_dtk,
 * onCreateView binds the views, and setupListeners wires the back button, marks the view created
 * and calls lazyLoad. lazyLoad runs presenter.init and then presenter.loadData, once, when the
 * page is both visible and built. Every onResume asks the presenter to refresh, and a keyword set
 * from outside is shown in the search bar and searched at once.
 */
package com.renralio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.renralio.shoppingguide.page.search.presenter.DtkSearchPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.CleanableEditText;
import com.renralio.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatAgent;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, DtkSearchView {

    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    //  关闭返回键按钮、返回键背景
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    // 搜索框
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;

    // 搜索框背景（显示搜索关键词）
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;

    // 搜索图标背景
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    // 搜索联想词浮窗相关
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    // 滚动视图
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    // 热门搜索、搜索热词列表、标题等
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    // 搜索分类、搜索分类列表、标题等
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;

    // 搜索记录、搜索记录列表、清空记录按钮
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Set once lazyLoad has initialized and loaded the presenter, so later visibility changes or
     * repeated setupListeners calls do not repeat init and loadData. It is never reset in this
     * class, even in onDestroyView.
     */
    private boolean loaded = false;
    /**
     * Created by createPresenter. onResume, lazyLoad and setSearchKeyword call it without a null
     * check, so it must exist before any of them runs.
     */
    private DtkSearchPresenter presenter;

    /**
     * Stores categoryTag under the "category_tag" argument key; nothing in this class reads it
     * back.
     */
    public static DtkSearchFragment newInstance(String categoryTag) {
        DtkSearchFragment fragment = new DtkSearchFragment();
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields through DtkSearchFragment$$ViewBinder, using the root view from
        // the base class; onDestroyView undoes this with ButterKnife.unbind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the StatAgent page only when the base class's isPageTracked flag is set; onStart
        // begins it with TAG.
        if (isPageTracked) {
            StatAgent.onPageEnd();
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes on every resume, including the first, regardless of the loaded flag.
        presenter.refresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        StatAgent.onPageStart(TAG);
    }


    @Override
    protected void lazyLoad() {
        // init runs before loadData, and loaded is set only after both return. If either throws,
        // loaded stays false and a later call tries again.
        if (isVisibleToUser && isViewCreated && !loaded) {
            presenter.init();
            presenter.loadData();
            loaded = true;
        }
    }


    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    protected void setupListeners() {

		// Hides the soft keyboard from the edit box, if it is still bound, before finishing the
		// host activity.
		linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null!=edtSearchKeyword) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
				mActivity.finish();
            }
        });

        // 标记视图创建完成
        isViewCreated = true;
        // isViewCreated is set just before this call, so the first load can happen now if the page
        // is already visible.
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**
     * Returns the trimmed text of the edit box, or an empty string when views are unbound; for
     * example, "  bag " gives "bag".
     */
    public String getSearchKeyword() {
        // 获取搜索框实时文本
        return edtSearchKeyword != null ? "" + (edtSearchKeyword.getText().toString()).trim() : "";
    }


    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    /**
     * Reads the intent from the host activity, so mActivity must be non-null here, unlike
     * getHostActivity, which only returns the field.
     */
    @Override
    public Intent getLaunchIntent() {
        return mActivity.getIntent();
    }

    @Override
    public CleanableEditText getKeywordEditText() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getSearchBackLayout() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getRightIconLayout() {
        return linearRightIconSearch;
    }

    /**
     * These getters give the presenter the hot, category and history containers, their tag flow
     * layouts and the clear-history button; all return null after onDestroyView.
     */
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getHotFlowLayout() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    /**
     * The suggestion overlay and its list are handed to the presenter as separate views.
     */
    @Override
    public RelativeLayout getRelativeWordLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getRelativeWordList() {
        return list_relative_search_word;
    }

    /**
     * Ignores null or empty keywords. Otherwise it shows the keyword in both the edit box and the
     * text view and puts the cursor at the end. Unlike AllSearchFragment, which only passes the
     * item to presenter.setKeyword, it calls presenter.search right away.
     */
    public void setSearchKeyword(String keyword) {
        if (keyword != null && !keyword.equals("") && keyword.length() > 0) {
            Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
            goods_search_hot_new.setAct(1);
            goods_search_hot_new.setName(keyword);
            goods_search_hot_new.setDescribe(keyword);
            // 赋值
            edtSearchKeyword.setText(keyword);
            tvSearchKeyword.setText(keyword);
            edtSearchKeyword.setSelection(keyword.length());
            presenter.search(goods_search_hot_new);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the view binder; loaded is not reset here.
        ButterKnife.unbind(this);
    }


    @Override
    public void onStop() {
        super.onStop();
    }

}
