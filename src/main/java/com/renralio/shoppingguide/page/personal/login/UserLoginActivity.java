/*
 * Takes the phone number from the form and sends a signed user/login request. On success it writes
 * uid, phone, name and logo into LoginChecker's preferences and then closes; these are the keys
 * the personal tab and the settings page read back. A failed request only shows a toast and leaves
 * the page open.
 */
package com.renralio.shoppingguide.page.personal.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531582.R;
import com.renralio.shoppingguide.model.response.ResponseUser;
import com.renralio.shoppingguide.network.ApiServiceFactory;
import com.renralio.shoppingguide.network.RequestSigner;
import com.renralio.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Signs in with a phone number; the signed-in user is kept by LoginChecker and the page closes.
 */
public class UserLoginActivity extends Activity implements View.OnClickListener {

    private EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_login);
        edtPhone = findViewById(R.id.edt_user_login_phone);
        findViewById(R.id.btn_user_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Trimmed, so input made only of spaces counts as empty and sends no request.
        String phone = edtPhone.getText().toString().trim();
        if (phone.isEmpty()) {
            Toast.makeText(this, "Please enter your phone number", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encode("user/login"));
        map.put("phone", RequestSigner.encode(phone));
        // Each tap sends its own request, and the reply is handled on the main thread.
        ApiServiceFactory.create(ApiServiceFactory.HOST).fetchUser(RequestSigner.sign(map, this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseUser>() {
                    @Override
                    public void call(ResponseUser response) {
                        ResponseUser.DataBean user = response.getData();
                        // The uid is what the personal tab later sends with user/info; name and
                        // logo feed the tab's header, and phone feeds the settings page.
                        LoginChecker.prefs(UserLoginActivity.this).edit().putString("uid", user.getUid())
                                .putString("phone", user.getPhone()).putString("name", user.getName())
                                .putString("logo", user.getLogo()).apply();
                        // Closes only after the values are written, so the page underneath reads
                        // the new user.
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Toast.makeText(UserLoginActivity.this, "Sign-in failed", Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
