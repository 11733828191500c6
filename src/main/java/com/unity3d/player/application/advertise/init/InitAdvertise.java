/*
 * Initializes the vivo ad SDK once per process and queues every caller that arrives while that
 * single initialization is still running. initAllAd posts the callback straight to the main thread
 * when the SDK is already up; otherwise it queues the callback and starts the init only if none is
 * in flight. On success all queued callbacks get onSuccessAds on the main thread; on failure the
 * queue is dropped without notice and the flags reset so a later call retries. The flags and queue
 * are static and shared by every instance, while the Application and config belong to each
 * instance.
 */
package com.unity3d.player.application.advertise.init;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.vivo.mobilead.manager.VInitCallback;
import com.vivo.mobilead.manager.VivoAdManager;
import com.vivo.mobilead.model.VAdConfig;
import com.vivo.mobilead.model.VCustomController;
import com.vivo.mobilead.model.VLocation;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.ArrayList;
import java.util.List;

public class InitAdvertise {

    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    /**
     * Handed to VivoAdManager.init as the context for the SDK.
     */
    private Application application;

    // 初始化一次
    private static boolean isInitialized = false;
    /**
     * True only between starting init and its success or failure callback, so a second caller
     * queues instead of starting another init.
     */
    private static boolean isInitializing = false;
    /**
     * Static, so callbacks from all instances share one queue; every access synchronizes on the
     * list itself.
     */
    private static final List<InitAdvertiseCallBack> mWaitList = new ArrayList<>();

    public InitAdvertise(Application application) {
        this.application = application;
    }

    /**
     * The controller answers the SDK's permission questions: location, external write, IMSI, app
     * list, phone state and personal recommendation are allowed, MAC, IP and Android ID use the
     * superclass defaults, and no location, an empty OAID and a null IMEI are supplied.
     */
    private final VAdConfig vAdConfig = new VAdConfig.Builder()
            .setMediaId("YOUR_MEDIA_ID")
            .setDebug(false)
            .setCustomController(new VCustomController() {
                @Override
                public boolean isCanUseLocation() {
                    return true;
                }

                @Override
                public VLocation getLocation() {
                    return null;
                }

                @Override
                public boolean isCanUseWriteExternal() {
                    return true;
                }

                @Override
                public boolean isCanUseImsi() {
                    return true;
                }

                @Override
                public boolean isCanUseMac() {
                    return super.isCanUseMac();
                }

                @Override
                public boolean isCanUseIp() {
                    return super.isCanUseIp();
                }

                @Override
                public boolean isCanUseAndroidId() {
                    return super.isCanUseAndroidId();
                }

                @Override
                public boolean isCanUseApplist() {
                    return true;
                }

                @Override
                public boolean isCanUsePhoneState() {
                    return true;
                }

                @Override
                public String getOaid() {
                    return "";
                }

                @Override
                public String getImei() {
                    return null;
                }

                @Override
                public boolean isCanPersonalRecommend() {
                    return true;
                }
            }).build();

    /**
     * Posting and clearing happen under one lock, so a callback added concurrently is either
     * notified in this pass or stays for a later one, never both.
     */
    private void notifyAllCallbacks() {
        synchronized (mWaitList) {
            for (InitAdvertiseCallBack callBack : mWaitList) {
                runOnMainThread(callBack);
            }
            mWaitList.clear();
        }
    }

    /**
     * Null callbacks are dropped; the main-looper Handler makes onSuccessAds run on the UI thread
     * whichever thread the SDK reports on.
     */
    private void runOnMainThread(InitAdvertiseCallBack callBack) {
        if (callBack == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(callBack::onSuccessAds);
    }

    public void initAllAd(InitAdvertiseCallBack initAdvertiseCallBack) {
        if (isInitialized) {
            runOnMainThread(initAdvertiseCallBack);
            return;
        }

        // The callback is queued before the isInitializing check, so it is served by the init
        // already in flight or by the one this call starts.
        synchronized (mWaitList) {
            mWaitList.add(initAdvertiseCallBack);
        }

        if (isInitializing) {
            Log.d(TAG, "SDK is initializing, adding callback to queue.");
            return;
        }
        isInitializing = true;

        Log.d(TAG, "Starting SDK initialization...");
        VivoAdManager.getInstance().init(application, vAdConfig, new VInitCallback() {
            @Override
            public void suceess() {
                Log.i(TAG, "VIVO SDK initialization suceess!");
                isInitialized = true;
                isInitializing = false;
                notifyAllCallbacks();
            }

            @Override
            public void failed(VivoAdError vivoAdError) {
                Log.e(TAG, "VIVO SDK initialization failed：" + vivoAdError.toString());
                // Queued callbacks are discarded and never called; resetting isInitializing lets
                // the next initAllAd start a fresh attempt.
                isInitializing = false;
                isInitialized = false;
                synchronized (mWaitList) {
                    mWaitList.clear();
                }
            }
        });
    }
}
