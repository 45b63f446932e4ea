/*
 * Shows the signed-in user's collected goods in a pull-to-refresh list and hands the screen's
 * views to a CollectPresenterImpl that fills them. The fragment implements CollectView, and the
 * presenter reaches every bound view through the getters. The base class's inflateView inflates
 * the layout and creates the helper, onCreateView binds views with ButterKnife, and initData wires
 * refresh and starts loading. onVisible reloads, checks login once, and records a page view, and
 * onDestroyView clears the bindings.
 */
package com.renralio.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.favorite.CollectView;
import com.renralio.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.renralio.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.common.LoginChecker;
import base.helper.CollectHelper;

/**
 * Pull-to-refresh gestures arrive through OnRefreshListener.onRefresh. CollectView is the contract
 * the presenter uses to reach the bound views.
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * The id is swipe_target because SwipeToLoadLayout locates its content child by that id.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * Created together with the root view in inflateView. It is protected, so subclasses can reach
     * it.
     */
    protected CollectHelper helper;

    /**
     * Assigned only in initPresenter. initData, onVisible and onRefresh all dereference it, so
     * initPresenter must run before any of them.
     */
    private CollectPresenter presenter;
    /**
     * initData overwrites this placeholder. Until then, a page view tracked in onVisible is
     * recorded under the placeholder.
     */
    private String title = "Title";
    /**
     * Set to true after the first check whatever the result, so the login screen opens at most
     * once for each fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * Runs only on the first call. If the user is not logged in, it starts UserLoginActivity from
     * the host activity. Either way the flag is set, so returning without logging in does not
     * reopen the login screen.
     */
    private void checkLogin() {
        if (loginChecked) {
            return;
        }
        if (!LoginChecker.isLoggedIn(getContext())) {
            //未登录时跳转到登录页面
            Intent intent = new Intent(getActivity(), UserLoginActivity.class);
            getActivity().startActivity(intent);
            loginChecked = true;
        } else {
            loginChecked = true;
        }
    }


    /**
     * The title goes into the arguments Bundle under the key "tag". Fragment arguments survive
     * when the system recreates the fragment.
     */
    public static IndexCollectFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("tag", title);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * This and the getters below return the views bound by ButterKnife so the presenter can update
     * them. They return null outside the bind/unbind window.
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getCollectAllRemindText() {
        return tv_collect_all_remind;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleToUser) {
        }

        LogUtil.i("IndexPersonalFragment-onResume->");
    }

    @Override
    public LinearLayout getCollectDeleteLayout() {
        return linear_collect_delete;
    }

    @Override
    public LinearLayout getCollectManageLayout() {
        return linear_collect_manage;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public TextView getCollectManageText() {
        return tv_collect_manage;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayout getInvalidBaseLayout() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getInvalidCbxLayout() {
        return linear_invalid_cbx;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getInvalidNumText() {
        return tv_collect_invalid_num;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getAllBaseLayout() {
        return linear_all_base;
    }

    @Override
    public TextView getLoadingMessageText() {
        return tvLoadingMessage;
    }

    @Override
    public TextView getAllBracket1Text() {
        return tv_collect_all_bracket1;
    }

    @Override
    public LinearLayout getNotLoginLayout() {
        return linear_not_login;
    }

    @Override
    public TextView getAllNumText() {
        return tv_collect_all_num;
    }

    /**
     * Passes this fragment as the CollectView, so the presenter works on these views through the
     * getters.
     */
    @Override
    public void initPresenter() {
        presenter = new CollectPresenterImpl(this);
    }

    @Override
    public TextView getAllBracket2Text() {
        return tv_collect_all_bracket2;
    }

    @Override
    protected void ensureReady() {
        if (isReady && isViewCreated) {
            try {
                isReady = true;
            } catch (Exception e) {
                LogUtil.e("IndexFragments-error-->" + e.toString());
            }

        }
    }

    /**
     * Requests page 70001 every time the fragment becomes visible, then runs the one-time login
     * check and records a page view under the current title.
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        if (isVisibleToUser) {
            presenter.loadPage(70001);
            LogUtil.i("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageTrackUtil.trackPageView(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            LogUtil.i("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Marks the view as created and routes pull-to-refresh to onRefresh. It sets the title that is
     * both displayed and used for page tracking. It then asks the presenter for the first page and
     * afterwards for page 70002.
     */
    @Override
    protected void initData() {
        isViewCreated = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // A fixed string replaces the placeholder. onVisible uses it for tracking from now on.
        title = "\u6211\u7684\u6536\u85cf";
        tvGoodsListTitle.setText(title);
        presenter.loadFirstPage();
        presenter.loadPage(70002);
        ensureReady();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated with attachToRoot false because the fragment framework attaches the
        // returned view to the container itself.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        helper = new CollectHelper();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound fields are null, so any presenter callback that arrives later
        // sees null views from the getters.
        ButterKnife.unbind(this);
    }

    /**
     * A pull-to-refresh requests the same page code, 70001, that onVisible uses.
     */
    @Override
    public void onRefresh() {
        presenter.loadPage(70001);
    }

    /**
     * Returns the activity from getActivity, which is null while the fragment is not attached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Exposes the checkbox for the invalid-goods row, the counterpart of getCheckboxCollectAll.
     */
    @Override
    public CheckBox getInvalidCheckbox() {
        return checkbox_collect_invalid;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.i("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getInvalidRemindText() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getInvalidBracket1Text() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getInvalidBracket2Text() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getAllCbxLayout() {
        return linear_all_cbx;
    }
}
