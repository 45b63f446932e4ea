/*
 * Hosts the two search pages in one frame. The word page shows first, and showResult swaps to the
 * result page and hands it the keyword. Both fragments live for the whole activity and are only
 * hidden and shown, never replaced.
 */
package com.renralio.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

/**
 * 搜索页：先显示搜索词页（热词、分类、历史），搜索后切换到结果页
 */
public class GoodsSearchProActivity extends FragmentActivity {

    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        setContentView(content);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        // The result page is hidden before the two are added, so only the word page is seen at
        // start.
        getSupportFragmentManager().hide(allSearchFragment);
        // The result page is added first and the word page after it, so the word page sits above
        // it in the frame.
        getSupportFragmentManager().add(content, allSearchFragment);
        getSupportFragmentManager().add(content, dtkSearchFragment);
    }

    /**
     * 切换到结果页并搜索关键词
     */
    public void showResult(String keyword) {
        getSupportFragmentManager().hide(dtkSearchFragment);
        getSupportFragmentManager().show(allSearchFragment);
        // The keyword is passed after the swap, so the result page is already showing when it
        // receives the word.
        allSearchFragment.setSearchKeyword(keyword);
    }
}
