/*
 * Game activity whose public methods serve as hooks for the game. Most of them log their own name,
 * and some ask AdsManager for an interstitial or a video ad or reply through
 * UnityPlayer.UnitySendMessage. onCreate stores the instance in the static act field and starts
 * TTAdManagerHolder with the application context and this activity. It then posts
 * AdsManager.adsInit to the main thread six seconds later.
 */
package com.unity3d.player.interfaces.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.UnityPlayer;
import com.unity3d.player.application.advertise.video.VideoUnityParameter;
import com.unity3d.player.domain.BaseUnityPlayerActivity;
import com.unity3d.player.job.AdvertiseComplianceJob;
import com.unity3d.player.job.AdvertiseJob;

import maneger.AdsManager;
import maneger.TTAdManagerHolder;

public class AdsUnityPlayerActivity extends BaseUnityPlayerActivity {
    /**
     * Set in onCreate and replaced by each new instance. It is null until the first onCreate runs.
     */
    public static AdsUnityPlayerActivity act;
    private static final int REQUEST_CODE_CAMERA = 101;

    public String curPlatform() {
        Log.i("uuu", "curPlatform: ");
        // Returns a fixed platform string.
        return "vivo";
    }

    public void loadBanner(boolean show) {
        Log.i("uuu", "loadBanner: ");
    }

    public void ShowDie() {
        Log.i("uuu", "ShowDie: ");
        AdsManager.oppenADS_PLAQUE();
    }


    public void loadVideo(boolean show) {
        Log.i("uuu", "loadVideo: ");
        AdsManager.oppenADS_VIDEO();

        // Sends "1" to Video_CallBack on the ADManager object in the same call that requests the
        // ad.
        UnityPlayer.UnitySendMessage("ADManager", "Video_CallBack", "1");
    }

    public void ShowVideo() {
        Log.i("uuu", "ShowVideo: ");
        AdsManager.oppenADS_VIDEO();

        // Sends an empty message to RewardCallBack on ShowADManager in the same call that requests
        // the ad.
        UnityPlayer.UnitySendMessage("ShowADManager", "RewardCallBack", "");
    }

    public void loadNative(boolean show) {
        Log.i("uuu", "loadNative: ");
        AdsManager.oppenADS_PLAQUE();
    }

    public void ShowStartGame() {
        Log.i("uuu", "ShowStartGame: ");
        AdsManager.oppenADS_PLAQUE();
    }

    public void ShowPause() {
        Log.i("uuu", "ShowPause: ");
        AdsManager.oppenADS_PLAQUE();
    }

    public void Time() {
        Log.i("uuu", "Time: ");

    }

    public void ShowYS() {
        Log.i("uuu", "ShowYS: ");
    }

    public void ShowCtrl() {
        Log.i("uuu", "ShowCtrl: ");
        AdsManager.oppenADS_PLAQUE();
    }

    public void SetMoreGame(String objectName, String methodName, String message) {
        Log.i("uuu", "SetMoreGame: ");

    }

    public void SetZhuxiao(String objectName, String methodName, String message) {
        Log.i("uuu", "SetZhuxiao: ");
        // Replies at once with "-1" to the object and method named by the first two arguments. The
        // third argument is ignored.
        UnityPlayer.UnitySendMessage(objectName, methodName, "-1");
    }

    public void SetPolicy(String objectName, String methodName, String message) {
        Log.i("uuu", "SetPolicy: ");

    }

    public void SetEmail(String objectName, String methodName, String message) {
        Log.i("uuu", "SetEmail: ");

    }

    public void Policy() {
        Log.i("uuu", "Policy: ");
    }

    public void OpenPolicy() {
        Log.i("uuu", "openPolicy: ");
    }

    public void openPolicy() {
        Log.i("uuu", "openPolicy: ");
    }

    public void Exit() {
        Log.i("uuu", "ShowStartGame: ");

    }



    private void inItData() {
        Log.i("uuu", "inItData: ");
        advertiseJob = new AdvertiseJob(this);
        videoUnityParameter = new VideoUnityParameter();
        advertiseComplianceJob = new AdvertiseComplianceJob();

        // Registers "0" as the Video_CallBack payload for both a failed ad and a closed ad, so
        // only the reward target set in tryShowVideo differs.
        videoUnityParameter.setOnAdFailed("ADManager", "Video_CallBack", "0");
        videoUnityParameter.setOnAdClose("ADManager", "Video_CallBack", "0");
    }

    private void inItView() {
        Log.i("uuu", "inItView: ");
        tryShowBanner();
    }

    private AdvertiseJob advertiseJob;
    private VideoUnityParameter videoUnityParameter;
    private AdvertiseComplianceJob advertiseComplianceJob;
    private final String TAG = "uuu";



    private void tryShowBanner() {
        advertiseJob.showBanner();
    }

    private void tryShowNative() {
        advertiseJob.showNative();
    }

    private void tryShowVideo(String... methodInfo) {
        // The varargs become the reward-verify target on the shared parameter object, so each call
        // replaces the previous target before the ad is shown.
        videoUnityParameter.setOnRewardVerify(methodInfo);

        advertiseJob.showVideo(videoUnityParameter);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        act = this;

        // The ad holder is initialized with the application context before it is started with the
        // activity.
        TTAdManagerHolder.init(getApplicationContext());
        TTAdManagerHolder.start(act);
        inItData();
        inItView();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        // This 6000 ms post defers AdsManager.adsInit on the main looper. Any ad hook called
        // before then runs ahead of that init.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AdsManager.adsInit();

            }
        }, 6000);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 101 is handled. An empty grant array counts as denied, and otherwise
        // the first grant result chooses the log line.
        if (requestCode == REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.i("uuu","====== [权限成功] 用户授权了xxx权限 ======");
            } else {
                Log.e("uuu","====== [权限失败] 用户拒绝了xxx授权 ======");
            }
        }

    }

}
