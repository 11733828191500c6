/*
 * Robolectric tests of the advertising job layer: AdvertiseJob holds back banner, native, video
 * and splash requests until InitAdvertise has finished, InitAdvertise runs waiting callbacks
 * across instances only once the main looper runs, VideoAdvertise sends each event to the target
 * set in VideoUnityParameter, and AdsUnityPlayerActivity shows its UnityPlayer before a banner.
 * Results are read from UnityPlayer.receivedMessages, a static list shared by every test, so reset
 * empties it and clears InitAdvertise's static flags before each test. Simulated time only moves
 * when the paused main looper is idled.
 */
package com.unity3d.player.job;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.application.advertise.init.InitAdvertise;
import com.unity3d.player.application.advertise.splash.SplashAdvertiseActivity;
import com.unity3d.player.application.advertise.video.*;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;
import com.vivo.mobilead.unified.reward.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import standin.AdPlaceholder;

@RunWith(RobolectricTestRunner.class)
public class AdvertiseJobTest {
    /**
     * Alias of the static message list; the assertions show each entry in the form
     * object/method/argument.
     */
    private static final List<String> got = UnityPlayer.receivedMessages;

    @Before
    public void reset() throws Exception {
        got.clear();
        // Both flags are private statics, so reflection is needed; if a previous test's finished
        // init were left in place, the show calls below would not wait for the looper.
        for (String n : new String[]{"isInitialized", "isInitializing"}) {
            Field f = InitAdvertise.class.getDeclaredField(n);
            f.setAccessible(true);
            f.set(null, false);
        }
    }

    /**
     * Runs every main-looper task due within the given simulated milliseconds, so idle(0) runs
     * only tasks that are already due.
     */
    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static ViewGroup content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    @Test
    public void eachAdShowsOnlyAfterInit() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup c = content(a);
        AdvertiseJob job = new AdvertiseJob(a);
        VideoUnityParameter p = new VideoUnityParameter();
        p.setOnRewardVerify("G", "Reward", "1");
        job.showBanner();
        job.showNative();
        job.showVideo(p);
        job.showSplash();
        // Nothing is added and no activity is started before the looper runs, because init has not
        // finished yet.
        assertEquals(0, c.getChildCount());
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(0);
        // Once init completes, the views follow the call order: child 0 is the bottom-gravity
        // banner container and child 1 holds the native express view.
        ViewGroup banner = (ViewGroup) c.getChildAt(0);
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        assertEquals(1, banner.getChildCount());
        assertTrue(((ViewGroup) c.getChildAt(1)).getChildAt(0) instanceof VivoNativeExpressView);
        // After PLAY_MILLIS the video completes and sends the reward message with all three parts.
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        assertEquals(List.of("G/Reward/1"), got);
        // The splash request starts SplashAdvertiseActivity and also finishes the game activity.
        assertEquals(SplashAdvertiseActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void initQueuesCallersUntilDoneThenPostsAtOnce() {
        List<String> r = new ArrayList<>();
        InitAdvertise i = new InitAdvertise(RuntimeEnvironment.getApplication());
        i.initAllAd(() -> r.add("a"));
        // A second instance joins the same wait, so the two callbacks run together and in order
        // once the looper is idled.
        new InitAdvertise(RuntimeEnvironment.getApplication()).initAllAd(() -> r.add("b"));
        assertTrue(r.isEmpty());
        idle(0);
        assertEquals(List.of("a", "b"), r);
        // After init has finished, a new caller is still posted to the looper rather than run
        // during the call.
        i.initAllAd(() -> r.add("c"));
        assertEquals(2, r.size());
        idle(0);
        assertEquals(List.of("a", "b", "c"), r);
    }

    @Test
    public void videoEventsReachTheirOwnTargets() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        VideoUnityParameter p = new VideoUnityParameter();
        p.setOnAdFailed("G", "Fail", "0");
        p.setOnAdClose("G", "Close", "0");
        // With only two arguments the reward message ends in an empty part, "R/Reward/".
        p.setOnRewardVerify("R", "Reward");
        VideoAdvertise v = new VideoAdvertise(a);
        v.loadVideoAd(p);
        idle(0);
        // Closing before PLAY_MILLIS gives only the close message and no reward.
        AdPlaceholder.closeButton(content(a).getChildAt(0)).performClick();
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        assertEquals(List.of("G/Close/0"), got);
        // This second play runs to completion, so it adds the reward but no close message; a
        // failure is then pushed through the private listener field.
        v.loadVideoAd(p);
        idle(0);
        idle(UnifiedVivoRewardVideoAd.PLAY_MILLIS);
        Field f = VideoAdvertise.class.getDeclaredField("rewardVideoAdListener");
        f.setAccessible(true);
        ((UnifiedVivoRewardVideoAdListener) f.get(v)).onAdFailed(new VivoAdError(1, "x"));
        assertEquals(List.of("G/Close/0", "R/Reward/", "G/Fail/0"), got);
    }

    @Test
    public void gameActivityShowsUnityThenBanner() {
        AdsUnityPlayerActivity a = Robolectric.buildActivity(AdsUnityPlayerActivity.class).setup().get();
        ViewGroup c = content(a);
        // The UnityPlayer view comes first, and the banner container holding one view comes
        // second.
        assertTrue(c.getChildAt(0) instanceof UnityPlayer);
        assertEquals(1, ((ViewGroup) c.getChildAt(1)).getChildCount());
    }
}
