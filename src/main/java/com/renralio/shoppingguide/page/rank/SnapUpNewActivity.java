/*
 * Hosts a screen with a title bar and back button, a custom tab strip added into the tab
 * container, and a view pager. initView sets these up before initialising the SnapUpPresenter,
 * which it creates with this activity as its SnapUpNewView. onCreate copies the pager and the
 * floating counter, to-top and button views into static fields. The static getters hand those
 * fields to SnapUpListFragment, so a list fragment reaches them without a reference to this
 * activity. onDestroy clears the statics only when they still belong to the activity being
 * destroyed.
 */
package com.renralio.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.renralio.shoppingguide.page.rank.presenter.SnapUpPresenterApi;
import com.renralio.shoppingguide.ui.activity.base.BaseActivity;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.renralio.shoppingguide.util.PageTrackUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpNewView {
    /**
     * These static fields hold the views found in the most recent onCreate and keep them until the
     * next onCreate overwrites them or that activity is destroyed.
     */
    public static HackyViewPager viewPager;
    private static TextView currentNumText;        // 当前下标
    private static TextView totalNumText;        // Item 总数
    private static LinearLayout floatNumLayout;     // 功能悬浮 Bar
    private static LinearLayout floatToTopLayout;// 回顶部功能悬浮
    private static RelativeLayout floatButtonLayout;    // 功能悬浮 Button 父布局
    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    private SnapUpPresenterApi presenter;
    /**
     * initView replaces this with the "intent_title" extra. That extra is null when the intent
     * lacks it, and TextView.setText then shows empty text.
     */
    private String title = "Title";
    private CustomTabLayout tabLayout;

    // 获取功能悬浮按钮布局
    public static RelativeLayout getFloatButtonLayout() {
        // These getters return the view of whichever SnapUpNewActivity ran onCreate last. They
        // return null before any onCreate and after that activity's onDestroy has cleared the
        // statics.
        return floatButtonLayout;
    }

    // 获取功能悬浮按钮
    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflated with tab as parent but not attached, so its layout attributes resolve against
        // tab. addView then attaches it exactly once.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate
                        (R.layout.layout_indicator_custom_tab_snap_up, tab, false)
        );
        // Relies on the custom_smart_text_tab id being inside the inflated tab layout; otherwise
        // tabLayout is null and the next line throws.
        tabLayout = tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        tv_snap_up_new_title.setText(title = intent.getStringExtra("intent_title"));
        // Re-reads the static pager so that it holds this activity's pager when presenter.init()
        // runs.
        viewPager = findViewById(R.id.viewpager);
        // Runs after the pager, tab layout and title are set, so getViewPager and getTabLayout
        // return them if the presenter reads them during init.
        presenter.init();
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    public void close() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the back view is given this activity as its click listener here, and clicking it
        // finishes the activity.
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                close();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups run after super.onCreate and find views only in a content view that super
        // has already set. Any id absent from it leaves that static null.
        viewPager = findViewById(R.id.viewpager);
        currentNumText = findViewById(R.id.tv_float_btn_num_current);
        totalNumText = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = findViewById(R.id.relative_float_btn);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets go of this activity's views, unless a newer one has already taken the statics.
        if (viewPager == findViewById(R.id.viewpager)) {
            viewPager = null;
            currentNumText = null;
            totalNumText = null;
            floatNumLayout = null;
            floatToTopLayout = null;
            floatButtonLayout = null;
        }
    }

    @Override
    protected void onPageStart() {
    }

    @Override
    protected void onPageEnd() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTrackUtil.trackPage(getApplicationContext(), "\u699c\u5355");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpPresenter(this);
    }
}
