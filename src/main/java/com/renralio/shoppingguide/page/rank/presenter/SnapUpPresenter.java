/*
 * Fetches the rank categories once and turns them into a tab strip over a pager, with one list
 * page per category. init sends a signed request for the "rank/categories" route on an IO thread
 * and handles the reply on the main thread. There the one category list feeds both the pager
 * adapter and the tab titles, so tab i and page i always come from the same entry. A failure is
 * only logged, and the pager is left without an adapter.
 */
package com.renralio.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.renralio.shoppingguide.page.rank.SnapUpListFragment;
import com.renralio.shoppingguide.page.rank.SnapUpNewView;
import com.renralio.shoppingguide.util.log.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the rank categories and shows them as tabs over one ranked list page each.
 */
public class SnapUpPresenter implements SnapUpPresenterApi {

    /**
     * Supplies the host activity, the pager and the tab strip that the reply handler fills.
     */
    private final SnapUpNewView view;

    public SnapUpPresenter(SnapUpNewView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Map<String, Object> map = new HashMap<>();
        // The route goes under the "r" key in encoded form, and the whole map is then signed with
        // the host activity before the request is built.
        map.put("r", RequestSigner.encode("rank/categories"));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchCategoryPro(RequestSigner.sign(map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // The category order from the server becomes the tab and page order.
                    final List<ResponseCategoryPro.DataBean> categories = response.getData();
                    List<String> titles = new ArrayList<>();
                    for (ResponseCategoryPro.DataBean category : categories) {
                        titles.add(category.getName());
                    }
                    // The anonymous adapter keeps its own reference to the category list, so
                    // getCount and getItem always agree; each call to init sets a new adapter.
                    view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int position) {
                            // Pages are created lazily by position from the category id, which
                            // comes as a string and is parsed here; a non-numeric cid throws
                            // NumberFormatException when that page is first built.
                            return SnapUpListFragment.newInstance(Integer.parseInt(categories.get(position).getCid()));
                        }

                        @Override
                        public int getCount() {
                            return categories.size();
                        }
                    });
                    // Tabs are bound after the adapter is in place, with their titles in the same
                    // order as the pages.
                    view.getTabLayout().setViewPager(view.getViewPager(), titles);
                }, throwable -> LogUtil.e("SnapUpPresenter_init--->" + throwable));
    }
}
