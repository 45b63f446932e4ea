/*
 * Shows the stored phone and logs out by clearing LoginChecker's preferences entirely, which also
 * drops uid, name and logo, then closes.
 */
package com.renralio.shoppingguide.page.personal.setting;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.util.common.LoginChecker;

/**
 * Settings: shows the signed-in phone and logs out.
 */
public class UserSettingActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        ((TextView) findViewById(R.id.tv_user_setting_phone))
                .setText(LoginChecker.prefs(this).getString("phone", "Not signed in"));
        View logout = findViewById(R.id.btn_user_setting_logout);
        // Logout is clickable only when signed in, as judged when the page opens.
        logout.setEnabled(LoginChecker.isLoggedIn(this));
        logout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // clear removes every key in this preferences file, not only the sign-in ones.
        LoginChecker.prefs(this).edit().clear().apply();
        finish();
    }
}
