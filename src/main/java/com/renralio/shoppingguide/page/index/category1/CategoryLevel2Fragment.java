/*
 * Builds one category page by hand from a CategoryLevel2Base. It walks the entries in order,
 * appending headers and banners straight to the column and packing grid cells into rows of three.
 * Every entry gets a click handler that passes it to open, which turns a jump_type of 1 into a
 * keyword search. Images go through loadPic with rounded corners.
 */
package com.renralio.shoppingguide.page.index.category1;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.db.Goods_Search_Hot_New;
import com.renralio.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.renralio.shoppingguide.page.index.category.helper.DpConverter;
import com.renralio.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.renralio.shoppingguide.page.search.GoodsSearchProActivity;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

/**
 * 二级分类页：大标题(4)、banner(2)、三列网格(1)，点击按 jump_type/jump_value 跳转
 */
public class CategoryLevel2Fragment extends Fragment {

    private static final int GRID_COLUMNS = 3;

    /**
     * Set only by newInstance and read in onCreateView, so the fragment must be made through
     * newInstance.
     */
    private CategoryLevel2Base data;

    public static CategoryLevel2Fragment newInstance(CategoryLevel2Base data) {
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.data = data;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_category_level2, container, false);
        LinearLayout column = root.findViewById(R.id.linear_category_level2);
        LinearLayout row = null;
        for (final CategoryLevel2 item : data.getCategoryLevel2()) {
            View view;
            if (item.getItem_type() == 1) {
                // A new row starts when there is none yet or the last one is full. Seven grid
                // items in a row of entries give rows of 3, 3 and 1.
                if (row == null || row.getChildCount() == GRID_COLUMNS) {
                    row = new LinearLayout(getActivity());
                    // A weight sum of 3 lets each cell whose layout weight is 1 take a third, so a
                    // last row with one cell keeps that cell a third wide.
                    row.setWeightSum(GRID_COLUMNS);
                    column.addView(row);
                }
                // Inflating against row without attaching gives the cell LinearLayout params. The
                // cell is added on the next line.
                view = inflater.inflate(R.layout.item_category_level2_grid, row, false);
                row.addView(view);
                ((TextView) view.findViewById(R.id.tv_category_level2_name)).setText(item.getTitle());
                loadPic(item, (ImageView) view.findViewById(R.id.img_category_level2_icon));
            } else if (item.getItem_type() == 2) {
                view = inflater.inflate(R.layout.item_category_level2_banner, column, false);
                column.addView(view);
                // The banner layout's root is itself the ImageView.
                loadPic(item, (ImageView) view);
            } else {
                // Item_type 4, and any value other than 1 or 2, ends up here as a header.
                view = inflater.inflate(R.layout.item_category_level2_title, column, false);
                column.addView(view);
                ((TextView) view).setText(item.getTitle());
            }
            // Headers and banners get the listener too; open ignores entries whose jump_type is
            // not 1.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    open(item);
                }
            });
        }
        return root;
    }

    private void loadPic(CategoryLevel2 item, ImageView imageView) {
        // The 4 dp corner radius is turned into pixels for the current screen.
        ImageLoader.load(getActivity(), DpConverter.dpToPx(4.0F), 0, GlideRoundTransform.CacheScope.ALL, item.getPic(), imageView);
    }

    /**
     * jump_type 1：以 jump_value 为关键词打开搜索页
     */
    private void open(CategoryLevel2 item) {
        if (item.getJump_type() == 1) {
            Goods_Search_Hot_New keyword = new Goods_Search_Hot_New();
            // The jump value serves as both the keyword's name and its description.
            keyword.setName(item.getJump_value());
            keyword.setDescribe(item.getJump_value());
            Intent intent = new Intent(getActivity(), GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", keyword);
            getActivity().startActivity(intent);
        }
    }
}
