/*
 * Reports privacy consent to VivoUnionSDK, runs the game login, and once login calls back shows
 * the splash ad through AdvertiseJob.
 */
package com.unity3d.player.job;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.application.game.LoginGame;
import com.vivo.unionsdk.open.VivoUnionSDK;

// 登录 和 显示广告
public class LoginGameJob {

    private final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private LoginGame vivoLogin;
    private Context context;
    private AdvertiseJob advertiseJob;

    /**
     * The context must really be an Activity, because both helpers cast it; any other Context
     * throws ClassCastException here.
     */
    public LoginGameJob(Context context) {
        this.context = context;
        this.vivoLogin = new LoginGame((Activity) context);
        this.advertiseJob = new AdvertiseJob((Activity)context);
    }


    public void showLogin() {

        // vivo游戏登录
        Log.d(TAG, "showLogin: ");
        // Consent is reported before login starts, so the login call never runs ahead of it.
        VivoUnionSDK.onPrivacyAgreed(context);
        vivoLogin.login(()->{
            advertiseJob.showSplash();
        });
    }
}
