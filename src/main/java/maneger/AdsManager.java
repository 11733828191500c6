/*
 * Routes ad requests to ad loaders through shared static state and a Handler. adsInit must run
 * first: it stores the Activity, creates the handler, and starts the repeating banner loop after
 * 80100 ms. sendAds records the requested type and ID in static fields and sends a message; the
 * handler's switch then calls the matching oppen method. Several of those methods keep re-posting
 * themselves to the main Looper and so loop indefinitely.
 */
package maneger;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;

import java.lang.ref.WeakReference;

public class AdsManager {
    public static final int MSG_TYPE_ADS = 0;

    public static Context context;
    public static Handler handler;

    public static ADS_TYPE AdsType = ADS_TYPE.ADS_OPEN_BANNER;

    //AdsIndex表示广告序号
    public static int AdsIndex = -1;

    public static int showVedio = 1;


    public static boolean isShowBanner = true;

    public static boolean newchap = true;


    public static boolean isShowVideo = true;

    /**
     * Interval in milliseconds between repeats of oppenADS_NATIVEsmall, 101800 ms by default.
     */
    public static int timeID = 101800;
    public static int timeGjf = 90000;

    public static int timeNatiGjf = 75000;

    public static boolean showicon = false;


    public static int isshowIns = 0;

    public static boolean ishownativ = true;


    public static boolean IsShowReaVideo = true;

    public static boolean IsjsShowVideo = false;

    public static boolean IsshowIcon = true;

    /**
     * sendAds indexes this enum by ordinal, so reordering the constants changes what each index
     * means; for example index 3 is ADS_VIDEO.
     */
    public enum ADS_TYPE {
        ADS_OPEN_BANNER,
        ADS_CLOSE_BANNER,
        ADS_PLAQUE,
        ADS_VIDEO,
        ADS_FIVESTAR,
        ADS_NATIVE,
        ADS_CLOSE_NATIVE;
    }

    public static void adsInit() {

        context = AdsUnityPlayerActivity.act;

        handler = new JniAdsHandler(AdsUnityPlayerActivity.act);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                oppenBanner();

            }
        }, 80100);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the creating thread, so adsInit
     * must run on a thread that has a Looper.
     */
    public static class JniAdsHandler extends Handler {
        WeakReference<AdsUnityPlayerActivity> mActivity;

        JniAdsHandler(AdsUnityPlayerActivity activity) {
            mActivity = new WeakReference<AdsUnityPlayerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {

            // 根据广告类型执行对应操作
            switch (ADS_TYPE.values()[msg.what]) {

                case ADS_OPEN_BANNER:

                    oppenBanner();

                    break;
                case ADS_CLOSE_BANNER:


                    oppenCLOSE_BANNER();

                    break;
                case ADS_PLAQUE:

                    oppenADS_PLAQUE();

                    break;

                case ADS_VIDEO:

                    oppenADS_VIDEO();

                    break;


                case ADS_NATIVE:

                    oppenADS_NATIVE();

                    break;


                case ADS_CLOSE_NATIVE:

                    oppenADS_CLOSE_NATIVE();

                    break;

                case ADS_FIVESTAR:
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    // ACTION_VIEW on a market URI opens a store listing; if no installed app can
                    // handle it, the request is dropped.
                    Uri uri = Uri.parse("market://details?id=com.td.jehb.nearme.gamecenter");
                    intent.setData(uri);
                    try {
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.e("AdsManager", "no app opens " + uri);
                    }

                    break;
                default:
                    break;
            }
        }
    }

    /**
     * handler is null until adsInit runs, and an index outside 0 to 6 throws
     * ArrayIndexOutOfBoundsException before any message is sent.
     */
    public static void sendAds(int index,int currentID){
        Message msg = new Message();
        msg.what=index;
        AdsType=ADS_TYPE.values()[index];
        AdsIndex =currentID;
        handler.sendMessage(msg);
    }


    public static void playAds(){

    }

    public static void oppenBanner() {

        Log.e("oppenBanner","1");

         NativeSmallExpressActivity.loadExpressAd();


        // The method re-posts itself every 71100 ms with no stop condition, and each separate call
        // starts another independent chain of loads.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                oppenBanner();
            }
        }, 71100);


    }

    public static void oppenBannerqq() {

        Log.e("2024----------", "oppenBanner");


        // This only logs and re-posts itself every 102652 ms.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                oppenBannerqq();
            }
        }, 102652);
    }


    public static void oppenCLOSE_BANNER() {

    }

    public static void oppenADS_PLAQUE() {

        Log.e("oppenADS_PLAQUE","1");



        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                // isshowIns counts every interstitial request, including requests skipped by the
                // ishownativ gate.
                isshowIns++;

               // ishownativ limits loads to one per 50000 ms: with calls at 0 s and 20 s, only the
               // first loads an ad, and the flag resets at 50 s.
               if(ishownativ) {

                   ishownativ =false;

                   NativeExpressActivity.loadExpressAd();


                   new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                       @Override
                       public void run() {

                           ishownativ = true;
                       }
                   }, 50000);
               }


            }
        }, 10);



    }

    public static void oppenADS_VIDEO() {

        Log.e("oppenADS_VIDEO","1");


        // Unlike oppenADS_PLAQUE, this has no rate gate and loads after a 10 ms delay on the main
        // Looper.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                NativeExpressActivity.loadExpressAd();

            }
        }, 10);




    }



    public static void oppenADS_Full_VIDEO() {

        Log.e("oppenADS_VIDEO","1");

        // Loads immediately on the calling thread, with no delay and no gate.
        NativeExpressActivity.loadExpressAd();



    }

    public static void oppenADS_NATIVE() {

    }


    public static void oppenADS_NATIVEsmall() {


        NativeExpressActivity.loadExpressAd();

        // Repeats every timeID ms; changing timeID between runs affects the next scheduled delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                Log.e("oppenADS_VIDEO", "readyshow");
                oppenADS_NATIVEsmall();
            }
        }, timeID);

    }


    public static void oppenADS_NATIVEBig() {

    }


    public static void oppenADS_CLOSE_NATIVE() {

    }








}
