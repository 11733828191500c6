/*
 * Tests SplashAdvertiseActivity under Robolectric. The activity puts exactly one ad view in its
 * container and starts nothing while the ad shows. Either when its time runs out or when the ad's
 * close button is tapped, it opens AdsUnityPlayerActivity, finishes and empties the container. A
 * second test sets a bid price on UnifiedVivoSplashAd's static fields and expects the reported win
 * price to equal it.
 */
package com.unity3d.player.application.advertise.splash;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import com.unity3d.player.R;
import com.unity3d.player.interfaces.activity.AdsUnityPlayerActivity;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SplashAdvertiseActivityTest {
    @Test
    public void splashShowsAdThenOpensGameOnTimeOverOrSkip() {
        // The same checks run for both ways out: waiting (false) and tapping close (true).
        for (boolean skip : new boolean[] {false, true}) {
            SplashAdvertiseActivity a = Robolectric.buildActivity(SplashAdvertiseActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            ViewGroup box = a.findViewById(R.id.container_splash_ad_view);
            assertEquals(1, box.getChildCount());
            // While the ad is up, no activity may be started yet.
            assertNull(shadowOf(a).getNextStartedActivity());
            if (skip) {
                standin.AdPlaceholder.closeButton(box.getChildAt(0)).performClick();
            } else {
                // Advancing the main looper's clock 3 seconds has to end the ad's time on its own.
                ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            }
            assertEquals(AdsUnityPlayerActivity.class.getName(),
                    shadowOf(a).getNextStartedActivity().getComponent().getClassName());
            assertTrue(a.isFinishing());
            // Leaving must remove the ad view from the container.
            assertEquals(0, box.getChildCount());
        }
    }

    @Test
    public void winIsReportedAtTheAdsBidPrice() {
        // The static field outlives this test, so the finally block puts it back to 0 for the
        // other tests.
        UnifiedVivoSplashAd.bidPrice = 250;
        try {
            Robolectric.buildActivity(SplashAdvertiseActivity.class).setup();
            ShadowLooper.idleMainLooper();
            assertEquals(250, UnifiedVivoSplashAd.winPrice);
        } finally {
            UnifiedVivoSplashAd.bidPrice = 0;
        }
    }
}
