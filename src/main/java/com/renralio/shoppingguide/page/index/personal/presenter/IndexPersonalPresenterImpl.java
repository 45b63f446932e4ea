/*
 * Fills the personal tab from the stored sign-in values and from two signed requests: user info
 * for the saved money, sent only when signed in, and the app versions. Item taps become a tab
 * switch, an activity, or a web page under the API base URL. The version reply is kept so the
 * update buttons can compare its version codes with the installed app's and hand a newer package
 * to the system download manager.
 */
package com.renralio.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.response.ResponseAppVersion;
import com.renralio.shoppingguide.model.response.ResponseUser;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.personal.IndexPersonalView;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.page.personal.web.WebPageActivity;
import com.renralio.shoppingguide.util.common.DensityUtil;
import com.renralio.shoppingguide.util.common.LogUtil;
import com.renralio.shoppingguide.util.common.LoginChecker;
import com.renralio.shoppingguide.util.format.MoneyFormatter;
import com.renralio.shoppingguide.util.picload.ImageLoader;
import com.renralio.shoppingguide.util.picload.glide.GlideRoundTransform;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Keeps no sign-in state of its own; LoginChecker's preferences are read each time they are
 * needed.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    /** Pages of the items 20007 (suggestion) to 20010 (help). */
    private static final String[] PAGES = {"suggestion", "service", "about", "help"};

    private final IndexPersonalView view;
    /**
     * Null until the version reply arrives; until then, both update actions report that there is
     * no version record.
     */
    private ResponseAppVersion.DataBean versions;

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class));
            }
        });
        // Both rows start with the installed version name; loadData only adds the remind and
        // notification texts.
        view.getVersionNameOld().setText("v" + app().versionName);
        view.getVersionNamePro().setText("v" + app().versionName);
    }

    @Override
    public void loadData() {
        final Activity activity = view.getHostActivity();
        // User info needs the stored uid, so it is requested only when signed in; the version
        // request runs either way.
        if (LoginChecker.isLoggedIn(activity)) {
            Map<String, Object> map = new HashMap<>();
            map.put("r", RequestSigner.encode("user/info"));
            // A missing uid is sent as an empty string.
            map.put("uid", RequestSigner.encode(LoginChecker.prefs(activity).getString("uid", "")));
            ApiServiceFactory.create(ApiServiceFactory.HOST).fetchUser(RequestSigner.sign(map, activity))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseUser>() {
                        @Override
                        public void call(ResponseUser response) {
                            view.getSaveMoneyValue().setText(MoneyFormatter.format(response.getData().getSave_money()));
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // Failures are only logged, and the saved money keeps its previous
                            // text.
                            LogUtil.error("IndexPersonalPresenterImpl-user-->" + throwable);
                        }
                    });
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("app/version"));
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchAppVersion(RequestSigner.sign(map, activity))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseAppVersion>() {
                    @Override
                    public void call(ResponseAppVersion response) {
                        versions = response.getData();
                        // The old version row is always filled, so the reply must carry an old
                        // version; the pro row is shown and filled only when a pro version exists.
                        showVersion(versions.getOld(), view.getVersionNameRemindOld(), view.getVersionNameNotificationOld());
                        view.getUpdateProLayout().setVisibility(versions.getPro() != null ? View.VISIBLE : View.GONE);
                        if (versions.getPro() != null) {
                            showVersion(versions.getPro(), view.getVersionNameRemindPro(), view.getVersionNameNotificationPro());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("IndexPersonalPresenterImpl-version-->" + throwable);
                    }
                });
    }

    @Override
    public void onPageVisible() {
        Activity activity = view.getHostActivity();
        // Read afresh each time the page shows, so a sign-in or logout in another activity appears
        // without a reload.
        boolean loggedIn = LoginChecker.isLoggedIn(activity);
        SharedPreferences user = LoginChecker.prefs(activity);
        view.getLoginRegister().setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // The name is the "name" value stored at sign-in, and empty when that value is absent.
        view.getUserName().setText(user.getString("name", ""));
        view.getSaveMoneyBase().setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (loggedIn) {
            // When signed in, the logo loads at 32 dp converted to pixels; when signed out, the
            // placeholder replaces any earlier logo.
            ImageLoader.load(activity, DensityUtil.dpToPx(32d), 0, GlideRoundTransform.CacheScope.ALL,
                    user.getString("logo", ""), view.getUserLogo());
        } else {
            view.getUserLogo().setImageResource(R.drawable.shape_placeholder);
        }
    }

    @Override
    public void openPersonalItem(int code) {
        Activity activity = view.getHostActivity();
        // 20005 switches tabs, so the host must be IndexActivity; 20006 opens BrowseGoodsActivity.
        // 20007 to 20010 index PAGES by code - 20007, so 20009 gives about. Any other code indexes
        // outside PAGES and throws.
        if (code == 20005) {
            ((IndexActivity) activity).selectTab(5);
        } else if (code == 20006) {
            activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
        } else {
            openPage(PAGES[code - 20007]);
        }
    }

    @Override
    public void openShoppingItem(int code) {
        // 30001 opens the cart page; every other code opens the orders page.
        openPage(code == 30001 ? "cart" : "orders");
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        // The shared text is the app's label, a space and the API base URL.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT,
                activity.getApplicationInfo().loadLabel(activity.getPackageManager()) + " "
                        + ApiServiceFactory.baseUrl(ApiServiceFactory.HOST));
        activity.startActivity(Intent.createChooser(send, "Share"));
    }

    @Override
    public void updateOldVersion() {
        // Both update actions pass null until the version reply is in, and update turns that into
        // a toast.
        update(versions == null ? null : versions.getOld());
    }

    @Override
    public void updateProVersion() {
        update(versions == null ? null : versions.getPro());
    }

    private void update(ResponseAppVersion.VersionBean version) {
        Activity activity = view.getHostActivity();
        // Downloads only a strictly higher version code: with 12 installed, 13 downloads, while 12
        // or lower shows the newest-version toast.
        if (version == null || version.getVersion_code() <= app().versionCode) {
            Toast.makeText(activity, version == null ? "No version record" : "This is the newest version",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE))
                .enqueue(new DownloadManager.Request(Uri.parse(version.getUrl())));
        // The download is handed to the system DownloadManager; this part only shows that it
        // started, with the version name.
        view.getDownloadStatusLayout().setVisibility(View.VISIBLE);
        view.getDownloadStatus().setText("Downloading v" + version.getVersion_name());
    }

    private void showVersion(ResponseAppVersion.VersionBean version, TextView remind, TextView notification) {
        // Uses the same strict comparison as update, so the labels and the download decision
        // agree.
        boolean newer = version.getVersion_code() > app().versionCode;
        remind.setText(newer ? "New" : "");
        notification.setText(newer ? "v" + version.getVersion_name() + " available" : "Newest");
    }

    private void openPage(String name) {
        Activity activity = view.getHostActivity();
        // For example, "cart" gives the base URL followed by pages/personal_cart.html.
        activity.startActivity(new Intent(activity, WebPageActivity.class).putExtra(WebPageActivity.EXTRA_URL,
                ApiServiceFactory.baseUrl(ApiServiceFactory.HOST) + "pages/personal_" + name + ".html"));
    }

    private PackageInfo app() {
        Activity activity = view.getHostActivity();
        try {
            // Flags 0 is enough for versionName and versionCode. The app's own package is always
            // installed, so the checked exception is only rethrown unchecked.
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
