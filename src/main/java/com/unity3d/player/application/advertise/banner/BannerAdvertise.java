/*
 * Loads one vivo banner and shows it in a full-width strip laid over the bottom of the activity's
 * content. A new load replaces the shown banner; closing the banner removes it.
 */
package com.unity3d.player.application.advertise.banner;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import maneger.Constant;

/**
 * Keeps at most one live banner ad object and one strip for the activity. Each call to
 * loadBannerAd swaps the ad object, and the strip is reused by every ad that follows.
 */
public class BannerAdvertise {
    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private final Activity activity;
    /**
     * Replaced on every load, and the previous one is destroyed first, so only the latest ad
     * object is live.
     */
    private UnifiedVivoBannerAd unifiedVivoBannerAd;
    /**
     * Null until the first banner is ready. It is then created once and reused, so the activity
     * gets only one strip even across many loads.
     */
    private FrameLayout mBannerContainer;

    public BannerAdvertise(Activity activity) {
        this.activity = activity;
    }

    private final UnifiedVivoBannerAdListener bannerAdListener = new UnifiedVivoBannerAdListener() {
        @Override
        public void onAdReady(View adView) {
            Log.d(TAG, "Banner onAdReady");
            // Without this check, every ready banner would add another strip to the content, and
            // the strips would stack at the bottom.
            if (mBannerContainer == null) {
                mBannerContainer = new FrameLayout(activity);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                // MATCH_PARENT width with BOTTOM gravity lays the strip along the bottom edge,
                // over whatever the activity's content shows there.
                params.gravity = Gravity.BOTTOM;
                activity.addContentView(mBannerContainer, params);
            }
            // Drops the view of any earlier banner, so the strip holds only the newest ad.
            mBannerContainer.removeAllViews();
            FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // An ad narrower than the full-width strip is centred in it.
            adParams.gravity = Gravity.CENTER_HORIZONTAL;
            mBannerContainer.addView(adView, adParams);
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "Banner onAdFailed: " + vivoAdError.getMsg());
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "Banner onAdClick");
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "Banner onAdShow");
        }

        @Override
        public void onAdClose() {
            Log.d(TAG, "Banner onAdClose");
            // A close can arrive before any ad was ready, and then the strip does not exist yet.
            // The strip itself stays in the activity, only empty.
            if (mBannerContainer != null) {
                mBannerContainer.removeAllViews();
            }
        }
    };

    public void loadBannerAd() {
        // Destroying the old ad before making the new one keeps a single banner ad object active.
        if (unifiedVivoBannerAd != null) {
            unifiedVivoBannerAd.destroy();
        }
        AdParams adParams = new AdParams.Builder(Constant.BANNER_POSITION_ID).build();
        // Every ad object shares the one listener, so whichever ad becomes ready is placed in the
        // same strip.
        unifiedVivoBannerAd = new UnifiedVivoBannerAd(activity, adParams, bannerAdListener);
        unifiedVivoBannerAd.loadAd();
    }
}
