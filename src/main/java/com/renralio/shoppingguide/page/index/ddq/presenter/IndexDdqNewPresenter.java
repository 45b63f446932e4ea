/*
 * Fetches the day's flash-sale rounds with a signed request, then builds the round indicator and a
 * pager with one list page per round. loadData shows the loading panel, and the answer is passed
 * to showRounds on the main thread. A failure shows the error panel, whose button calls loadData
 * again. showRounds links the indicator and the pager to each other and opens both on the running
 * round. Both callbacks stop when the loading layout is null, so an answer that arrives after the
 * views are released changes nothing.
 */
package com.renralio.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renralio.shoppingguide.model.RushBuyRoundBean;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.renralio.shoppingguide.page.index.ddq.IndexDdqNewView;
import com.renralio.shoppingguide.ui.widget.HackyViewPager;
import com.renralio.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.renralio.shoppingguide.page.index.home.bean.ResponseHomeData;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Loads today's flash-sale rounds into the indicator and one list page per round into the pager,
 * opened on the running round; the indicator and the pager follow each other.
 */
public class IndexDdqNewPresenter implements DdqActivityPresenter {

    /**
     * The page whose panels, indicator, pager and fragment manager this presenter drives; it is
     * read again on every callback rather than cached.
     */
    private final IndexDdqNewView view;

    public IndexDdqNewPresenter(IndexDdqNewView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only the encoded route goes into the map; RequestSigner.sign adds the rest using the
        // host activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("ddq/rounds"));
        ApiServiceFactory.create(ApiServiceFactory.HOST)
                .fetchDdqRounds(RequestSigner.sign(map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHomeData<List<RushBuyRoundBean>>>() {
                    @Override
                    public void call(ResponseHomeData<List<RushBuyRoundBean>> response) {
                        showRounds(response.getData());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Skipped once the page's views are gone (unbound).
                        if (view.getLoadingLayout() == null) {
                            return;
                        }
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        // setOnClickListener replaces the previous listener, so repeated failures
                        // still leave a single retry action on the button.
                        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadData();
                            }
                        });
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Without rounds the round tabs are hidden.
        view.getTabBarLayout().setVisibility(rounds.isEmpty() ? View.GONE : View.VISIBLE);
        List<String> labels = new ArrayList<>();
        // Defaults to the first round, and the loop moves it to the last round with status 1.
        // Statuses 2, 1, 0 open page 1; with no running round, page 0 opens.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            labels.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        final RecyclerIndicatorView indicator = view.getIndicatorView();
        final HackyViewPager pager = view.getViewPager();
        indicator.setItems(labels);
        // A tap on the indicator only moves the pager; the pager's onPageSelected then marks the
        // indicator, so taps and swipes end in the same selection.
        indicator.setOnIndicatorClickListener(new RecyclerIndicatorView.OnIndicatorClickListener() {
            @Override
            public void onIndicatorClick(int position) {
                pager.setCurrentItem(position);
            }
        });
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // Keeps the indicator on whichever page is reached, whether by swiping or by an
            // indicator tap.
            @Override
            public void onPageSelected(int position) {
                indicator.select(position);
            }
        });
        // Pages are created per position from the same rounds list the labels came from, so tab i
        // and page i show the same round; an empty list gives zero pages.
        pager.setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return newPage(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // select is also called directly because the pager may not report a change when it is
        // already on the requested page, as with current 0 on a fresh adapter.
        pager.setCurrentItem(current);
        indicator.select(current);
    }

    /**
     * Builds the list page for one round; because it is protected, a subclass can supply a
     * different page.
     */
    protected Fragment newPage(RushBuyRoundBean round) {
        return IndexDdqNewListFragment.newInstance(round);
    }
}
