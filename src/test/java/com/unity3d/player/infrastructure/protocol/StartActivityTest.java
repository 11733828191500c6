/*
 * Drives StartActivity's privacy dialog and WebActivity under Robolectric. Consent is read from
 * the "PrivacyConfig" preferences under "is_privacy_agreed", which is cleared before each test.
 * Agreeing stores the flag and then, after the delayed log-in, starts SplashAdvertiseActivity and
 * finishes. Exiting finishes without the flag. A stored flag skips the dialog, shows a toast and
 * goes straight to log-in. WebActivity's back key steps back through page history first and
 * finishes only when there is none.
 */
package com.unity3d.player.infrastructure.protocol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import com.unity3d.player.R;
import com.unity3d.player.application.advertise.splash.SplashAdvertiseActivity;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    SharedPreferences prefs;

    @Before
    public void clear() {
        // commit, not apply, so the cleared state is written before the activity reads it.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PrivacyConfig", 0);
        prefs.edit().clear().commit();
    }

    StartActivity start() {
        StartActivity a = Robolectric.buildActivity(StartActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return a;
    }

    AlertDialog dialog() {
        // The cast assumes the latest dialog is an androidx AlertDialog; any other dialog fails
        // the test with ClassCastException.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return d;
    }

    @Test
    public void agreeStoresConsentAndLogsInToSplash() throws Exception {
        StartActivity a = start();
        Spanned msg = (Spanned) ((TextView) dialog().findViewById(android.R.id.message)).getText();
        // Finds the policy title in the message text; the spans are looked up inside it.
        int at = msg.toString().indexOf("《隐私政策》");
        // Asking for spans over characters inside the title, from at+1 to at+5, avoids picking up
        // a link that merely touches its edges.
        ClickableSpan[] spans = msg.getSpans(at + 1, at + 5, ClickableSpan.class);
        // The span gets a null view, so its click must not depend on the widget.
        spans[spans.length - 1].onClick(null);
        assertEquals(WebActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // The positive button is the agree button. Idling afterwards runs whatever the click
        // posted.
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(prefs.getBoolean("is_privacy_agreed", false));
        assertLoginLeadsToSplash(a);
    }

    // LoginGameJob.showLogin runs 1200 ms later on the activity's scheduler thread.
    static void assertLoginLeadsToSplash(StartActivity a) throws Exception {
        // Polls up to 100 times at 50 ms each, about 5 seconds, which covers the 1200 ms delay.
        // Idling the main looper on each pass runs what the scheduler thread posted.
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            next = shadowOf(a).getNextStartedActivity();
        }
        // If nothing was started within the polling window, next is null and this line fails the
        // test.
        assertEquals(SplashAdvertiseActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void exitFinishesAndStoredConsentSkipsDialog() throws Exception {
        StartActivity a = start();
        // The neutral button is exit. It must finish the activity without storing consent.
        dialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(a.isFinishing());
        assertFalse(prefs.getBoolean("is_privacy_agreed", false));

        prefs.edit().putBoolean("is_privacy_agreed", true).commit();
        // Clears the first run's dialog so that getLatestDialog reflects only the second start.
        ShadowDialog.reset();
        a = start();
        assertNull(ShadowDialog.getLatestDialog());
        // With consent already stored, a toast replaces the dialog, and the flow continues to
        // log-in.
        assertEquals("隐私政策已确认", ShadowToast.getTextOfLatestToast());
        assertLoginLeadsToSplash(a);
    }

    @Test
    public void webPageLoadsPolicyAndBackStepsThenLeaves() {
        WebActivity a = Robolectric.buildActivity(WebActivity.class).setup().get();
        ShadowWebView web = shadowOf((WebView) a.findViewById(R.id.privacy_agreement_webview));
        assertEquals("https://policy.example/file/privacy.html", web.getLastLoadedUrl().trim());
        // ShadowWebView does not track history, so canGoBack is set by hand. With history, back
        // must call goBack once and keep the activity open.
        web.setCanGoBack(true);
        back(a);
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(a.isFinishing());
        web.setCanGoBack(false);
        // Without history the goBack count stays at 1, and back finishes the activity instead.
        back(a);
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(a.isFinishing());
    }

    static void back(WebActivity a) {
        // Sends a full press, down then up, as a real key does, and then runs any work it posted.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }
}
