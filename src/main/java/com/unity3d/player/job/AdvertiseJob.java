/*
 * Shows each ad format only after the ad SDKs report that initialisation is done. Each show method
 * calls InitAdvertise.initAllAd and puts the actual load or launch inside the completion callback,
 * so a load never starts before init finishes. The four ad helpers are created once per Activity
 * in the constructor and reused across calls.
 */
package com.unity3d.player.job;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.util.Log;

import com.unity3d.player.application.advertise.banner.BannerAdvertise;
import com.unity3d.player.application.advertise.init.InitAdvertise;
import com.unity3d.player.application.advertise.natives.NativeAdvertise;
import com.unity3d.player.application.advertise.splash.SplashAdvertiseActivity;
import com.unity3d.player.application.advertise.video.VideoAdvertise;
import com.unity3d.player.application.advertise.video.VideoUnityParameter;

public class AdvertiseJob {
    private final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private Activity activity;
    private Application application;
    private InitAdvertise initAdvertise;
    private NativeAdvertise nativeAdvertise;
    private BannerAdvertise bannerAdvertise;
    private VideoAdvertise videoAdvertise;

    /**
     * The Activity must be non-null; InitAdvertise receives its Application, while the banner,
     * native and video helpers receive the Activity itself.
     */
    public AdvertiseJob(Activity activity){
        application = activity.getApplication();
        this.activity = activity;
        this.initAdvertise = new InitAdvertise(application);
        this.bannerAdvertise = new BannerAdvertise(activity);
        this.nativeAdvertise = new NativeAdvertise(activity);
        this.videoAdvertise = new VideoAdvertise(activity);
    }

    // 原生
    public void showNative(){
        Log.d(TAG, "showNative↴ ");
        initAdvertise.initAllAd(()->{
            nativeAdvertise.loadNativeAd();
        });
    }
    // banner
    public void showBanner(){
        Log.d(TAG, "showBanner↴ ");
        initAdvertise.initAllAd(()->{
            bannerAdvertise.loadBannerAd();
        });
    }

    // splash -- 开屏广告
    public void showSplash(){
        Log.d(TAG, "showSplash↴ ");
        initAdvertise.initAllAd(()->{
            // Splash replaces the current screen: the splash Activity is started with a fade
            // transition and the calling Activity is then finished, so it should not be used after
            // this callback runs.
            Intent intent = new Intent(activity, SplashAdvertiseActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            activity.finish();
        });
    }


    // 全屏广告
    public void showVideo(VideoUnityParameter parameter){
        Log.d(TAG, "showVideo↴ ");
        initAdvertise.initAllAd(()->{
            videoAdvertise.loadVideoAd(parameter);
        });
    }
}
