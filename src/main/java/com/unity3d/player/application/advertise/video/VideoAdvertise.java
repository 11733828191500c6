/*
 * Loads a vivo reward video and shows it as soon as it is ready. Its failure, close and reward
 * reach the game through the targets of the VideoUnityParameter passed to loadVideoAd.
 */
package com.unity3d.player.application.advertise.video;

import android.app.Activity;
import android.util.Log;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import maneger.Constant;

/**
 * Loads one reward video per call and shows it the moment it is ready. The callbacks read the
 * parameter field when they fire, so they use the targets from the most recent loadVideoAd call.
 */
public class VideoAdvertise {
    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private final Activity activity;
    private UnifiedVivoRewardVideoAd unifiedVivoRewardVideoAd;
    /**
     * Written only by loadVideoAd, before the ad is created, so callbacks of any ad made there
     * find it set. An event whose target is unset is dropped by VideoUnityParameter.
     */
    private VideoUnityParameter parameter;

    public VideoAdvertise(Activity activity) {
        this.activity = activity;
    }

    private final UnifiedVivoRewardVideoAdListener rewardVideoAdListener = new UnifiedVivoRewardVideoAdListener() {
        @Override
        public void onAdReady() {
            Log.d(TAG, "Video onAdReady");
            // Nothing else calls showAd, so a load always ends in a show as soon as the ad is
            // ready.
            unifiedVivoRewardVideoAd.showAd(activity);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "Video onAdFailed: " + vivoAdError.getMsg());
            // The game's failure target runs here. Close or reward targets then never run for this
            // load, because the ad was not shown.
            parameter.sendAdFailed();
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "Video onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Video onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Video onAdClose");
            parameter.sendAdClose();
        }

        @Override
        public void onRewardVerify() {
            Log.d(TAG, "Video onRewardVerify");
            // The reward target is independent of the close target. The game gets each message
            // only if that target was set.
            parameter.sendRewardVerify();
        }
    };

    public void loadVideoAd(VideoUnityParameter parameter) {
        // Stored before loadAd, so that a callback fired during or after loading never sees an
        // earlier caller's targets.
        this.parameter = parameter;
        AdParams adParams = new AdParams.Builder(Constant.VIDEO_POSITION_ID).build();
        unifiedVivoRewardVideoAd = new UnifiedVivoRewardVideoAd(activity, adParams, rewardVideoAdListener);
        unifiedVivoRewardVideoAd.loadAd();
    }
}
