/*
 * Shows one category's goods in a vertical list built in code. The goods list can be set before or
 * after the view exists.
 */
package com.renralio.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.List;

/**
 * One page of the nine-yuan tab: the goods of one category.
 */
public class NineGoodsListFragment extends Fragment {

    private List<NormGoodsBean> goods;
    private GoodsListAdapter adapter;

    public static NineGoodsListFragment newInstance(List<NormGoodsBean> goods) {
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        // Kept in a field, not in arguments; onCreateView hands it to the adapter.
        fragment.goods = goods;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter = new GoodsListAdapter(getActivity()));
        adapter.setData(goods);
        return recyclerView;
    }

    /**
     * Before onCreateView the list is only stored and is shown when the view is built; after that
     * it goes straight to the adapter. The loader's refresh uses this.
     */
    public void setGoods(List<NormGoodsBean> goods) {
        this.goods = goods;
        if (adapter != null) {
            adapter.setData(goods);
        }
    }
}
