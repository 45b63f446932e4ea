/*
 * Binds goods into rows with a picture, title, prices and coupon, plus an optional rank number and
 * checkbox. Rows are kept in one list that setData replaces and addData appends to. The selection
 * is a set of goods ids, so it survives row changes. While selecting, a row tap toggles its id and
 * runs the listener; otherwise it opens the goods detail by id.
 */
package com.renralio.shoppingguide.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.IntentGoodsDetailBean;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.format.MoneyFormatter;
import com.renralio.shoppingguide.util.intent.GoodsDetailLauncher;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The goods list every page shows. A click opens the goods detail, or toggles the item while
 * selecting.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final Activity activity;
    /**
     * Final and reused: setData copies the caller's items into it instead of keeping the caller's
     * list.
     */
    private final List<NormGoodsBean> data = new ArrayList<>();
    /**
     * Holds goods ids, not positions, so a checked goods stays checked after the rows change.
     */
    private Set<String> selected = new HashSet<>();
    /**
     * When true, each row shows its position as a rank.
     */
    private boolean rankShown;
    private boolean selecting;
    /**
     * Runs after every tap toggle; setSelected does not run it.
     */
    private Runnable onSelectionChangedListener;

    public GoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<NormGoodsBean> list) {
        data.clear();
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Only the new range is announced: with 10 rows and 5 added, positions 10 to 14 are inserted.
     */
    public void addData(List<NormGoodsBean> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public NormGoodsBean getItem(int position) {
        return data.get(position);
    }

    /**
     * Returns the live list, not a copy, and changes made through it skip the change notices.
     */
    public List<NormGoodsBean> getData() {
        return data;
    }

    public void setRankShown(boolean rankShown) {
        this.rankShown = rankShown;
        notifyDataSetChanged();
    }

    public void setSelecting(boolean selecting) {
        this.selecting = selecting;
        notifyDataSetChanged();
    }

    /**
     * Copies the ids, so later changes to the caller's set do not alter the selection.
     */
    public void setSelected(Set<String> ids) {
        selected = new HashSet<>(ids);
        notifyDataSetChanged();
    }

    /**
     * Returns the live set, which the tap handler keeps changing.
     */
    public Set<String> getSelected() {
        return selected;
    }

    public void setOnSelectionChangedListener(Runnable listener) {
        onSelectionChangedListener = listener;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(activity).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        final NormGoodsBean goods = data.get(position);
        holder.rank.setVisibility(rankShown ? View.VISIBLE : View.GONE);
        // The rank is position + 1, so the first row shows 1; it follows the list order, not a
        // field of the goods.
        holder.rank.setText(String.valueOf(position + 1));
        holder.title.setText(goods.getTitle());
        holder.price.setText("\u00a5" + MoneyFormatter.format(goods.getPrice()));
        holder.orgPrice.setText("\u00a5" + MoneyFormatter.format(goods.getOrg_price()));
        holder.coupon.setText("Coupon \u00a5" + MoneyFormatter.format(goods.getCoupon()));
        holder.checkBox.setVisibility(selecting ? View.VISIBLE : View.GONE);
        // The checked state is read from the id set on every bind, so recycled rows never keep a
        // stale check.
        holder.checkBox.setChecked(selected.contains(goods.getId()));
        ImageLoader.load(activity, DensityUtil.dpToPx(4d), 0, GlideRoundTransform.CacheScope.ALL,
                goods.getPic(), holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selecting) {
                    // remove returns false when the id was absent, so one tap adds an id and the
                    // next tap removes it.
                    if (!selected.remove(goods.getId())) {
                        selected.add(goods.getId());
                    }
                    // The whole list is redrawn so that every checkbox reflects the new set.
                    notifyDataSetChanged();
                    if (onSelectionChangedListener != null) {
                        onSelectionChangedListener.run();
                    }
                    return;
                }
                // Only the id is passed to the detail page.
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                bean.setId(goods.getId());
                GoodsDetailLauncher.launch(activity, bean);
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView rank, title, price, orgPrice, coupon;
        final CheckBox checkBox;

        GoodsHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_goods_item_pic);
            rank = itemView.findViewById(R.id.tv_goods_item_rank);
            title = itemView.findViewById(R.id.tv_goods_item_title);
            price = itemView.findViewById(R.id.tv_goods_item_price);
            orgPrice = itemView.findViewById(R.id.tv_goods_item_org_price);
            // Adds the strike-through flag to the existing paint flags, so the original price
            // shows crossed out.
            orgPrice.setPaintFlags(orgPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            coupon = itemView.findViewById(R.id.tv_goods_item_coupon);
            checkBox = itemView.findViewById(R.id.checkbox_goods_item);
        }
    }
}
