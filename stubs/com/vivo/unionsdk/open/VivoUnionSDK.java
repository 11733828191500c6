/*
 * Stand-in for the vivo union SDK's account service (no sign-in server is reached). login answers
 * the registered callback on the main thread: with a fresh account once privacy consent has been
 * reported, with a cancel before that.
 */
package com.vivo.unionsdk.open;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class VivoUnionSDK {
    private static boolean privacyAgreed;
    private static VivoAccountCallback accountCallback;

    public static void onPrivacyAgreed(Context context) {
        privacyAgreed = true;
    }

    public static void registerAccountCallback(Activity activity, VivoAccountCallback callback) {
        accountCallback = callback;
    }

    public static void login(Activity activity) {
        VivoAccountCallback callback = accountCallback;
        boolean agreed = privacyAgreed;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (agreed) {
                String openId = UUID.randomUUID().toString();
                callback.onVivoAccountLogin("vivo_" + openId.substring(0, 8), openId, UUID.randomUUID().toString());
            } else {
                callback.onVivoAccountLoginCancel();
            }
        });
    }
}
