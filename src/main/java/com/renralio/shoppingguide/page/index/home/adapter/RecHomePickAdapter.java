/*
 * Presents one combined list in which the first positions are home modules and the rest are goods
 * held by an embedded GoodsListAdapter. Positions below the module count map to a module row.
 * Later positions are shifted down by that count and handed to the goods adapter for both creation
 * and binding. setData replaces the modules, the saving text and the goods together, then redraws
 * everything.
 */
package com.renralio.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.renralio.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick list: one row per home module (super brand, recommend title with the total saving),
 * then the pick goods, which the shared goods list adapter creates and binds.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_SUPER_BRAND = 1;
    private static final int TYPE_RECOMMEND_TITLE = 2;
    private static final int TYPE_GOODS = 3;

    private final Activity activity;
    private final GoodsListAdapter goodsAdapter;
    /**
     * Starts empty so that counts and view types work before setData is first called.
     */
    private List<HomePageModulesListBean> modules = new ArrayList<>();
    private String totalSaving;

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
        // Used only as a helper for goods rows; it is not attached to any view here.
        goodsAdapter = new GoodsListAdapter(activity);
    }

    public void setData(List<HomePageModulesListBean> modules, String totalSaving, List<NormGoodsBean> goods) {
        this.modules = modules;
        this.totalSaving = totalSaving;
        goodsAdapter.setData(goods);
        notifyDataSetChanged();
    }

    public int getModuleCount() {
        return modules.size();
    }

    public int getGoodsCount() {
        return goodsAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 modules and 5 goods, positions 0 and 1 are modules and positions 2 to 6 are
        // goods.
        if (position >= modules.size()) {
            return TYPE_GOODS;
        }
        // Any module type other than super_brand, including a missing one, gets the
        // recommend-title row.
        return "super_brand".equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.layout_home_modules_super_brand, parent, false), activity);
        }
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.layout_home_modules_recommend_title, parent, false), activity);
        }
        // The goods adapter receives viewType 3 rather than a type of its own, so it must build a
        // goods row for that value.
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class. Goods rows are bound through a raw adapter type because
        // the holder is typed as a plain ViewHolder, and the index is shifted back: position 4
        // with 2 modules binds goods item 2.
        if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bind(modules.get(position));
        } else if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bind(modules.get(position), totalSaving);
        } else {
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position - modules.size());
        }
    }

    @Override
    public int getItemCount() {
        // Modules plus goods, which matches the split used in getItemViewType.
        return modules.size() + goodsAdapter.getItemCount();
    }
}
