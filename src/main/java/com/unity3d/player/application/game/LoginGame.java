/*
 * vivo game log-in: registers the account callback with VivoUnionSDK and starts the log-in; the
 * caller's callback runs once an account has logged in.
 */
package com.unity3d.player.application.game;

import android.app.Activity;
import android.util.Log;

import com.vivo.unionsdk.open.VivoAccountCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;

public class LoginGame {
    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private final Activity activity;

    public LoginGame(Activity activity) {
        this.activity = activity;
    }

    public void login(Runnable onLogin) {
        VivoUnionSDK.registerAccountCallback(activity, new VivoAccountCallback() {
            @Override
            public void onVivoAccountLogin(String userName, String openId, String authToken) {
                Log.d(TAG, "vivo login: " + userName);
                onLogin.run();
            }

            @Override
            public void onVivoAccountLogout(int requestCode) {
                Log.d(TAG, "vivo logout: " + requestCode);
            }

            @Override
            public void onVivoAccountLoginCancel() {
                Log.d(TAG, "vivo login cancelled");
            }
        });
        VivoUnionSDK.login(activity);
    }
}
