/*
 * Fills one home-list row for a brand module. bind stores the list bean, its module info and its
 * data list, and applySuperBrandInfo then drives the rest. From the module info it sets the row's
 * margins, a background image or color and the store logo; from the first data entry it styles the
 * title and subtitle and fills a horizontal goods list. The holder is reused across rows, so the
 * goods adapter is made once and updated later, and one item decoration is removed and re-added.
 * Text colors are applied in one-shot layout listeners, because a gradient needs the measured
 * width of the text view.
 */
package com.renralio.shoppingguide.page.index.home.adapter.vh.pick;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.IntentGoodsDetailBean;
import com.renralio.shoppingguide.page.index.home.adapter.RecHomePickSuperBrandGoodsAdapter;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesInfoBean;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.intent.GoodsDetailLauncher;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;
import com.renralio.shoppingguide.util.recycler.SpaceItemDecoration;

import java.util.List;

/**
 * 首页超级大牌 VH ； 模块类型 ：超级大牌
 */

public final class HomeModuleSuperBrandVH
        extends RecyclerView.ViewHolder implements View.OnClickListener {
    @Bind(R.id.linear_home_modules_super_brand_base)
    LinearLayout linear_home_modules_super_brand_base;
    
    @Bind(R.id.linear_super_brand_bac)
    LinearLayout linear_super_brand_bac;
    
    @Bind(R.id.img_super_brand_bac)
    ImageView img_super_brand_bac;
    
    @Bind(R.id.img_super_brand_store_icon)
    ImageView img_super_brand_store_icon;
    
    @Bind(R.id.tv_super_brand_title)
    TextView tv_super_brand_title;
    @Bind(R.id.tv_super_brand_subtitle)
    TextView tv_super_brand_subtitle;
    
    @Bind(R.id.linear_super_brand_goods_rec_base)
    LinearLayout linear_super_brand_goods_rec_base;
    @Bind(R.id.recycler_super_bran_goods)
    RecyclerView recycler_super_bran_goods;
    
    
    private HomePageModulesListBean listBean;
    private HomePageModulesInfoBean moduleInfo;
    /**
     * Only the first entry of this list is read, in applySuperBrandInfo; later entries are
     * ignored.
     */
    private List<HomePageModulesDataBean> dataBeans;
    
    /**
     * Recreated on every bindGoods call that has goods, then set on the RecyclerView again.
     */
    private LinearLayoutManager layoutManager;
    
    private Context context;
    private Activity activity;
    
    /**
     * Made on the first non-empty goods list and kept for later binds, which only swap its data;
     * its click listener reads items back through this field.
     */
    private RecHomePickSuperBrandGoodsAdapter goodsAdapter;
    
    public HomeModuleSuperBrandVH(View view, Activity activity) {
        super(view);
        ButterKnife.bind(this, view);
        context = activity.getApplicationContext();
        this.activity = activity;
        // One decoration per holder, made here so bindGoods can remove and re-add this same
        // instance and never stack extra spacing on a reused RecyclerView.
        itemDecoration = new SpaceItemDecoration(context, 10021, 5);
    }
    
    /**
     * Sets the title text, its text color or gradient, and its background.
     */
    private void applyTitleStyle(HomePageModulesDataBean bean, final TextView tvTitle) {
        final HomePageModulesDataBean.TitleBean titleBean = bean.getTitle();
        // With no title bean nothing changes, so text, colors and background from an earlier bind
        // stay on the view.
        if (titleBean != null) {
            tvTitle.setText(titleBean.getText());
            // Before layout the view's width can still be 0; waiting for the layout pass gives the
            // gradient its real span.
            tvTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself first makes the listener run once per bind instead of on
                    // every later layout pass.
                    tvTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // A gradient from an earlier bind would override the colors set below.
                    tvTitle.getPaint().setShader(null);
                    // Example: a width of 300 px gives a gradient from x 0 to x 300, start color
                    // at the left edge and end color at the right; REPEAT tiles it past that.
                    int width = tvTitle.getWidth();
                    tvTitle.getHeight();
                    LogUtil.debug("HomeModuleCabinet4VH---tvTitle-width-->" + width);
                    String color_start = titleBean.getColor_start();
                    // An empty start color leaves the text color as it was; only the shader has
                    // been cleared.
                    if (!TextUtils.isEmpty(color_start)) {
                        try {
                            // Color.parseColor accepts forms such as "#FF0000" and throws
                            // IllegalArgumentException on others; the catch logs it and leaves the
                            // text color unchanged, so a bad end color also ends with no gradient.
                            int color_from = Color.parseColor(color_start);
                            String color_end = titleBean.getColor_end();
                            if (!TextUtils.isEmpty(color_end)) {
                                int color_to = Color.parseColor(color_end);
                                LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                                        color_from, color_to, Shader.TileMode.REPEAT);
                                tvTitle.getPaint().setShader(linearGradient);
                            } else {
                                // With a start color but no end color the text gets one plain
                                // color instead of a gradient.
                                tvTitle.setTextColor(color_from);
                            }
                            
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    }
                    
                }
            });
            
            // The background needs no width, so it is set right away rather than in the listener;
            // an empty bg_start leaves the earlier background in place.
            String bg_start = titleBean.getBg_start();
            if (!TextUtils.isEmpty(bg_start)) {
                try {//渐变色背景
                    int start_color = Color.parseColor(bg_start);
                    String bg_end = titleBean.getBg_end();
                    if (!TextUtils.isEmpty(bg_end)) {
                        int end_color = Color.parseColor(bg_end);
                        // Two stops, start on the left and end on the right, across the whole
                        // view.
                        GradientDrawable titleBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                , new int[]{start_color, end_color});
                        tvTitle.setBackgroundDrawable(titleBackground);
                    } else {
                        tvTitle.setBackgroundColor(start_color);
                    }
                    
                } catch (Throwable e) {
                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                }
            }
        }
        
        
    }
    
    private SpaceItemDecoration itemDecoration;
    
    private void bindGoods(List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList) {
        // A null or empty list changes nothing: the RecyclerView keeps the adapter and items of
        // the previous bind.
        if (goodsBeanList != null && goodsBeanList.size() > 0) {
            
            layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recycler_super_bran_goods.setLayoutManager(layoutManager);
            // Removing before adding keeps exactly one copy of the decoration attached however
            // often the holder is rebound.
            recycler_super_bran_goods.removeItemDecoration(itemDecoration);
            recycler_super_bran_goods.addItemDecoration(itemDecoration);
            if (goodsAdapter != null) {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter!=null");
                // The adapter was already set on this RecyclerView when it was created, so only
                // its data needs replacing.
                goodsAdapter.updateData(goodsBeanList);
                
            } else {
                LogUtil.debug("HomeModuleSuperBrandVH---setHotNewData---->mHotGoodsAdapter==null");
                goodsAdapter = new RecHomePickSuperBrandGoodsAdapter(activity, goodsBeanList);
                goodsAdapter.setOnItemClickListener(new RecHomePickSuperBrandGoodsAdapter.GoodsClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The item is looked up through the field at click time, so it reflects
                        // the data of the latest updateData.
                        HomePageModulesDataBean.NormGoodsBean norm = goodsAdapter.getItem(position);
                        // The detail screen opens only for goods still on offer (overdue 0); a
                        // click on an overdue goods does nothing.
                        if (norm.getOverdue() == 0) {
                            IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                            detailBean.setId(norm.getId());
                            detailBean.setFromType(20011);
                            // The bean carries only the goods id and a fixed source type.
                            GoodsDetailLauncher.launch(activity, detailBean);
                        }
                        
                    }
                });
                recycler_super_bran_goods.setAdapter(goodsAdapter);
            }
        }
        
    }
    
    /**
     * Sets the subtitle text, its text color or gradient, and its background; hides it when a
     * count down is shown or there is no text.
     */
    private void applySubtitleStyle(HomePageModulesDataBean bean, final TextView tvSubTitle) {
        final HomePageModulesDataBean.SubtitleBean subtitleBean = bean.getSubtitle();
    
        // The subtitle is hidden when show_count_down is 1, when there is no subtitle bean, or
        // when its text is empty, and shown again when a later bind has text.
        int show_count_down = bean.getShow_count_down();
        
        if (show_count_down != 1) {
            if (subtitleBean != null) {
                String text = subtitleBean.getText();
                if (TextUtils.isEmpty(text)) {
                    tvSubTitle.setVisibility(View.GONE);
                } else {
                    tvSubTitle.setText(text);
                    tvSubTitle.setVisibility(View.VISIBLE);
                    tvSubTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // As for the title, the listener removes itself so it runs once, and
                            // the shader is cleared before colors are reapplied.
                            tvSubTitle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                            tvSubTitle.getPaint().setShader(null);
                            int width = tvSubTitle.getWidth();
                            tvSubTitle.getHeight();
                            LogUtil.debug("HomeModuleCabinet4VH---tvSubTitle-width-->" + width);
                            String color_start = subtitleBean.getColor_start();
                            if (!TextUtils.isEmpty(color_start)) {
                                try {
                                    int color_from = Color.parseColor(color_start);
                                    String color_end = subtitleBean.getColor_end();
                                    if (!TextUtils.isEmpty(color_end)) {
                                        int color_to = Color.parseColor(color_end);
                                        LinearGradient linearGradient = new LinearGradient(0, 0, width, 0,
                                                color_from, color_to, Shader.TileMode.REPEAT);
                                        tvSubTitle.getPaint().setShader(linearGradient);
                                    } else {
                                        tvSubTitle.setTextColor(color_from);
                                    }
                                    
                                } catch (Throwable e) {
                                    LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                                }
                            }
                            
                        }
                    });
                    
                    String bg_start = subtitleBean.getBg_start();
                    if (!TextUtils.isEmpty(bg_start)) {
                        try {
                            int start_color = Color.parseColor(bg_start);
                            
                            String bg_end = subtitleBean.getBg_end();
                            if (!TextUtils.isEmpty(bg_end)) {
                                int end_color = Color.parseColor(bg_end);
                                GradientDrawable subtitleBackground = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT
                                        , new int[]{start_color, end_color});
                                tvSubTitle.setBackgroundDrawable(subtitleBackground);
                            } else {
                                tvSubTitle.setBackgroundColor(start_color);
                            }
                        } catch (Throwable e) {
                            LogUtil.error("HomeModuleCabinet4VH---Exception--->" + e.getMessage());
                        }
                    } else {
                        // Unlike the title, an empty bg_start here resets the subtitle background
                        // to transparent, so a colored background from an earlier bind does not
                        // linger.
                        tvSubTitle.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            } else {
                tvSubTitle.setVisibility(View.GONE);
            }
        } else {
            tvSubTitle.setVisibility(View.GONE);
        }
    }
    
    private void applySuperBrandInfo() {
        // With no module info nothing is applied, not even the title, subtitle or goods from the
        // data list.
        if (moduleInfo != null) {
            // The cast requires the parent to be a FrameLayout. Only the top and bottom margins are
            // used; left and right are read but ignored.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linear_home_modules_super_brand_base.getLayoutParams();
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
            // Margins come from the module info in dp and are converted to pixels before use.
            int top = DensityUtil.dpToPx(moduleInfo.getMargin_top());
            int bottom = DensityUtil.dpToPx(moduleInfo.getMargin_bottom());
            moduleInfo.getMargin_left();
            moduleInfo.getMargin_right();
            layoutParams.setMargins(0, top, 0, bottom);
            LogUtil.debug("HomeModuleSuperBrandVH-" + "setSuperBrandInfo--top-->" + top);
            LogUtil.debug("HomeModuleSuperBrandVH-" + "setSuperBrandInfo--bottom-->" + bottom);
            linear_home_modules_super_brand_base.setLayoutParams(layoutParams);
            
            // A background image wins over the color; the color is used only when bg_image is
            // empty.
            String bg_image = moduleInfo.getBg_image();
            String bg_color = moduleInfo.getBg_color();
            if (TextUtils.isEmpty(bg_image)) {
                //没图，就是颜色
                if (TextUtils.isEmpty(bg_color)) {
                    // No image and no color falls back to the white color resource.
                    linear_super_brand_bac.setBackgroundColor(context.getResources()
                            .getColor(R.color.color_white));
                } else {
                    try {
                        // A color string that Color.parseColor rejects is printed and also falls
                        // back to white.
                        linear_super_brand_bac.setBackgroundColor(Color.parseColor(bg_color));
                    } catch (Throwable e) {
                        e.printStackTrace();
                        linear_super_brand_bac.setBackgroundColor(context.getResources()
                                .getColor(R.color.color_white));
                    }
                }
                
            } else {
                // The image is drawn as the background of the LinearLayout through a custom
                // ViewTarget, not into an ImageView; Glide.with on the application context ties
                // the request to the app's lifetime rather than the activity's.
                Glide.with(context)
                        .load(bg_image)
                        .into(new ViewTarget<View, GlideDrawable>(linear_super_brand_bac) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                view.setBackgroundDrawable(resource.getCurrent());
                            }
                        });
            }
            //店铺logo
            String logo = moduleInfo.getLogo();
            // The logo is loaded on every bind, whatever its value; DensityUtil turns 4 dp into
            // pixels for the loader.
            ImageLoader.load(context, DensityUtil.dpToPx(4d), 0,
                    GlideRoundTransform.CacheScope.ALL,
                    logo, img_super_brand_store_icon);
            
            // Only the first data entry is used; an empty or null list skips title, subtitle and
            // goods, leaving what an earlier bind set.
            if (dataBeans != null && dataBeans.size() > 0) {
                HomePageModulesDataBean modulesDataBean = dataBeans.get(0);
                // getGoods_list() may return null, which bindGoods treats as no goods.
                if (modulesDataBean != null) {
                    applyTitleStyle(modulesDataBean, tv_super_brand_title);
                    applySubtitleStyle(modulesDataBean, tv_super_brand_subtitle);
                    List<HomePageModulesDataBean.NormGoodsBean> goodsBeanList = modulesDataBean.getGoods_list();
                    bindGoods(goodsBeanList);
                }
            }
            
            
        }
    }
    
    public void bind(HomePageModulesListBean bean) {
        this.listBean = bean;
        // bean must be non-null; module info and data are read before applySuperBrandInfo so it
        // sees this row's values.
        moduleInfo = listBean.getModule_info();
        dataBeans = listBean.getModule_data();
        applySuperBrandInfo();
    }
    
    @Override
    public void onClick(View v) {
    
    }
}
