/*
 * Stand-in for the vivo ad SDK's splash ad. A load hands back a full-screen placeholder; once it is
 * on screen it reports onAdShow and counts down 3 seconds to onAdTimeOver, a tap reports onAdClick
 * and its "×" skips (onAdSkip). Its bid is bidPrice (0 unless set), and the price that a win
 * notification reports is kept in winPrice.
 */
package com.vivo.mobilead.unified.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.vivo.mobilead.unified.base.AdParams;

import standin.AdPlaceholder;

public class UnifiedVivoSplashAd {
    public static final long COUNTDOWN_MILLIS = 3000;
    public static int bidPrice;
    public static int winPrice = -1;
    private final Activity activity;
    private final UnifiedVivoSplashAdListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable timeOver;
    private boolean ended;

    public UnifiedVivoSplashAd(Activity activity, UnifiedVivoSplashAdListener listener, AdParams adParams) {
        this.activity = activity;
        this.listener = listener;
        this.timeOver = () -> end(false);
    }

    public void loadAd() {
        handler.post(() -> {
            View view = AdPlaceholder.create(activity, Color.rgb(46, 125, 246), 0, 0,
                    v -> listener.onAdClick(), v -> end(true));
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    listener.onAdShow();
                    handler.postDelayed(timeOver, COUNTDOWN_MILLIS);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            listener.onAdReady(view);
        });
    }

    private void end(boolean skipped) {
        if (ended) {
            return;
        }
        ended = true;
        handler.removeCallbacks(timeOver);
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    public int getPrice() {
        return bidPrice;
    }

    public void sendWinNotification(int price) {
        winPrice = price;
    }

    public void destroy() {
        ended = true;
        handler.removeCallbacks(timeOver);
    }
}
