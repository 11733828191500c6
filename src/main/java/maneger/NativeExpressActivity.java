/*
 * Loads one 350×350 dp template ad, renders it and adds the rendered view, centred, to a container
 * in the host activity's content frame. All state is static. loadExpressAd destroys any previous
 * ad, and its load callback stores the new ad in mTTAd, binds listeners through bindAdListener and
 * starts rendering; onRenderSuccess then places the view. The click listener, both dislike
 * callbacks and onDestroy all act on the same shared mTTAd, so each of them ends the current ad.
 * The click counter decides how many clicks close the ad.
 */
package maneger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;

import java.util.List;

public class NativeExpressActivity extends Activity {
    private Button mButtonLoadAd;
    private Button mButtonLoadAdVideo;
    private final View.OnClickListener mClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private TTAdDislike mTTAdDislike;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Click counter shared with onAdClicked. loadExpressAd sets it to 1, not 0, so the ad closes
     * on the second click after each load.
     */
    public static int clickCount = 0;

    /**
     * Needs AdsUnityPlayerActivity.act to be non-null, because its window and the ad-native call
     * both use it. The previous ad is destroyed first so only one ad is held at a time.
     */
    public static void loadExpressAd() {
        Log.e("2026----------", "666--NativeExpressActivity---1");
        if(mTTAd!=null) {
            Log.e("2026----------", "666--NativeExpressActivity---2");
            mTTAd.destroy();
            mTTAd = null;
        }
        Log.e("2026----------", "666--NativeExpressActivity---3");
        // With the counter starting at 1, clicks raise it to 2 and then 3, and 3 % 3 == 0 triggers
        // the close.
        clickCount = 1;
        mTTAdNative = TTAdManagerHolder.get().createAdNative(AdsUnityPlayerActivity.act);

        // The rendered view is later added, through the container below, to this frame, the root
        // of the host activity's own layout.
        mFrameLayout = AdsUnityPlayerActivity.act.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // The ads are shown in one container in that frame, so clearing it takes them off screen.
        if (mExpressContainer == null || mExpressContainer.getParent() != mFrameLayout) {
            mExpressContainer = new FrameLayout(AdsUnityPlayerActivity.act);
            mFrameLayout.addView(mExpressContainer);
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        if(mExpressContainer!=null){
            mExpressContainer.removeAllViews();
        }
        String mCodeId = Constant.NativeExpress_ID;
        Log.e("2026----------","666--NativeExpressActivity---"+mCodeId);


        final float expressViewWidth = 350;
        final float expressViewHeight = 350;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)//期望模板广告view的size,单位dp
                .build();
    //请求广告，对请求回调的广告作渲染处理
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            Log.e("ContentValues", "NativeExpress --> onError: " + code + ", " + String.valueOf(message));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list leaves mTTAd as it was, which is null after the destroy at the
            // start of this method.
            if (ads == null || ads.size() == 0) {
                return;
            }
            // The slot asks for one ad, so only the first entry is used.
            mTTAd = ads.get(0);
            bindAdListener(mTTAd);
            // Taken just before render so the render callbacks can log elapsed milliseconds.
            startTime = System.currentTimeMillis();
            mTTAd.render();
        }
    });

    }


    /**
     * Current ad; null before the first load and after any close path has run.
     */
    public static TTNativeExpressAd mTTAd;
    public static long startTime = 0;
    public static TTAdNative mTTAdNative;
    public static   RelativeLayout mBannerContainerLayout;
    /**
     * Set on the first active download progress and not reset by loadExpressAd, so it carries over
     * to later ads.
     */
    public static boolean mHasShowDownloadActive = false;
    public static FrameLayout mExpressContainer ;
    public static EditText mEtWidth, mEtHeight;
    private Context mContext;
    private static FrameLayout mFrameLayout;
    /**
     * 绑定广告事件
     */
    public static  void bindAdListener(TTNativeExpressAd ad) {
        // Wires the click, show and render callbacks, then the SDK dislike flow, and adds a
        // download listener only for interaction type 4.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                clickCount++;
                Log.e("2026---","onAdClicked"+clickCount+"----type = "+type);
                // Once the counter reaches a multiple of 3, the ad is destroyed and the counter
                // reset to 0. Any later counting starts from 0, so it would take three clicks.
                if(clickCount%3==0) {
                    clickCount = 0;


                    if(mTTAd!=null) {
                        //销毁广告时回调

                        Log.e("2026---","onAdClicked---mTTAd == null");
                        mTTAd.destroy();
                        // Nulling the field stops later close paths and the next load from
                        // destroying the same ad again.
                        mTTAd = null;
                        if (mExpressContainer != null) {
                            mExpressContainer.removeAllViews();
                        }
                    }else{
                        Log.e("2026---","onAdClicked---mTTAd != null");

                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("2026---","onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime));
                Log.e("2026---","onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime));
                Log.e("2026---","onRenderSuccess");
                //返回view的宽高 单位 dp
                if(view!=null) {
                    // WRAP_CONTENT with centre gravity keeps the size the SDK rendered and places
                    // the view in the middle of the frame.
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    param.gravity = Gravity.CENTER;
                    // Each successful render adds the view to the container of the most recent
                    // loadExpressAd call, which that call emptied.
                    mExpressContainer.addView(view, param);
                }

            }


        });
        //dislike设置
        bindDislike(ad, false);
        // 4: download-type ad
        if (ad.getInteractionType() != 4) {
            // Ads of any other interaction type get no download listener.
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                // Only the first progress report changes state; later reports find the flag
                // already set.
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;

                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }
        });
    }

    /**
     * 设置广告的不喜欢
     */
    public static void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        // When customStyle is true, the app's DislikeDialog lists the filter words. bindAdListener
        // passes false, which selects the SDK's own dialog below.
        if (customStyle) {
            //使用自定义样式
            DislikeInfo info = ad.getDislikeInfo();
            // With no filter words there is nothing to list, so no dialog is attached.
            if (info == null || info.getFilterWords() == null || info.getFilterWords().isEmpty()){
                return;
            }
            DislikeDialog dislikeDialog = new DislikeDialog(AdsUnityPlayerActivity.act, info);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord){
                    Log.e("2025--------11111-----",
                            "render suc:" + (System.currentTimeMillis() - startTime));
                    // Choosing any reason closes the current ad the same way the click limit does.
                    if(mTTAd!=null) {
                        //销毁广告时回调
                        mTTAd.destroy();
                        mTTAd = null;
                        if (mExpressContainer != null) {
                            mExpressContainer.removeAllViews();
                        }
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用SDK自身提供的dislike弹出样式
        ad.setDislikeCallback(AdsUnityPlayerActivity.act, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value, boolean enforce) {
                Log.e("2025--------222222-----",
                        "render suc:" + (System.currentTimeMillis() - startTime));
                // Any selected reason, whatever its position or value, destroys the ad; cancel and
                // show leave it in place.
                if(mTTAd!=null) {
                    //销毁广告时回调
                    mTTAd.destroy();
                    mTTAd = null;
                    if (mExpressContainer != null) {
                        mExpressContainer.removeAllViews();
                    }
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onShow() {
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //销毁广告时回调
        if (null != mTTAd) {
            // The ad is static and outlives this activity instance, so it is released here when
            // the instance ends.
            mTTAd.destroy();
            mTTAd = null;
        }
    }
}
