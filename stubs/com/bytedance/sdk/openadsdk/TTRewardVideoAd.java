/*
 * Stand-in for the Pangle ad SDK's reward video. showRewardVideoAd lays a full-screen placeholder
 * over the activity and reports onAdShow; after PLAY_MILLIS the video completes and the reward is
 * verified and arrives; the "×" reports onSkippedVideo when the video had not completed, then
 * onAdClose. Each ad plays once.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.mediation.manager.MediationRewardManager;

import standin.AdPlaceholder;

public class TTRewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private View view;
    private boolean shown;
    private boolean completed;
    private final Runnable complete = () -> {
        completed = true;
        listener.onVideoComplete();
        listener.onRewardVerify(true, 0, "", 0, "");
        listener.onRewardArrived(true, 0, new Bundle());
    };

    TTRewardVideoAd() {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo);

        void onSkippedVideo();
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setAdInteractionListener(TTAdInteractionListener listener) {
    }

    /**
     * The Pangle SDK plays the video in an activity of its own; this stub adds a view to the given
     * activity's content instead, so the game activity stays in front and is not paused.
     */
    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        view = AdPlaceholder.create(activity, Color.rgb(245, 124, 0), 0, 0,
                v -> listener.onAdVideoBarClick(), v -> close());
        activity.addContentView(view, view.getLayoutParams());
        listener.onAdShow();
        handler.postDelayed(complete, PLAY_MILLIS);
    }

    private void close() {
        handler.removeCallbacks(complete);
        ((ViewGroup) view.getParent()).removeView(view);
        if (!completed) {
            listener.onSkippedVideo();
        }
        listener.onAdClose();
    }

    public MediationRewardManager getMediationManager() {
        return () -> handler.removeCallbacks(complete);
    }
}
