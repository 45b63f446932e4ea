/*
 * Holds one home-list row that shows a module title bar and a total amount. bind is the entry
 * point: it stores the list bean, takes its module info and the total string, then calls
 * applyTitleInfo and refreshTotal. applyTitleInfo shows or hides the bar and sizes it, and
 * refreshTotal puts the total on screen through showTotalMoney. Both private steps read the fields
 * bind has just written, so those assignments must come before the two calls.
 */
package com.renralio.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.format.MoneyFormatter;
import com.renralio.shoppingguide.util.NumberAnimator;

public final class HomeModuleRecommendTitleNewVH
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    private Context context;
    private Activity activity;
    
    @Bind(R.id.linear_home_modules_recommend_title_base)
    LinearLayout linear_home_modules_recommend_title_base;
    @Bind(R.id.tv_home_modules_recommend_title)
    TextView tv_home_modules_recommend_title;
    @Bind(R.id.tv_modules_home_recommend_title_total_hold)
    TextView tv_modules_home_recommend_title_total_hold;
    @Bind(R.id.tv_modules_home_recommend_title_total)
    TextView tv_modules_home_recommend_title_total;
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Every bind replaces this before showTotalMoney reads it, so this starting value is never
     * what bind shows.
     */
    private String totalText = "2048";
    
    public HomeModuleRecommendTitleNewVH(View view, Activity activity) {
        super(view);
        // Binding must run before any method touches the view fields; the activity must be
        // non-null, since its application context is read right after.
        ButterKnife.bind(this, view);
        context = activity.getApplicationContext();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
    
    }
    
    /**
     * The raw text is set first, on both total views, so it stays on screen if parsing fails. A
     * null or non-numeric total throws, and the catch swallows it silently: no formatting and no
     * animation run.
     * Example: "2048" parses to 2048.0f, which is then formatted and animated over 350 ms.
     */
    private void showTotalMoney() {
        LogUtil.debug("HomeModuleRecommendTitleNewVH--setTotalMoney-NumAnim-totalStr-->" + totalText);
        tv_modules_home_recommend_title_total_hold.setText(totalText);
        tv_modules_home_recommend_title_total.setText(totalText);
        try {
            float total = Float.parseFloat(totalText);
            
            String formattedTotal = MoneyFormatter.format(total);
            
            // Only the hold view gets the formatted string; the other view is passed to
            // NumberAnimator instead.
            tv_modules_home_recommend_title_total_hold.setText(formattedTotal);
            
            NumberAnimator.animate(tv_modules_home_recommend_title_total, total, 350L);
        } catch (Throwable e) {
        
        }
        
    }
    
    
    private void applyTitleInfo() {
        // With no module info the bar keeps whatever visibility, title and margins a previous bind
        // of this reused holder left on it.
        if (moduleInfo != null) {
            int title_visible = moduleInfo.getTitle_visible();
            // Only the value 1 shows the bar; any other value, such as 0 or 2, hides it with GONE
            // so it takes no space.
            if (title_visible == 1) {
                //显示
                linear_home_modules_recommend_title_base.setVisibility(View.VISIBLE);
                //设置标题
                String title = moduleInfo.getTitle();
                // An empty title keeps the text from an earlier bind rather than clearing it.
                if (!TextUtils.isEmpty(title)) {
                    tv_home_modules_recommend_title.setText(title);
                }
                
                //设置上下的间隙
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) linear_home_modules_recommend_title_base.getLayoutParams();
                // The height is fixed at 50dp.
                layoutParams.height = DensityUtil.dpToPx(50.0);
                layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                int top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
                int bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
                // Left and right margins are read but not used; the call below always sets both to
                // 0.
                moduleInfo.getMargin_left();
                moduleInfo.getMargin_right();
                layoutParams.setMargins(0, top, 0, bottom);
                linear_home_modules_recommend_title_base.setLayoutParams(layoutParams);
            } else {
                //隐藏
                linear_home_modules_recommend_title_base.setVisibility(View.GONE);
            }
        }
    }
    
    private void refreshTotal() {
        showTotalMoney();
    }
    
    /**
     * bean must be non-null, as its module info is read at once; a null totalStr reaches
     * showTotalMoney, whose parse then fails and is caught.
     */
    public void bind(HomePageModulesListBean bean, String totalStr) {
        this.listBean = bean;
        moduleInfo = listBean.getModule_info();
        this.totalText = totalStr;
        applyTitleInfo();
        refreshTotal();
    }
}
