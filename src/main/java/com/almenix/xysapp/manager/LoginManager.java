/*
 * Reads and writes the "account" key of the private "login" preferences through XysApp's context.
 * Any non-empty value counts as signed in.
 */
package com.almenix.xysapp.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.almenix.xysapp.XysApp;

/**
 * The signed-in account, kept in SharedPreferences on the device.
 */
public class LoginManager {

    private static SharedPreferences preferences() {
        return XysApp.getContext().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    public static boolean isLogin() {
        return !preferences().getString("account", "").isEmpty();
    }

    public static void login(String account) {
        // apply saves to disk later but updates the in-memory value at once, so isLogin called
        // right after already returns true.
        preferences().edit().putString("account", account).apply();
    }
}
