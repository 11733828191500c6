/*
 * Loads one 350×90 dp template ad, renders it and pins the rendered view to the top centre of the
 * host activity's content frame. It uses its own static fields, so it runs alongside the larger
 * template ad without sharing any state. loadExpressAd destroys any previous ad and requests a new
 * one, and the load callback stores it, binds listeners and starts rendering. onRenderSuccess adds
 * the view to a container in the frame. Clicks are counted, and the ad is destroyed on the third
 * click. A dislike choice or this activity's destruction also releases the same shared ad.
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

public class NativeSmallExpressActivity extends Activity {
    private Button mButtonLoadAd_Small;
    private Button mButtonLoadAdVideo_Small;
    private final View.OnClickListener mClickListener_Small = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    private TTAdDislike mTTAdDislike_Small;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Click counter for this ad. loadExpressAd resets it to 0, so the clicks raise it to 1, 2 and
     * 3, and the third one closes the ad.
     */
    public static int clickCount_Small = 0;

    /**
     * Needs AdsUnityPlayerActivity.act to be non-null, because its window and the ad-native call
     * both use it. Destroying the old ad first keeps at most one ad of this kind alive.
     */
    public static void loadExpressAd() {
        Log.e("2026----------", "banner---1");
        if(mTTAd_Small!=null) {
            Log.e("2026----------", "banner---2");
            mTTAd_Small.destroy();
            mTTAd_Small = null;
        }
        clickCount_Small = 0;
        mTTAdNative_Small = TTAdManagerHolder.get().createAdNative(AdsUnityPlayerActivity.act);

        // The rendered view is later attached, through the container below, to this root content
        // frame, above the activity's existing layout.
        mFrameLayout_Small = AdsUnityPlayerActivity.act.getWindow().getDecorView()
                .findViewById(android.R.id.content);
        // The ads are shown in one container in that frame, so clearing it takes them off screen.
        if (mExpressContainer_Small == null || mExpressContainer_Small.getParent() != mFrameLayout_Small) {
            mExpressContainer_Small = new FrameLayout(AdsUnityPlayerActivity.act);
            mFrameLayout_Small.addView(mExpressContainer_Small);
        }
        //创建广告请求参数AdSlot,具体参数含义参考文档
        if(mExpressContainer_Small!=null){
            mExpressContainer_Small.removeAllViews();
        }
        String mCodeId = Constant.NativeSmallExpress_ID;
        Log.e("2026-----NativeSmallExpressActivity-----","666-----"+mCodeId);


        // A 90 dp height against a 350 dp width requests a strip-shaped view.
        final float expressViewWidth = 350;
        final float expressViewHeight = 90;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(mCodeId)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressViewWidth,expressViewHeight)//期望模板广告view的size,单位dp
                .build();
    //请求广告，对请求回调的广告作渲染处理
        mTTAdNative_Small.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
        @Override
        public void onError(int code, String message) {
            Log.e("ContentValues", "NativeExpress --> onError: " + code + ", " + String.valueOf(message));
        }

        @Override
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
            // A null or empty list leaves mTTAd_Small null, since it was cleared above.
            if (ads == null || ads.size() == 0) {
                return;
            }
            // The slot asks for one ad, so only the first entry is used.
            mTTAd_Small = ads.get(0);
            bindAdListener(mTTAd_Small);
            // Recorded just before render so the render and dislike logs show elapsed
            // milliseconds.
            startTime_Small = System.currentTimeMillis();
            // The view is added only after rendering succeeds; a render failure only logs.
            mTTAd_Small.render();
        }
    });

    }


    /**
     * Current ad of this kind; null before the first load and after any close path.
     */
    public static TTNativeExpressAd mTTAd_Small;
    public static long startTime_Small = 0;
    public static TTAdNative mTTAdNative_Small;
    public static   RelativeLayout mBannerContainerLayout_Small;
    /**
     * Set on the first active download progress and not reset by loadExpressAd, so it carries over
     * to later ads.
     */
    public static boolean mHasShowDownloadActive_Small = false;
    public static FrameLayout mExpressContainer_Small ;
    public static EditText mEtWidth_Small, mEtHeight_Small;
    private Context mContext_Small;
    private static FrameLayout mFrameLayout_Small;
    /**
     * 绑定广告事件
     */
    public static  void bindAdListener(TTNativeExpressAd ad) {
        // Wires the click, show and render callbacks, then the SDK dislike flow, and adds a
        // download listener only for interaction type 4.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
                clickCount_Small++;
                Log.e("2026---","onAdClicked"+clickCount_Small+"----type = "+type);
                // Each multiple of 3 destroys the ad and resets the counter, so a close always
                // takes exactly three clicks.
                if(clickCount_Small%3==0) {
                    clickCount_Small = 0;


                    if(mTTAd_Small!=null) {
                        //销毁广告时回调

                        Log.e("2026---","onAdClicked---mTTAd_Small == null");
                        mTTAd_Small.destroy();
                        // Nulling the field stops the dislike paths and the next load from
                        // destroying the same ad twice.
                        mTTAd_Small = null;
                        if (mExpressContainer_Small != null) {
                            mExpressContainer_Small.removeAllViews();
                        }
                    }else{
                        Log.e("2026---","onAdClicked---mTTAd_Small != null");

                    }
                }
            }

            @Override
            public void onAdShow(View view, int type) {
                Log.e("2026---","onAdShow");
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - startTime_Small));
                Log.e("2026---","onRenderFail");
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - startTime_Small));
                Log.e("2026---","onRenderSuccess");
                //返回view的宽高 单位 dp
                if(view!=null) {
                    // WRAP_CONTENT keeps the rendered size, while top and horizontal-centre
                    // gravity pins the strip to the top edge.
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    // Each successful render adds the view to the container of the most recent
                    // loadExpressAd call, which that call emptied.
                    mExpressContainer_Small.addView(view, param);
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
                if (!mHasShowDownloadActive_Small) {
                    mHasShowDownloadActive_Small = true;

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
        // passes false, which selects the SDK's dialog below.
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
                            "render suc:" + (System.currentTimeMillis() - startTime_Small));
                    // Choosing a reason closes the current ad the same way the third click does.
                    if(mTTAd_Small!=null) {
                        //销毁广告时回调
                        mTTAd_Small.destroy();
                        mTTAd_Small = null;
                        if (mExpressContainer_Small != null) {
                            mExpressContainer_Small.removeAllViews();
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
                        "render suc:" + (System.currentTimeMillis() - startTime_Small));
                // Any selected reason, whatever its position or value, destroys the ad; cancel and
                // show leave it in place.
                if(mTTAd_Small!=null) {
                    //销毁广告时回调
                    mTTAd_Small.destroy();
                    mTTAd_Small = null;
                    if (mExpressContainer_Small != null) {
                        mExpressContainer_Small.removeAllViews();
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
        if (null != mTTAd_Small) {
            // The ad is static and outlives this activity instance, so it is released here when
            // the instance ends.
            mTTAd_Small.destroy();
            mTTAd_Small = null;
        }
    }
}
