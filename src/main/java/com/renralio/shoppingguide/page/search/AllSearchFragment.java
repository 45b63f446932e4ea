/*
 * Shows the search bar of the all-search page and sends searches to an AllSearchPresenter, which
 * reaches back into the page through the AllSearchView getters. createContentView fills
 * contentView with the layout, and onCreateView binds the views against the root the base class
 * returns. setupListeners wires the back button, marks the view created and calls lazyLoad, which
 * asks the presenter to load data once the page is also visible. On start, the page compares the
 * clipboard text with the last cached clipboard keyword and offers a new keyword in a confirm
 * dialog whose positive button searches for it.
 */
package com.renralio.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.renralio.shoppingguide.page.search.presenter.AllSearchPresenterImpl;
import com.renralio.shoppingguide.ui.fragment.base.BaseFragment;
import com.renralio.shoppingguide.ui.widget.CleanableEditText;
import com.renralio.shoppingguide.ui.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.renralio.shoppingguide.util.system.ClipboardUtil;
import com.renralio.shoppingguide.util.system.KeyboardUtil;
import com.renralio.shoppingguide.cache.search.SearchWordCache;
import com.xckj.stat.sdk.agent.StatAgent;

public class AllSearchFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnLoadMoreListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, AllSearchView {

    /**
     * Simple class name, passed to StatAgent.onPageStart as the page name.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();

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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    /**
     * Set only by createPresenter. The dialog callback checks it for null, but lazyLoad and
     * setSearchKeyword use it directly, so createPresenter must have run before either of them.
     */
    private AllSearchPresenter presenter;

    /**
     * Stores categoryTag under the "category_tag" argument key; nothing in this class reads it
     * back.
     */
    public static AllSearchFragment newInstance(String categoryTag) {
        AllSearchFragment fragment = new AllSearchFragment();
        Bundle args = new Bundle();
        args.putString("category_tag", categoryTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Set true at the end of onStart and false in onPause. onResume therefore rechecks the
     * clipboard only when it directly follows onStart, not when the page resumes from a pause
     * without a stop.
     */
    private boolean resumed = false;

    /**
     * 检查剪切板是否有新复制内容
     */
    private void syncClipboardKeyword() {
        // 判断剪切板是否已经复制过
        String cachedKeyword = SearchWordCache.getClipboardKeyword();
        String clipKeyword = ClipboardUtil.getClipboardText();
        // A dialog appears only for non-empty clipboard text that differs from the cache. For
        // example, with "shoes" cached, clipboard "shoes" shows nothing, while clipboard "bag"
        // shows the dialog and caches "bag". cachedKeyword is dereferenced before any null check,
        // so getClipboardKeyword must return a non-null string.
        if (!cachedKeyword.equals(clipKeyword) && clipKeyword != null && !clipKeyword.equals("")) {
            showSearchDialog(clipKeyword);
            //缓存当前的搜索关键词 避免重复显示对话框
            SearchWordCache.saveClipboardKeyword(clipKeyword);
        }
    }
    /**
     * 展示从剪切板获取的搜索关键词对话框
     */
    private void showSearchDialog(final String keyword) {
        // Does nothing without a host activity, because both the color lookup and the dialog
        // builder need it.
        if (mActivity != null) {
            String message = "" + keyword + "";
            SpannableString msp = new SpannableString(message);
            // Colors the whole message, from index 0 to its length, with the title color.
            msp.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_title_bac)), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ConfirmDialogBuilder dialogBuilder = new ConfirmDialogBuilder(mActivity);
            dialogBuilder.setMessage(msp);
            // The positive button builds a search item with act 1 and the keyword as both name and
            // description, the same shape setSearchKeyword builds. It then hands the item to
            // presenter.search.
            dialogBuilder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New goods_search_hot_new = new Goods_Search_Hot_New();
                    goods_search_hot_new.setAct(1);
                    goods_search_hot_new.setName(keyword);
                    goods_search_hot_new.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.search(goods_search_hot_new);
                    }
                }
            });
            dialogBuilder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            dialogBuilder.create().show();
        }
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
        contentView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills this fragment's @Bind fields through AllSearchFragment$$ViewBinder, using the root
        // view from the base class; onDestroyView undoes this with ButterKnife.unbind.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumed) {
            syncClipboardKeyword();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the StatAgent page only when the base class's isPageTracked flag is set; onStart
        // begins it with this class's TAG.
        if (isPageTracked) {
            StatAgent.onPageEnd();
        }
        resumed = false;
    }

    @Override
    public void onStart() {
        super.onStart();
        syncClipboardKeyword();
        resumed = true;
        StatAgent.onPageStart(TAG);
    }


    @Override
    protected void lazyLoad() {
        // Loads only when the page is visible and its views exist. There is no loaded flag, so
        // every call that meets both conditions loads again.
        if (isVisibleToUser && isViewCreated) {
            presenter.loadData();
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
        // isViewCreated is set just before this call, so the load can pass its check right away if
        // the page is already visible.
        lazyLoad();

    }

    @Override
    public void createPresenter() {
        presenter = new AllSearchPresenterImpl(this);
    }

    /**
     * Returns the trimmed text of the edit box, or an empty string when views are unbound; for
     * example, "  bag " gives "bag".
     */
    public String getSearchKeyword() {
        // 获取搜索框实时文本
        return edtSearchKeyword != null ? "" + (edtSearchKeyword.getText().toString()).trim() : "";
    }



    /**
     * These getters give the presenter the host activity and the bound views; the view getters
     * return null after onDestroyView.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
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
        return linearRightIconSearchAll;
    }

    /**
     * Ignores null or empty keywords. Otherwise it shows the keyword in both the edit box and the
     * text view, puts the cursor at the end, and passes the item to presenter.setKeyword rather
     * than search. It touches the views directly, so it needs them bound.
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
            presenter.setKeyword(goods_search_hot_new);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field through the view binder, so the view getters return null from
        // here on.
        ButterKnife.unbind(this);
    }

}
