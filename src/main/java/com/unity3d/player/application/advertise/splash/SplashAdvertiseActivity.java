/*
 * Shows a vivo splash ad in a layout container, then opens AdsUnityPlayerActivity and finishes.
 * onCreate inflates the layout, builds request parameters matching the current orientation and
 * starts loading. When the ad is ready, a positive price sends a win notification before display;
 * otherwise the view is shown at once. Failure, skip and countdown end all lead to the same
 * navigation. The ad object is destroyed in onDestroy.
 */
package com.unity3d.player.application.advertise.splash;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.unity3d.player.R;
import com.unity3d.player.domain.BaseActivity;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

import maneger.Constant;

public class SplashAdvertiseActivity extends BaseActivity {

    public static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private UnifiedVivoSplashAd unifiedVivoSplashAd;
    private ViewGroup viewGroup;
    private AdParams adParams;
    /**
     * Set in onAdReady and held only until showAd adds it, or removeAdAndNext clears it.
     */
    private View adView;


    private final UnifiedVivoSplashAdListener unifiedVivoSplashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "onAdFailed: " + vivoAdError.getMsg());
            // Load failure goes straight to the next screen with no retry.
            toNextActivity();
        }

        @Override
        public void onAdReady(View view) {
            Log.d(TAG, "onAdReady");
            // 获取开屏广告view，添加到自定义的容器中
            adView = view;
            // A positive price routes through handlerBidding, which reports a win before display;
            // zero or a negative price shows the ad directly.
            if(unifiedVivoSplashAd.getPrice()>0){
                handlerBidding();
            }else{
                showAd();
            }
        }

        @Override
        public void onAdShow() {
            Log.d(TAG, "onAdShow");
        }

        @Override
        public void onAdClick() {
            Log.d(TAG, "onAdClick");
        }

        @Override
        public void onAdSkip() {
            Log.d(TAG, "onAdSkip");
            removeAdAndNext();
        }

        @Override
        public void onAdTimeOver() {
            Log.d(TAG, "onAdTimeOver");
            removeAdAndNext();
        }
    };

    private void handlerBidding(){
        // Reports the win at the ad's own bid price, then shows the same ready view.
        unifiedVivoSplashAd.sendWinNotification(unifiedVivoSplashAd.getPrice());
        showAd();
    }

    /**
     * Orientation is read once in onCreate: landscape maps to 2, and portrait or undefined maps to
     * 1; the 3000 fetch timeout goes to the SDK unchanged.
     */
    private void initSplashParams() {
        int currentOrientation = getResources().getConfiguration().orientation;
        AdParams.Builder builder = new AdParams.Builder(Constant.SPLASH_POSITION_ID);
        builder.setFetchTimeout(3000);
        // 2 = landscape, 1 = portrait
        if (currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            builder.setSplashOrientation(2);
        } else {
            builder.setSplashOrientation(1);
        }
        adParams = builder.build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vivo_fragment_splash_ad);
        // If the layout lacks this id the field is null, and showAd and removeAdAndNext skip their
        // view work.
        viewGroup = findViewById(R.id.container_splash_ad_view);
        initSplashParams();
        loadSplashAds();
    }

    private void loadSplashAds() {
        // Only onCreate calls this, so the field is null the first time; the check releases an
        // older ad before replacing it.
        if (unifiedVivoSplashAd != null) {
            unifiedVivoSplashAd.destroy();
        }

        unifiedVivoSplashAd = new UnifiedVivoSplashAd(this, this.unifiedVivoSplashAdListener, this.adParams);
        unifiedVivoSplashAd.loadAd();
    }

    private void removeAdAndNext() {
        if (viewGroup != null) {
            viewGroup.removeAllViews();
            viewGroup.setVisibility(View.GONE);
        }
        adView = null;
        toNextActivity();
    }

    private void showAd(){
        if (viewGroup != null) {
            // Both the container and the ready view are needed; removeAllViews first keeps only
            // one ad child.
            if (adView != null) {
                viewGroup.setVisibility(View.VISIBLE);
                viewGroup.removeAllViews();
                viewGroup.addView(adView);
            }
        }
    }

    private void toNextActivity() {
        Intent intent = new Intent(this, AdsUnityPlayerActivity.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // finish drops the splash screen from the back stack, so Back from the player does not
        // return to the ad.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the splash ad when the activity goes away, including after toNextActivity calls
        // finish.
        if (unifiedVivoSplashAd != null) {
            unifiedVivoSplashAd.destroy();
        }
    }
}
