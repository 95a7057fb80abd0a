/*
 * Shows the login layout and reads the account when the button is tapped. An empty entry only gets
 * a toast and the screen stays open. Any other entry is saved through LoginManager, and the
 * activity then finishes.
 */
package com.almenix.xysapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.almenix.xysapp.R;
import com.almenix.xysapp.manager.LoginManager;
import com.almenix.xysapp.utils.ToastUtils;

/**
 * Signs the user in with an account name. No server is asked: the account is recorded on the
 * device.
 */
public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String account = ((EditText) findViewById(R.id.login_account)).getText().toString().trim();
                // Because of the trim above, an entry of spaces counts as empty, so a blank
                // account is never saved and isLogin cannot report it as signed in.
                if (account.isEmpty()) {
                    ToastUtils.showToast(LoginActivity.this, "请输入账号", R.mipmap.toast_img);
                } else {
                    LoginManager.login(account);
                    finish();
                }
            }
        });
    }
}
