/*
 * Hosts the seven index tabs under a bottom bar of equal-width text entries and switches between
 * them. initView builds every tab fragment and every bar entry up front. It then selects the home
 * tab and applies any pending push category. Bar clicks and refreshIndexConfig both go through
 * selectTab, which updates currentTab and recolors the bar through refreshIndexState. Key presses
 * are offered to the shown tab's fragment through static handlers before the activity's own
 * handling, so currentTab is the state all of these paths share.
 */
package com.renralio.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.cache.store.CurrentCategoryStore;
import com.renralio.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.renralio.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.renralio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.renralio.shoppingguide.page.index.home.IndexHomeFragment;
import com.renralio.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.renralio.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.renralio.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The start page: a bottom tab bar over the seven index tabs. Keys go to the shown tab first. An
 * intent extra "push_cid" names a home category to open.
 */
public class IndexActivity extends BaseActivity {

    /**
     * Read by refreshIndexConfig and then removed from the intent, so the same push is not handled
     * twice.
     */
    public static final String EXTRA_PUSH_CID = "push_cid";
    private static final String[] TAB_TITLES = {"Home", "Types", "Flash", "9.9", "Editor", "Faves", "Me"};

    /**
     * Raised by refreshIndexConfig when a push category arrives. Being static, it is shared across
     * instances, and nothing in this class lowers it again.
     */
    public static boolean pushPending = false;

    /**
     * Indexed like TAB_TITLES and like the tags on the bar's views. The cases in onKeyDown rely on
     * the same order.
     */
    private final Fragment[] tabs = new Fragment[TAB_TITLES.length];
    private LinearLayout tabBar;
    /**
     * Stays -1 until the first selectTab, so on that first call there is no tab to hide.
     */
    private int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tabs[0] = IndexHomeFragment.newInstance(TAB_TITLES[0]);
        tabs[1] = IndexCategoryPro1Fg.newInstance();
        tabs[2] = IndexDdqNewFragment.newInstance(TAB_TITLES[2]);
        tabs[3] = IndexNineNewFragment.newInstance(TAB_TITLES[3]);
        tabs[4] = IndexEditorSayFragment.newInstance(TAB_TITLES[4]);
        tabs[5] = IndexCollectFragment.newInstance(TAB_TITLES[5]);
        tabs[6] = IndexPersonalFragment.newInstance(TAB_TITLES[6]);
        tabBar = findViewById(R.id.index_tab_bar);
        for (int i = 0; i < TAB_TITLES.length; i++) {
            TextView tab = new TextView(this);
            tab.setText(TAB_TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            // The tag is the tab index that onClick casts back, so it must stay an Integer.
            tab.setTag(i);
            tab.setOnClickListener(this);
            // Width 0 with weight 1 splits the bar evenly among the seven entries.
            tabBar.addView(tab, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        // Home is shown first. refreshIndexConfig then runs with currentTab already 0, so its own
        // selectTab(0) returns at once.
        selectTab(0);
        refreshIndexConfig();
    }

    @Override
    public void onClick(View v) {
        selectTab((Integer) v.getTag());
    }

    /** Shows one tab, adding its fragment the first time, and hides the one shown before. */
    public void selectTab(int index) {
        // Choosing the tab that is already shown does nothing, not even a recolor.
        if (index == currentTab) {
            return;
        }
        if (currentTab >= 0) {
            getSupportFragmentManager().hide(tabs[currentTab]);
        }
        currentTab = index;
        getSupportFragmentManager().show(tabs[index]);
        getSupportFragmentManager().add((ViewGroup) findViewById(R.id.index_content), tabs[index]);
        refreshIndexState();
    }

    /** Marks the shown tab in the bottom bar. */
    public void refreshIndexState() {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            ((TextView) tabBar.getChildAt(i)).setTextColor(getResources().getColor(
                    i == currentTab ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
            tabBar.getChildAt(i).setSelected(i == currentTab);
        }
    }

    /** Takes a pending push from the start intent: its category becomes the current one on the home tab. */
    public void refreshIndexConfig() {
        String cid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (cid != null) {
            // The extra is removed before acting, so a later call finds no cid and leaves the
            // shown tab alone.
            getIntent().removeExtra(EXTRA_PUSH_CID);
            pushPending = true;
            // The category is stored before the home tab is shown and told to navigate, so it is
            // already set when handlePushNavigation runs.
            CurrentCategoryStore.setCurrentCid(cid);
            selectTab(0);
            IndexHomeFragment.handlePushNavigation();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only tabs 0, 1, 2, 3 and 6 have a handler. On tabs 4 and 5, handled stays false and the
        // key goes straight to the base class.
        switch (currentTab) {
            case 0:
                handled = IndexHomeFragment.handleBackKey(keyCode, event);
                break;
            case 1:
                handled = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                handled = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                handled = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 6:
                handled = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
        }
        // When the tab's handler returns true, super is skipped, so the activity's default key
        // handling does not run for that key.
        return handled || super.onKeyDown(keyCode, event);
    }
}
