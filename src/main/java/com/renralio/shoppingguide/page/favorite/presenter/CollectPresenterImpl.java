/*
 * Runs the favourites tab. loadFirstPage builds the list and routes the tab's clicks to onClick;
 * loadPage checks sign-in and asks the server for the favourites; request feeds each answer into
 * the adapter. The selection lives in GoodsListAdapter as a set of ids, and every change to it or
 * to the data ends in showSelection, which keeps the two group checkboxes and counts in step.
 * Manage mode shows the checkbox rows and the delete bar and makes the adapter's items selectable.
 */
package com.renralio.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.NormGoodsBean;
import com.renralio.shoppingguide.model.response.ResponseGoodsList;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.favorite.CollectView;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.ui.adapter.GoodsListAdapter;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private final CollectView view;
    /**
     * Null until loadFirstPage runs. onClick, setManaging, showSelection and the request callback
     * all rely on it being set.
     */
    private GoodsListAdapter adapter;
    /**
     * False at start. Only setManaging changes it, and each change also clears the selection.
     */
    private boolean managing;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void loadFirstPage() {
        final RecyclerView recycler = view.getRecyclerGoodsList();
        final LinearLayoutManager manager = new LinearLayoutManager(view.getHostActivity());
        recycler.setLayoutManager(manager);
        adapter = new GoodsListAdapter(view.getHostActivity());
        // Item taps change the adapter's selection. This callback reruns showSelection so the
        // group checkboxes and counts follow those taps too.
        adapter.setOnSelectionChangedListener(new Runnable() {
            @Override
            public void run() {
                showSelection();
            }
        });
        recycler.setAdapter(adapter);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getInvalidCheckbox().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(this);
        // The sign-in button has no getter, so it is looked up inside the not-signed-in layout.
        // Its clicks fall through to onClick's last branch.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(this);
        // The float button (in the list's frame): the position while scrolling, back to the top when idle.
        View frame = (View) view.getSwipeToLoadLayout().getParent();
        final View floatButton = frame.findViewById(R.id.relative_float_btn);
        final View floatNum = frame.findViewById(R.id.linear_float_btn_num);
        final TextView current = frame.findViewById(R.id.tv_float_btn_num_current);
        final TextView total = frame.findViewById(R.id.tv_float_btn_num_total);
        // Hides the float button right away as well as jumping to position 0.
        frame.findViewById(R.id.linear_float_btn_to_top).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler.scrollToPosition(0);
                floatButton.setVisibility(View.GONE);
            }
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(com.android.internal.widget.RecyclerView recyclerView, int newState) {
                // The position counter shows only while the list moves and hides again once
                // scrolling settles to idle.
                floatNum.setVisibility(newState == RecyclerView.SCROLL_STATE_IDLE ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onScrolled(com.android.internal.widget.RecyclerView recyclerView, int dx, int dy) {
                // The button appears once the first visible item is past position 0: scrolled
                // until item 3 leads, it shows; back at item 0, it hides.
                floatButton.setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                // Positions are zero-based, so the last visible index plus one is the number
                // shown: with items 0 to 5 visible, it reads 6 against the adapter's total.
                current.setText(String.valueOf(manager.findLastVisibleItemPosition() + 1));
                total.setText(String.valueOf(adapter.getItemCount()));
            }
        });
    }

    @Override
    public void loadPage(int requestCode) {
        // Sign-in state is checked on every load, so after signing in or out the prompt and the
        // manage button change the next time this runs.
        boolean loggedIn = LoginChecker.isLoggedIn(view.getHostActivity());
        view.getNotLoginLayout().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        view.getCollectManageLayout().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            // When signed out, manage mode is left, the selection is cleared and no request is
            // sent.
            setManaging(false);
            return;
        }
        // Only the first load (70002) shows the loading layout. A refresh (70001) relies on the
        // swipe layout's own indicator, which both answer callbacks stop.
        if (requestCode == 70002) {
            view.getLoadingMessageText().setText("Loading favourites");
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // A null ids argument means a plain fetch with no deletion.
        request("user/favorites", null);
    }

    @Override
    public void onClick(View v) {
        if (v == view.getCollectManageLayout()) {
            // Each tap flips manage mode, and setManaging also resets the selection.
            setManaging(!managing);
        } else if (v == view.getCheckboxCollectAll() || v == view.getInvalidCheckbox()) {
            // Both boxes share this branch and are told apart by identity. Checking a box selects
            // exactly that group's ids and replaces any earlier selection. Unchecking either box
            // clears the whole selection, including ids chosen from the other group.
            adapter.setSelected(((CheckBox) v).isChecked() ? ids(v == view.getInvalidCheckbox()) : new HashSet<String>());
            showSelection();
        } else if (v == view.getCollectDeleteLayout()) {
            // An empty selection only shows a toast; nothing is sent.
            if (adapter.getSelected().isEmpty()) {
                Toast.makeText(view.getHostActivity(), "Select the goods to delete", Toast.LENGTH_SHORT).show();
            } else {
                // The selected ids are joined with commas, so {12, 34} is sent as "12,34" in set
                // order. The answer is parsed as a goods list and shown like a normal fetch.
                request("user/favorites-delete", TextUtils.join(",", adapter.getSelected()));
            }
        } else if (v == view.getErrorReloadButton()) {
            view.getErrorReloadLayout().setVisibility(View.GONE);
            // A retry counts as a first load, so the loading layout shows again.
            loadPage(70002);
        } else {
            // Any other click is the sign-in button, the only remaining view whose listener is
            // this presenter.
            view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
        }
    }

    /** Asks the stand-in for the user's favourites (after deleting ids, if given) and shows them. */
    private void request(String route, String ids) {
        Activity activity = view.getHostActivity();
        Map<String, Object> map = new HashMap<>();
        // Every value is Base64-encoded before signing, so the digest covers the encoded text the
        // server receives.
        map.put("r", RequestSigner.encode(route));
        // The uid is read from the sign-in preferences on every request, so the list asked for
        // belongs to whichever account is stored at that moment.
        map.put("uid", RequestSigner.encode(LoginChecker.prefs(activity).getString("uid", "")));
        if (ids != null) {
            map.put("ids", RequestSigner.encode(ids));
        }
        // A new client is built for each request. The network call runs on the io scheduler, and
        // both callbacks run on the main thread, where widgets may be touched.
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchGoodsList(RequestSigner.sign(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseGoodsList>() {
                    @Override
                    public void call(ResponseGoodsList response) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.GONE);
                        view.getSwipeToLoadLayout().setRefreshing(false);
                        // A successful answer replaces the whole list and empties the selection,
                        // since selected ids may have just been deleted.
                        adapter.setData(response.getData());
                        adapter.setSelected(new HashSet<String>());
                        showSelection();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("CollectPresenterImpl-request-->" + throwable);
                        // The tab's view may be gone by the time the answer arrives.
                        if (view.getLoadingLayout() != null) {
                            view.getLoadingLayout().setVisibility(View.GONE);
                            view.getSwipeToLoadLayout().setRefreshing(false);
                            // The reload layout's button leads back through onClick to
                            // loadPage(70002).
                            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

    /**
     * Entering and leaving manage mode both start from an empty selection, so the delete bar never
     * acts on choices made earlier.
     */
    private void setManaging(boolean on) {
        managing = on;
        int shown = on ? View.VISIBLE : View.GONE;
        view.getCollectManageText().setText(on ? "Done" : "Manage");
        view.getAllBaseLayout().setVisibility(shown);
        view.getInvalidBaseLayout().setVisibility(shown);
        view.getCollectDeleteLayout().setVisibility(shown);
        adapter.setSelecting(on);
        adapter.setSelected(new HashSet<String>());
        showSelection();
    }

    /** Ticks "all" or "invalid" when the selection is exactly that group, and shows each group's count. */
    private void showSelection() {
        // Both sets are rebuilt from the adapter's current data on each call, so the counts follow
        // the latest answer.
        Set<String> all = ids(false);
        Set<String> invalid = ids(true);
        // A box is ticked only on an exact match: with all = {1, 2, 3} and the selection {1, 2},
        // "all" stays unticked. An empty group never ticks its box, even though an empty selection
        // would equal it.
        view.getCheckboxCollectAll().setChecked(!all.isEmpty() && adapter.getSelected().equals(all));
        view.getInvalidCheckbox().setChecked(!invalid.isEmpty() && adapter.getSelected().equals(invalid));
        // The counts show group sizes, not how many goods are selected.
        view.getAllNumText().setText(String.valueOf(all.size()));
        view.getInvalidNumText().setText(String.valueOf(invalid.size()));
    }

    /** Ids of every goods in the list, or only of those whose offer has ended. */
    private Set<String> ids(boolean invalidOnly) {
        Set<String> ids = new HashSet<>();
        for (NormGoodsBean goods : adapter.getData()) {
            // Any nonzero overdue counts as ended. With invalidOnly false every goods is included,
            // so the invalid set is always a subset of the all set.
            if (!invalidOnly || goods.getOverdue() != 0) {
                ids.add(goods.getId());
            }
        }
        return ids;
    }
}
