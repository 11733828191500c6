/*
 * Stand-in for the vivo ad SDK's manager (no ad service is reached). init reports success on the
 * main thread when a media id is given and failure when it is missing.
 */
package com.vivo.mobilead.manager;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.unified.base.VivoAdError;

public class VivoAdManager {
    private static final VivoAdManager INSTANCE = new VivoAdManager();

    public static VivoAdManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, VAdConfig config, VInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (application == null || config.getMediaId() == null || config.getMediaId().isEmpty()) {
                callback.failed(new VivoAdError(401, "media id missing"));
            } else {
                callback.suceess();
            }
        });
    }
}
