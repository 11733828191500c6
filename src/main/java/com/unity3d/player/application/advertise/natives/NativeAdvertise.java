/*
 * Loads one vivo native express ad and shows it in a FrameLayout laid over the activity's content.
 * loadNativeAd first tears down any earlier ad and container, then requests a new ad 360 wide. The
 * listener's onAdReady keeps the returned view, attaches the video listener and passes it to
 * renderAd, which creates the container on first use. Closing the ad, or calling destroyNative
 * directly, destroys the view and removes the container, so at most one ad is on screen at a time.
 */
package com.unity3d.player.application.advertise.natives;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

public class NativeAdvertise {
    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    private UnifiedVivoNativeExpressAd unifiedVivoNativeExpressAd;
    private VivoNativeExpressView vivoNativeExpressView;
    private final Activity activity;
    /**
     * Created lazily by renderAd and added with addContentView; null again after destroyNative, so
     * the next render builds a new one.
     */
    private FrameLayout mAdContainer;

    public NativeAdvertise(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callbacks drive display: only onAdReady shows anything, and onAdClose removes everything;
     * failure is logged with no retry.
     */
    private final UnifiedVivoNativeExpressAdListener nativeExpressAdListener = new UnifiedVivoNativeExpressAdListener() {

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            Log.e(TAG, "NativeExpress onAdFailed: " + vivoAdError.toString());
        }

        @Override
        public void onAdReady(VivoNativeExpressView adView) {
            Log.d(TAG, "NativeExpress onAdReady");
            // Kept in a field so destroyNative can later call destroy on it.
            vivoNativeExpressView = adView;
            vivoNativeExpressView.setMediaListener(mediaListener);
            renderAd(vivoNativeExpressView);
        }

        @Override
        public void onAdShow(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG, "NativeExpress onAdShow");
        }

        @Override
        public void onAdClose(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG, "NativeExpress onAdClose");
            destroyNative();
        }

        @Override
        public void onAdClick(VivoNativeExpressView vivoNativeExpressView) {
            Log.d(TAG, "NativeExpress onAdClick");
        }
    };

    /**
     * Video events from the shown ad are only logged.
     */
    private final MediaListener mediaListener = new MediaListener() {
        @Override
        public void onVideoStart() {
            Log.d(TAG, "Native Video Start");
        }

        @Override
        public void onVideoPlay() {
            Log.d(TAG, "Native Video Play");
        }

        @Override
        public void onVideoPause() {
            Log.d(TAG, "Native Video Pause");
        }

        @Override
        public void onVideoError(VivoAdError vivoAdError) {
            Log.e(TAG, "Native Video Error: " + vivoAdError.getMsg());
        }

        @Override
        public void onVideoCompletion() {
            Log.d(TAG, "Native Video Completion");
        }

        @Override
        public void onVideoCached() {
            Log.d(TAG, "Native Video Cached");
        }
    };

    /**
     * The container is full width and wraps its height with centered gravity, so the ad sits
     * vertically centered over the content.
     */
    private void renderAd(VivoNativeExpressView vivoNativeExpressView) {
        if (mAdContainer == null) {
            mAdContainer = new FrameLayout(activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
            );
            params.gravity = Gravity.CENTER;
            activity.addContentView(mAdContainer, params);
        }

        mAdContainer.removeAllViews();
        // Android rejects adding a view that already has a parent, so the view is detached from
        // any earlier parent first.
        if (vivoNativeExpressView.getParent() != null) {
            ((ViewGroup) vivoNativeExpressView.getParent()).removeView(vivoNativeExpressView);
        }

        // The ad keeps its own size and is centered horizontally inside the full-width container.
        FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
        );
        adParams.gravity = Gravity.CENTER_HORIZONTAL;

        mAdContainer.addView(vivoNativeExpressView, adParams);
    }

    /**
     * Each step checks for null, so calling it again after a teardown only logs.
     */
    public void destroyNative() {
        if (vivoNativeExpressView != null) {
            vivoNativeExpressView.destroy();
            vivoNativeExpressView = null;
        }
        if (unifiedVivoNativeExpressAd != null) {
            unifiedVivoNativeExpressAd = null;
        }

        if (mAdContainer != null) {
            ViewGroup parent = (ViewGroup) mAdContainer.getParent();
            if (parent != null) {
                parent.removeView(mAdContainer);
            }
            // Children are cleared before the reference is dropped so the destroyed ad view is not
            // left attached to a detached container.
            mAdContainer.removeAllViews();
            mAdContainer = null;
        }
        Log.d(TAG, "Native resources destroyed.");
    }

    public void loadNativeAd() {
        // Tearing down first means a new load replaces the current ad rather than stacking a
        // second container.
        destroyNative();
        AdParams adParams = new AdParams.Builder("YOUR_NATIVE_POSITION_ID")
                .setNativeExpressWidth(360)
                .build();
        unifiedVivoNativeExpressAd = new UnifiedVivoNativeExpressAd(activity, adParams, nativeExpressAdListener);
        unifiedVivoNativeExpressAd.loadAd();
    }
}
