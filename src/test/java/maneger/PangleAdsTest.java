/*
 * Robolectric tests of the Pangle-side classes against the stub SDK: the reward video plays over
 * the game and can be played again after it closes, express ads appear in a container with their
 * own gravity and are removed by a dislike choice, DislikeDialog reports the chosen reason, click
 * counts close each ad, and nothing is requested when the SDK fails to start. SDK and holder flags
 * are static and are cleared by reflection before each test. Helpers find the ListView inside a
 * dialog and click one of its items.
 */
package maneger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.AdPlaceholder;

@RunWith(RobolectricTestRunner.class)
public class PangleAdsTest {
    private AdsUnityPlayerActivity act;

    @Before
    public void resetSdk() throws Exception {
        // SDK state is static and outlives other test classes in the sandbox.
        flag(TTAdSdk.class, "ready");
        // Clearing these makes start() initialise the holder again with the current media id,
        // which the failed-start test depends on.
        flag(TTAdManagerHolder.class, "sInit");
        flag(TTAdManagerHolder.class, "sStarted");
        // Clears any cached video so the load test begins without one.
        MediationRewardActivity.mTTRewardVideoAd = null;
    }

    private static void flag(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        // A null target with setBoolean writes the static field.
        f.setBoolean(null, false);
    }

    private void start() {
        act = Robolectric.buildActivity(AdsUnityPlayerActivity.class).setup().get();
        // Idling after setup lets the SDK's posted start and load callbacks run.
        idle();
    }

    private static void idle() {
        // Runs the tasks that are due now without moving the clock, so play time has to be
        // advanced on its own.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private FrameLayout content() {
        return act.findViewById(android.R.id.content);
    }

    private View last() {
        // Ad views are appended to the content frame, so the newest ad is its last child.
        return content().getChildAt(content().getChildCount() - 1);
    }

    /**
     * Depth-first search that returns the first ListView found, or null if there is none.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = list(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    private static Dialog pick(int position) {
        Dialog d = ShadowDialog.getLatestDialog();
        // Clicks the item at that position in the most recent dialog, then idles so that posted
        // follow-ups run; the dialog is returned so the caller can check it was dismissed.
        list(d.getWindow().getDecorView()).performItemClick(null, position, position);
        idle();
        return d;
    }

    @Test
    public void rewardVideoLoadsAndPlaysOverTheGame() {
        start();
        int n = content().getChildCount();
        MediationRewardActivity.loadRewardVideoAd();
        idle();
        assertNotNull(MediationRewardActivity.mTTRewardVideoAd);
        // Loading alone puts the video on screen: the content frame gains one view.
        assertEquals(n + 1, content().getChildCount());
        View video = last();
        // After PLAY_MILLIS the video has completed, and its close button takes the view off
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTRewardVideoAd.PLAY_MILLIS));
        AdPlaceholder.closeButton(video).performClick();
        assertNull(video.getParent());
        // Once a video has closed, the next request plays another.
        MediationRewardActivity.showRewardVideoAd();
        idle();
        assertEquals(n + 1, content().getChildCount());
        // A stub ad plays only once, so a different view here shows that a fresh ad was loaded.
        assertNotSame(video, last());
    }

    @Test
    public void expressAdsShowInContentFrameAndDislikeRemovesThem() {
        start();
        express(NativeExpressActivity::loadExpressAd, Gravity.CENTER);
        express(NativeSmallExpressActivity::loadExpressAd, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    /** The one ad view in the container last added to the content frame. */
    private View ad() {
        ViewGroup box = (ViewGroup) last();
        assertEquals(1, box.getChildCount());
        return box.getChildAt(0);
    }

    private void express(Runnable load, int gravity) {
        int n = content().getChildCount();
        // A second load replaces the first ad's view.
        load.run();
        idle();
        load.run();
        idle();
        // Two loads add only one child in total, because the second load's view takes the place of
        // the first.
        assertEquals(n + 1, content().getChildCount());
        View ad = ad();
        assertEquals(gravity, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
        // Without an app dialog set, the "×" opens the stub's plain reason list; choosing item 0
        // dismisses it and removes the ad.
        AdPlaceholder.closeButton(ad).performClick();
        idle();
        assertFalse(pick(0).isShowing());
        assertNull(ad.getParent());
    }

    @Test
    public void dislikeDialogAndClickLimits() {
        start();
        NativeExpressActivity.loadExpressAd();
        idle();
        TTNativeExpressAd ad = NativeExpressActivity.mTTAd;
        View view = ad();
        List<String> got = new ArrayList<>();
        DislikeDialog own = new DislikeDialog(act, ad.getDislikeInfo());
        own.setOnDislikeItemClick(w -> got.add(w.getName()));
        own.show();
        ListView words = list(own.getWindow().getDecorView());
        // The list shows all three of the stub ad's dislike reasons.
        assertEquals(3, words.getCount());
        assertEquals("重复出现", words.getItemAtPosition(1));
        pick(1);
        assertEquals(List.of("重复出现"), got);
        assertFalse(own.isShowing());
        // The custom-style branch: the ad's "×" opens DislikeDialog; a choice ends the ad.
        NativeExpressActivity.bindDislike(ad, true);
        AdPlaceholder.closeButton(view).performClick();
        assertTrue(pick(0) instanceof DislikeDialog);
        assertNull(view.getParent());
        assertNull(NativeExpressActivity.mTTAd);
        // Clicks close the large ad on the 2nd, the small one on the 3rd.
        clicks(NativeExpressActivity::loadExpressAd, 2);
        clicks(NativeSmallExpressActivity::loadExpressAd, 3);
    }

    private void clicks(Runnable load, int limit) {
        load.run();
        idle();
        View ad = ad();
        // The ad survives limit - 1 clicks, and the click that reaches the limit removes it.
        for (int i = 1; i < limit; i++) ad.performClick();
        assertNotNull(ad.getParent());
        ad.performClick();
        assertNull(ad.getParent());
    }

    @Test
    public void noAdRequestWhenSdkFailsToStart() {
        String id = Constant.your_media_id;
        // An empty media id makes the stub SDK's start fail; the old value is restored in finally
        // because Constant is static and shared with other tests.
        Constant.your_media_id = "";
        try {
            start();
        } finally {
            Constant.your_media_id = id;
        }
        int n = content().getChildCount();
        MediationRewardActivity.loadRewardVideoAd();
        idle();
        // After the failed start, a load adds nothing to the content frame.
        assertEquals(n, content().getChildCount());
    }
}
