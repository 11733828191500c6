/*
 * Robolectric tests of AdsManager as driven through AdsUnityPlayerActivity's game hooks: the
 * replies sent to Unity, routing of sendAds by type code, the timed refresh of the small banner,
 * the interval gate on ADS_PLAQUE requests and the click counts that close ads. AdsManager,
 * NativeExpressActivity and NativeSmallExpressActivity keep their state in static fields, so start
 * resets those fields, builds the activity and waits until the manager has its context. Ads on
 * screen are found by gravity: BIG for the large express ad and SMALL for the small one.
 */
package maneger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * The gravities carried by the large and the small express ad views, also asserted in
     * PangleAdsTest.
     */
    static final int BIG = Gravity.CENTER, SMALL = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
    AdsUnityPlayerActivity act;

    @Before
    public void start() {
        UnityPlayer.receivedMessages.clear();
        AdsManager.handler = null;
        AdsManager.isshowIns = 0;
        AdsManager.ishownativ = true;
        NativeExpressActivity.mTTAd = null;
        NativeSmallExpressActivity.mTTAd_Small = null;
        act = Robolectric.buildActivity(AdsUnityPlayerActivity.class).setup().get();
        // The handler is still null right after setup; only after 6 seconds of simulated time has
        // AdsManager taken this activity as its context.
        assertNull(AdsManager.handler);
        idle(6000);
        assertSame(act, AdsManager.context);
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Ad views the app placed, with the given gravity, in the content frame or a container in it. */
    int ads(int gravity) {
        return find(gravity).size();
    }

    /**
     * Searches the content frame's children and one level below them; a direct child whose gravity
     * matches is counted without its own children being searched.
     */
    java.util.List<View> find(int gravity) {
        ViewGroup c = act.findViewById(android.R.id.content);
        java.util.List<View> l = new java.util.ArrayList<>();
        for (int i = 0; i < c.getChildCount(); i++) {
            View v = c.getChildAt(i);
            if (gravity(v) == gravity) l.add(v);
            else if (v instanceof ViewGroup)
                for (int j = 0; j < ((ViewGroup) v).getChildCount(); j++)
                    if (gravity(((ViewGroup) v).getChildAt(j)) == gravity) l.add(((ViewGroup) v).getChildAt(j));
        }
        return l;
    }

    /**
     * Gives 0 for views without FrameLayout params, so such views never match BIG or SMALL, which
     * are both non-zero.
     */
    static int gravity(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        return p instanceof FrameLayout.LayoutParams ? ((FrameLayout.LayoutParams) p).gravity : 0;
    }

    @Test
    public void gameHooksReachAdsManagerAndReply() {
        assertEquals("vivo", act.curPlatform());
        // Loading shows one large view, and ShowVideo afterwards does not add a second one.
        act.loadVideo(true);
        idle(10);
        assertEquals(1, ads(BIG));
        act.ShowVideo();
        idle(10);
        assertEquals(1, ads(BIG));
        act.SetZhuxiao("Obj", "Fn", "x");
        // Replies arrive in call order, and SetZhuxiao answers "-1" to whatever object and
        // function it is given.
        assertEquals(java.util.Arrays.asList("ADManager/Video_CallBack/1",
                "ShowADManager/RewardCallBack/", "Obj/Fn/-1"), UnityPlayer.receivedMessages);
        act.ShowDie();
        act.loadNative(true);
        act.ShowStartGame();
        act.ShowPause();
        act.ShowCtrl();
        idle(10);
        // The counter counts requests: it reaches 5 after these five hooks, yet only one large ad
        // is on screen.
        assertEquals(5, AdsManager.isshowIns);
        assertEquals(1, ads(BIG));
    }

    @Test
    public void sendAdsRoutesEachType() {
        // There is no banner at first; one exists by 80.1 s, and a different one has replaced it
        // 71.1 s later, so the banner refreshes on a timer.
        assertEquals(0, ads(SMALL));
        idle(80100);
        Object banner = NativeSmallExpressActivity.mTTAd_Small;
        assertNotNull(banner);
        idle(71100);
        assertNotSame(banner, NativeSmallExpressActivity.mTTAd_Small);
        banner = NativeSmallExpressActivity.mTTAd_Small;
        // Type 0 replaces the banner at once and leaves exactly one small view.
        AdsManager.sendAds(0, 0);
        idle(0);
        assertNotSame(banner, NativeSmallExpressActivity.mTTAd_Small);
        assertEquals(1, ads(SMALL));

        // Type 2 records its type and index, counts one show and loads a large ad.
        AdsManager.sendAds(2, 5);
        idle(10);
        assertEquals(AdsManager.ADS_TYPE.ADS_PLAQUE, AdsManager.AdsType);
        assertEquals(5, AdsManager.AdsIndex);
        assertEquals(1, AdsManager.isshowIns);
        Object plaque = NativeExpressActivity.mTTAd;
        assertNotNull(plaque);
        // Type 3 loads a new large ad in place of the old one, so still only one large view is
        // shown.
        AdsManager.sendAds(3, 0);
        idle(10);
        assertNotSame(plaque, NativeExpressActivity.mTTAd);
        assertEquals(1, ads(BIG));
        plaque = NativeExpressActivity.mTTAd;

        // Types 1, 5 and 6 neither replace the large ad nor start an activity.
        for (int i : new int[] {1, 5, 6}) AdsManager.sendAds(i, 0);
        idle(10);
        assertSame(plaque, NativeExpressActivity.mTTAd);
        assertNull(shadowOf(act).getNextStartedActivity());
        // Two requests queued before the handler runs each keep their own type.
        int shown = AdsManager.isshowIns;
        AdsManager.sendAds(2, 0);
        AdsManager.sendAds(4, 0);
        idle(10);
        // Only the type-2 request counts a show; the type-4 request opens the store page through
        // an ACTION_VIEW market intent.
        assertEquals(shown + 1, AdsManager.isshowIns);
        Intent rate = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.td.jehb.nearme.gamecenter", rate.getDataString());
        // Code 7 throws during the call itself, so the valid codes tested run from 0 to 6.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> AdsManager.sendAds(7, 0));
    }

    @Test
    public void ratingWithNoStoreAppIsDropped() {
        // With activity checking on, Robolectric finds no app that can handle the market intent;
        // the rating request is then dropped, nothing starts and the game activity keeps running.
        shadowOf(act.getApplication()).checkActivities(true);
        AdsManager.sendAds(4, 0);
        idle(0);
        assertNull(shadowOf(act).getNextStartedActivity());
        assertFalse(act.isFinishing());
    }

    @Test
    public void plaqueGateAndClickCounters() {
        AdsManager.oppenADS_PLAQUE();
        idle(10);
        Object first = NativeExpressActivity.mTTAd;
        assertNotNull(first);
        // 20 s later the request is counted but the ad is not replaced; after 50 s in total, the
        // next request loads a new one.
        idle(20000);
        AdsManager.oppenADS_PLAQUE();
        idle(10);
        assertSame(first, NativeExpressActivity.mTTAd);
        assertEquals(2, AdsManager.isshowIns);
        idle(30000);
        AdsManager.oppenADS_PLAQUE();
        idle(10);
        assertNotSame(first, NativeExpressActivity.mTTAd);
        assertEquals(3, AdsManager.isshowIns);

        View big = find(BIG).get(0);
        big.performClick();
        assertNotNull(NativeExpressActivity.mTTAd);
        // The large ad closes on its second click, which clears mTTAd and removes its view.
        big.performClick();
        assertNull(NativeExpressActivity.mTTAd);
        assertEquals(0, ads(BIG));

        NativeSmallExpressActivity.loadExpressAd();
        idle(0);
        View small = find(SMALL).get(0);
        // The small ad survives two clicks and closes on the third.
        small.performClick();
        small.performClick();
        assertNotNull(NativeSmallExpressActivity.mTTAd_Small);
        small.performClick();
        assertNull(NativeSmallExpressActivity.mTTAd_Small);
        assertEquals(0, ads(SMALL));
    }
}
