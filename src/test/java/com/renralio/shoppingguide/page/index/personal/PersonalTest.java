/*
 * Covers the personal tab of IndexActivity and the login and settings activities it launches.
 * openTab can write a uid and name into LoginChecker's preferences before building the activity,
 * then selects tab 6 and waits for the update row to show. Started activities are read back one
 * intent at a time and built by hand from that intent. Meanwhile the index activity is stopped and
 * later restarted, so the tab picks up the changed login state. The last test clicks every item
 * and checks the intent, toast or view change each one produces.
 */
package com.renralio.shoppingguide.page.index.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.TestSupport;
import com.renralio.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.renralio.shoppingguide.page.index.aindex.IndexActivity;
import com.renralio.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.renralio.shoppingguide.page.personal.login.UserLoginActivity;
import com.renralio.shoppingguide.page.personal.setting.UserSettingActivity;
import com.renralio.shoppingguide.page.personal.web.WebPageActivity;
import com.renralio.shoppingguide.util.common.LoginChecker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
    }

    private void openTab(String uid) throws Exception {
        if (uid != null) {
            // Writing uid before setup makes the tab start logged in; with a null uid the
            // preferences are left as they are.
            LoginChecker.prefs(RuntimeEnvironment.getApplication()).edit().putString("uid", uid)
                    .putString("name", "Tom").apply();
        }
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        // Tab 6 shows the personal page; waiting for the update row keeps the assertions off a tab
        // that is still loading.
        activity.selectTab(6);
        TestSupport.waitFor(() -> activity.findViewById(R.id.linear_personal_update_pro).getVisibility() == View.VISIBLE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private Intent next() {
        // Pops the next started intent, so each call consumes one; returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void logsInFromTheTab() throws Exception {
        openTab(null);
        // Opening the tab while logged out immediately starts UserLoginActivity.
        Intent started = next();
        assertEquals(UserLoginActivity.class.getName(), started.getComponent().getClassName());
        // The index activity is stopped while the login screen runs and restarted after it
        // finishes, so the tab reloads with the new user.
        controller.pause().stop();
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, started).setup().get();
        ((EditText) login.findViewById(R.id.edt_user_login_phone)).setText("13800000001");
        login.findViewById(R.id.btn_user_login).performClick();
        TestSupport.waitFor(login::isFinishing);
        controller.restart().resume();
        // Waits for the server's saving value 128.5, then checks the returned user name, the
        // hidden login/register label and that no further activity was started.
        TestSupport.waitFor(() -> "128.5".equals(text(R.id.tv_personal_save_money_value)));
        assertEquals("Lily", text(R.id.tv_personal_user_name));
        assertEquals(View.GONE, activity.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertNull(next());
    }

    @Test
    public void refusesAnEmptyPhone() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        login.findViewById(R.id.btn_user_login).performClick();
        // An empty phone only raises a toast: the activity stays open and no login is stored.
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(LoginChecker.isLoggedIn(login));
    }

    @Test
    public void logsOut() throws Exception {
        openTab("u2");
        activity.findViewById(R.id.linear_personal_to_setting).performClick();
        Intent started = next();
        assertEquals(UserSettingActivity.class.getName(), started.getComponent().getClassName());
        controller.pause().stop();
        UserSettingActivity setting = Robolectric.buildActivity(UserSettingActivity.class, started).setup().get();
        setting.findViewById(R.id.btn_user_setting_logout).performClick();
        // Logout finishes the settings screen at once; after the restart the tab shows the login
        // label and an empty name.
        assertTrue(setting.isFinishing());
        controller.restart().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_personal_login_register).getVisibility());
        assertEquals("", text(R.id.tv_personal_user_name));
    }

    @Test
    public void opensEachItem() throws Exception {
        openTab("u2");
        // ids and pages are parallel arrays: each click must start a web page whose URL ends in
        // pages/personal_ followed by that name and .html.
        int[] ids = {R.id.linear_personal_suggestion, R.id.linear_personal_service, R.id.linear_personal_about_us,
                R.id.linear_personal_help, R.id.linear_to_my_car, R.id.linear_to_my_order};
        String[] pages = {"suggestion", "service", "about", "help", "cart", "orders"};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertTrue(next().getStringExtra(WebPageActivity.EXTRA_URL).endsWith("pages/personal_" + pages[i] + ".html"));
        }
        activity.findViewById(R.id.linear_personal_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), next().getComponent().getClassName());
        activity.findViewById(R.id.linear_personal_share).performClick();
        // Share starts a chooser, the old-update row only toasts, and the pro-update row writes a
        // download status on the tab.
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals("This is the newest version", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        assertEquals("Downloading v2.0.0", text(R.id.tv_personal_app_update_download_status));
        activity.findViewById(R.id.linear_personal_favorite).performClick();
        // Favorite starts no activity; it shows a non-hidden IndexCollectFragment in the
        // activity's own fragment manager.
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IndexCollectFragment && !f.isHidden()));
    }
}
