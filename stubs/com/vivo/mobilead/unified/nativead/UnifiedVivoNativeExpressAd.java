/* Stand-in for the vivo ad SDK's native express ad: a load hands back a placeholder view. */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;

public class UnifiedVivoNativeExpressAd {
    private final Activity activity;
    private final AdParams adParams;
    private final UnifiedVivoNativeExpressAdListener listener;

    public UnifiedVivoNativeExpressAd(Activity activity, AdParams adParams, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.adParams = adParams;
        this.listener = listener;
    }

    public void loadAd() {
        // Loads never fail here; the vivo SDK fetches an ad and can fail.
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdReady(
                new VivoNativeExpressView(activity, adParams.getNativeExpressWidth(), listener)));
    }
}
