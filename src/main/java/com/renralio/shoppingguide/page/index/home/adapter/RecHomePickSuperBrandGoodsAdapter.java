/*
 * Shows the goods of a super-brand module in rows that each carry a picture, title and price, and
 * reports taps to a registered listener with the row's position. The list is the caller's own
 * reference; updateData swaps it and redraws. getItem reads from that list, so a listener can map
 * the reported position back to a goods item. GoodsVH looks up the row views once per holder.
 */
package com.renralio.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.format.MoneyFormatter;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.List;

/**
 * The goods row of the super-brand module: picture, title and price; a click is reported with its
 * position.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsVH> {

    public interface GoodsClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * Held by reference, not copied, so the caller's later changes show after the next redraw.
     */
    private List<HomePageModulesDataBean.NormGoodsBean> goodsList;
    /**
     * Read only when a row is tapped, so it must be set before the first tap.
     */
    private GoodsClickListener listener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.activity = activity;
        this.goodsList = goodsList;
    }

    public void setOnItemClickListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return goodsList.get(position);
    }

    public void updateData(List<HomePageModulesDataBean.NormGoodsBean> goodsList) {
        this.goodsList = goodsList;
        notifyDataSetChanged();
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_home_pick_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        HomePageModulesDataBean.NormGoodsBean goods = goodsList.get(position);
        holder.title.setText(goods.getTitle());
        // The formatted price is prefixed with the yen sign, U+00A5.
        holder.price.setText("\u00a5" + MoneyFormatter.format(goods.getPrice()));
        // 4 dp is converted to pixels here, so the value given to the loader scales with screen
        // density.
        ImageLoader.load(activity, DensityUtil.dpToPx(4d), 0, GlideRoundTransform.CacheScope.ALL,
                goods.getPic(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it reflects inserts or
                // removals made since binding.
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsList.size();
    }

    /**
     * Keeps the three row views so that binding does not search the layout each time.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView title, price;

        GoodsVH(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_home_pick_brand_goods_pic);
            title = itemView.findViewById(R.id.tv_home_pick_brand_goods_title);
            price = itemView.findViewById(R.id.tv_home_pick_brand_goods_price);
        }
    }
}
