/*
 * Stand-in for the vivo ad SDK's reward video. A load reports onAdReady; showAd lays a full-screen
 * placeholder over the activity and reports onAdShow; after PLAY_MILLIS the video has played and
 * onRewardVerify fires; the "×" closes it (onAdClose). Closing first gives no reward. Showing
 * before a load, or twice, reports onAdFailed.
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import standin.AdPlaceholder;

public class UnifiedVivoRewardVideoAd {
    public static final long PLAY_MILLIS = 5000;
    private final UnifiedVivoRewardVideoAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loaded;
    private boolean shown;

    public UnifiedVivoRewardVideoAd(Activity activity, AdParams adParams, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> {
            loaded = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity) {
        if (!loaded || shown) {
            listener.onAdFailed(new VivoAdError(402, "no ad ready to show"));
            return;
        }
        shown = true;
        Runnable reward = listener::onRewardVerify;
        View view = AdPlaceholder.create(activity, Color.rgb(46, 125, 246), 0, 0,
                v -> listener.onAdClick(), v -> {
                    handler.removeCallbacks(reward);
                    ((ViewGroup) v.getParent().getParent()).removeView((View) v.getParent());
                    listener.onAdClose();
                });
        activity.addContentView(view, view.getLayoutParams());
        listener.onAdShow();
        handler.postDelayed(reward, PLAY_MILLIS);
    }
}
