/*
 * Stand-in for the Pangle ad SDK's entry point (no ad service is reached). init keeps the
 * settings; start reports success once an app id was given, else failure; the manager hands out
 * ad loaders only after a successful start.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdConfig config;
    private static boolean ready;

    public interface Callback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(Callback callback) {
        if (config == null || config.getAppId() == null || config.getAppId().isEmpty()) {
            callback.fail(4000, "init with an app id first");
            return;
        }
        ready = true;
        callback.success();
    }

    public static TTAdManager getAdManager() {
        return context -> ready ? new TTAdNative(context) : null;
    }
}
