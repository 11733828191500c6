/*
 * Loads a rewarded video through the ad SDK and plays it as soon as the SDK reports it cached.
 * Static fields let the host game drive it without an instance of this activity. loadRewardVideoAd
 * builds the request, calls initListeners for fresh listener objects and passes the load listener
 * to the SDK. That listener stores the ad, attaches the interaction listener and shows it on
 * AdsUnityPlayerActivity.act. The two private listener classes offer a second, logging path in
 * which one ad is kept until showAd plays it once.
 */
package maneger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdInteractionListener;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;

import java.lang.ref.WeakReference;
import java.util.Map;

public class MediationRewardActivity extends Activity {

    /**
     * Most recent loaded or cached ad, shared by showRewardVideoAd and onDestroy; null until a
     * successful load callback, and again once that ad closes.
     */
    public static TTRewardVideoAd mTTRewardVideoAd;
    public static String mMediaId;
    public static TTAdNative.RewardVideoAdListener mRewardVideoListener;
    public static TTRewardVideoAd.RewardAdInteractionListener mRewardVideoAdInteractionListener ;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the request and sends it on the host Unity activity. initListeners runs first so
     * mRewardVideoListener is non-null when passed in, and each call replaces both listener
     * objects. If the native creator is null, no request is sent and no callback will fire.
     */
    public static void loadRewardVideoAd(){
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constant.VIDEO_POSITION_ID)
                .setOrientation(2)
                .build();
        TTAdNative ttAdNative = TTAdManagerHolder.get().createAdNative(AdsUnityPlayerActivity.act);


        initListeners();
        if(ttAdNative!=null) {
            ttAdNative.loadRewardVideoAd(adSlot, mRewardVideoListener);
        }
    }

    public static void initListeners(){
        mRewardVideoListener = new TTAdNative.RewardVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                Log.e("2024-------RewardVideoAd---","code = "+code+"-----"+message.toString());
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                // Only stores the ad; display waits for the cached callback, so playback starts
                // once the media is ready.
                mTTRewardVideoAd = rewardVideoAd;
            }

            @Override
            public void onRewardVideoCached() {
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd rewardVideoAd) {
                mTTRewardVideoAd = rewardVideoAd;
                // The interaction listener has to be attached before show to receive show and
                // close events. initListeners assigns it right after creating this object, before
                // any SDK callback can run, so the field is already set here.
                mTTRewardVideoAd.setRewardAdInteractionListener(mRewardVideoAdInteractionListener);
                // Because the ad plays as soon as it is cached, every successful load ends in
                // playback with no separate show call.
                mTTRewardVideoAd.showRewardVideoAd(AdsUnityPlayerActivity.act);
            }
        };
//激励视频广告互动监听器
        mRewardVideoAdInteractionListener = new TTRewardVideoAd.RewardAdInteractionListener() {

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdVideoBarClick() {
            }

            @Override
            public void onAdClose() {
                mTTRewardVideoAd = null;
            }

            //视频播放完成回调
            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }


            //视频播放完成后，奖励一些奖励时的回调
            @Override
            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
            }

            @Override
            public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle extraInfo) {
            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }


    /**
     * 当退到后台时，如果不再使用这个广告，这里可以直接调用destory
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //mTTAd销毁时，不再展示任何渲染相关和视频播放相关的内容
        if(mTTRewardVideoAd!=null && mTTRewardVideoAd.getMediationManager() != null) {
            mTTRewardVideoAd.getMediationManager().destroy();
        }
    }


    /**
     * Starts a load when no ad is held, and the video then plays from the cached callback. While an
     * ad is held, from its load until it closes, the method returns without doing anything.
     */
    public static void showRewardVideoAd(){
        if(mTTRewardVideoAd==null){
            loadRewardVideoAd();
            return;
        }
    }

    /**
     * Logs interaction events; the context is held weakly so this listener does not keep the
     * activity alive.
     */
    private static class AdLifeListener implements TTRewardVideoAd.RewardAdInteractionListener {

        private final WeakReference<Context> mContextRef;

        public AdLifeListener(Context context) {
            mContextRef = new WeakReference<>(context);
        }

        @Override
        public void onAdShow() {
            Log.d("ContentValues", "Callback --> rewardVideoAd show");
        }

        @Override
        public void onAdVideoBarClick() {
            Log.d("ContentValues", "Callback --> rewardVideoAd bar click");
        }

        @Override
        public void onAdClose() {
            Log.d("ContentValues", "Callback --> rewardVideoAd close");
        }

        @Override
        public void onVideoComplete() {
            Log.d("ContentValues", "Callback --> rewardVideoAd complete");
        }

        @Override
        public void onVideoError() {
            Log.e("ContentValues", "Callback --> rewardVideoAd error");
        }

        @Override
        public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName,int errorCode,String errorMsg) {

        }

        @Override
        public void onSkippedVideo() {
            Log.e("ContentValues", "Callback --> rewardVideoAd has onSkippedVideo");
        }

        @Override
        public void onRewardArrived(boolean isRewardValid, int rewardType, Bundle bundle) {

        }
    }

    private static class AdLoadListener implements TTAdNative.RewardVideoAdListener{

        private final Activity mActivity;
        private TTRewardVideoAd mAd;

        public AdLoadListener(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void onError(int code, String message) {
            Log.e("ContentValues", "Callback --> onError: " + code + ", " + String.valueOf(message));
        }

        @Override
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
            Log.e("ContentValues", "Callback --> onRewardVideoAdLoad");
            handleAd(ad);
        }

        @Override
        public void onRewardVideoCached(TTRewardVideoAd ad) {
            Log.e("ContentValues", "Callback --> onRewardVideoCached");
            handleAd(ad);
        }

        @Override
        public void onRewardVideoCached() {
        }

        /**
         * Both load and cached callbacks can deliver the same ad. The null check keeps only the
         * first one, so the lifecycle listener is attached once.
         */
        public void handleAd(TTRewardVideoAd ad){
            if(mAd != null){
                return;
            }
            mAd = ad;

            ad.setRewardAdInteractionListener(new AdLifeListener(AdsUnityPlayerActivity.act));
        }

        /**
         * Does nothing until handleAd has stored an ad. Clearing mAd after showing lets handleAd
         * accept a new ad and makes a second call a no-op.
         */
        public void showAd() {
            if(mAd == null) {
                return;
            }

            mAd.showRewardVideoAd(AdsUnityPlayerActivity.act);
            mAd.setAdInteractionListener(mInteractionListener);
            mAd = null;
        }

        private TTAdInteractionListener mInteractionListener = new TTAdInteractionListener() {
            @Override
            public void onAdEvent(int event, Map map) {
                // Events without a data map are dropped before any key lookup.
                if(map == null) {
                    return;
                }

                switch (event) {
                    // Reads "open_uid" with a String cast; a value of another type would throw
                    // ClassCastException.
                    case 1:
                        String openUid = (String)map.get("open_uid");
                        Log.i("ContentValues", "授权成功 --> uid：" + openUid);
                        break;
                    // Logs "isSuccess" as a plain Object, so any value type is accepted; events
                    // other than 1 and 4 are ignored.
                    case 4:
                        Object isSuccess = map.get("isSuccess");
                        Log.i("ContentValues", "兑换结果：" + isSuccess);

                        break;
                }
            }
        };
    }
}
