/*
 * Drives the personal page as a child fragment. It inflates the layout, binds its widgets with
 * ButterKnife, routes taps to an IndexPersonalPresenter and hands the widgets back to that
 * presenter through the IndexPersonalView getters. initPresenter creates the presenter, and
 * bindEvents wires the click and scroll listeners, calls presenter.init, marks the fragment
 * prepared and triggers loadData. Each time the page becomes visible to the user, it notifies the
 * presenter and starts page statistics; on the first such time only, it also sends a logged-out
 * user to the login screen. onInvisible ends the statistics, and onDestroyView unbinds the
 * widgets.
 */
package com.renralio.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.renralio.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.page.personal.setting.UserSettingActivity;
import com.renralio.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.renralio.shoppingguide.ui.widget.NotifyingScrollView;
import com.renralio.shoppingguide.util.PageTrackUtil;
import com.renralio.shoppingguide.util.TitleBarHelper;
import com.renralio.shoppingguide.util.common.LoginChecker;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.core.StatAgent;

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * These fields are package-private so that IndexPersonalFragment$$ViewBinder, in the same
     * package, can assign them. Each one is null before binding and after onDestroyView.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;

    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;

    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;

    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;

    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;

    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;

    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;

    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;

    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;

    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;

    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;

    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;

    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;

    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;

    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;

    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;

    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;

    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;

    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;

    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;

    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;

    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;

    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;

    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;

    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;

    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;

    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;

    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;

    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * Becomes true after the first login check on a visible page, whether or not the user was
     * logged in. The redirect to login therefore happens at most once per fragment instance.
     */
    private boolean loginChecked = false;

    /**
     * Created in initPresenter. bindEvents, loadData, onVisible and onClick all call it, so
     * initPresenter has to have run before any of them.
     */
    private IndexPersonalPresenter presenter;

    /**
     * 设置滚动监听
     */
    private void setScrollListener() {
        // Each scroll change passes the new and old vertical offsets, along with the title bar
        // layout, to TitleBarHelper. The horizontal offsets are not used.
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
                TitleBarHelper.updateTitleBar(getContext(), y, oldy, linear_personal_title_base);
            }
        });
    }

    /**
     * 检测登录状态（如果是不登录状态跳转到登录界面）
     */
    private void checkLogin() {
        // Example: the page becomes visible while logged out, the login screen opens and the flag
        // turns true. If the user backs out without logging in, the next onVisible skips this
        // block and no second redirect happens.
        if (!loginChecked) {
            boolean loggedIn = LoginChecker.isLoggedIn(getContext());
            if (!loggedIn) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    /**
     * 打开设置界面
     */
    private void openSettings() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 是否不是返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Decides from the key code alone: it returns true for every key except KEYCODE_BACK.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public static IndexPersonalFragment newInstance(String tag) {
        // The tag is stored in the arguments bundle under the key "tag". Unlike a field set after
        // construction, the arguments survive recreation of the fragment.
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }


    @Override
    public void initPresenter() {
        presenter = new IndexPersonalPresenterImpl(this);
    }


    @Override
    protected void loadData() {
        // The load runs only once bindEvents has set isPrepared and canLoad allows it. Any
        // exception from presenter.loadData is logged rather than passed to the caller.
        if (canLoad && isPrepared) {
            try {
                presenter.loadData();
                canLoad = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    protected void onVisible() {
        super.onVisible();
        // Work here runs only while the page is visible to the user. Statistics start here and end
        // in onInvisible, and the start and end calls pass the same page name.
        if (isUserVisible) {
            presenter.onPageVisible();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            StatAgent.onPageStart(getClass().getSimpleName() + "_" + "我的页面");

            checkLogin();

            PageTrackUtil.trackPage(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Ending the statistics is wrapped, so an exception from either SDK is only logged and
            // does not escape onInvisible.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatAgent.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding against the view returned by the base class fills the @Bind fields that
        // bindEvents and the getters rely on.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * This getter and the ones below return the bound widgets directly so the presenter can fill
     * them in. They return null once onDestroyView has unbound the fields.
     */
    @Override
    public TextView getSaveMoneyValue() {
        return tv_personal_save_money_value;
    }


    @Override
    public LinearLayout getUpdateOldLayout() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOld() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOld() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    protected void bindEvents() {
        //点击事件添加
        linear_personal_to_setting.setOnClickListener(this);
        // Each of the twelve rows registered here has a matching case in onClick. The title bar,
        // scroll view and text views get no click listener.
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);

        presenter.init();
        //设置滚动监听
        setScrollListener();
        // isPrepared must be true before loadData runs, because loadData's guard otherwise skips
        // the load.
        isPrepared = true;
        loadData();
    }

    @Override
    public ImageView getUserLogo() {
        return img_personal_user_logo;
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because container only supplies layout parameters, and the
        // fragment framework attaches the returned view itself.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public TextView getLoginRegister() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserName() {
        return tv_personal_user_name;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so the fragment does not hold views of the destroyed
        // layout while it lives on without a view.
        ButterKnife.unbind(this);
    }

    @Override
    public LinearLayout getSaveMoneyBase() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getPersonalShare() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOld() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the tapped view's id. The settings row opens its screen directly, and the
        // share row and the two update rows call their own presenter methods. The remaining rows
        // pass a numeric code to openPersonalItem or openShoppingItem for the presenter to
        // interpret.
        switch (view.getId()) {
            case R.id.linear_personal_to_setting://跳转到设置页面
                openSettings();
                break;
            case R.id.linear_personal_favorite://点击收藏
                presenter.openPersonalItem(20005);
                break;
            case R.id.linear_personal_foot://点击足迹
                presenter.openPersonalItem(20006);
                break;
            case R.id.linear_personal_suggestion://点击意见反馈
                presenter.openPersonalItem(20007);
                break;
            case R.id.linear_personal_service://点击客服
                presenter.openPersonalItem(20008);
                break;
            case R.id.linear_personal_help://点击帮助明细
                presenter.openPersonalItem(20010);
                break;
            case R.id.linear_personal_share://点击分享
                presenter.share();
                break;
            case R.id.linear_personal_update_old://点击版本信息（旧版本）
                presenter.updateOldVersion();
                break;
            case R.id.linear_personal_update_pro://点击版本信息（pro）
                presenter.updateProVersion();
                break;
            case R.id.linear_personal_about_us://点击关于我们
                presenter.openPersonalItem(20009);
                break;
            case R.id.linear_to_my_order://点击我的订单
                presenter.openShoppingItem(30002);
                break;
            case R.id.linear_to_my_car://点击我的购物车
                presenter.openShoppingItem(30001);
                break;
            // Only ids registered in bindEvents can reach this method, and each of them has a case
            // above, so the default does nothing.
            default:
                break;
        }
    }

    @Override
    public LinearLayout getUpdateProLayout() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindPro() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNamePro() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public TextView getVersionNameNotificationPro() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusLayout() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatus() {
        return tv_personal_app_update_download_status;
    }
}
