/*
 * Sets up the Pangle ad SDK once, with the app id and name from Constant, and hands out its
 * manager, whose createAdNative gives the loaders of the reward and express ads.
 */
package maneger;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

public class TTAdManagerHolder {
    private static boolean sInit;
    private static boolean sStarted;

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        if (sInit) {
            return;
        }
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(Constant.your_media_id)
                .appName(Constant.your_media_name)
                .build());
        sInit = true;
    }

    public static void start(Activity activity) {
        if (sStarted) {
            return;
        }
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void success() {
                sStarted = true;
                Log.i("TTAdManagerHolder", "start success");
            }

            @Override
            public void fail(int code, String message) {
                Log.e("TTAdManagerHolder", "start fail: " + code + ", " + message);
            }
        });
    }
}
