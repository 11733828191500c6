/*
 * Tests loadingActivity under Robolectric with the main looper's clock driven by hand. The
 * expected sequence is a single splash child first, then a consent panel added as a second child
 * 100 ms later, with a policy link that opens a browser view intent. Exit removes the panel, and
 * the game activity opens after 1100 ms but by 1200 ms. Static helpers show policy dialogs filled
 * from asset files. A log-in dialog opens the game a second after confirm and stays put after
 * cancel. isLoggedIn and consentPanel are static, so each test resets isLoggedIn first.
 */
package com.unity3d.player.interfaces.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;
import com.jq.csjjzm.tkjcg.R;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {
    private loadingActivity a;
    private ViewGroup content;

    @Before
    public void start() {
        // The static flag would otherwise carry a previous test's log-in into this one. It is
        // reset before the activity is built, since the build may read it.
        loadingActivity.isLoggedIn = false;
        a = Robolectric.buildActivity(loadingActivity.class).setup().get();
        content = a.findViewById(android.R.id.content);
    }

    private void idle(long ms) {
        // Advances the paused main looper's clock by ms and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private void assertGameOpened() {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(AdsUnityPlayerActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashThenPanelPolicyLinkAndAgreeOpensGame() {
        // Before any time passes, only the splash view is in the content, and the panel's link
        // does not exist yet.
        assertEquals(1, content.getChildCount());
        assertNull(a.findViewById(R.id.tv_xieyi1));
        idle(100);
        assertEquals(2, content.getChildCount());
        // The panel shown must be the same object the class exposes statically.
        assertSame(loadingActivity.consentPanel, content.getChildAt(1));

        a.findViewById(R.id.tv_xieyi1).performClick();
        Intent v = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, v.getAction());
        assertEquals("https://notes.example/s/privacy", v.getDataString());

        // Exit must take the panel out straight away, leaving only the splash view.
        a.findViewById(R.id.exit).performClick();
        assertEquals(1, content.getChildCount());
        // At 1100 ms after exit nothing may be started; the next 100 ms must open the game. This
        // pins the delay between 1100 and 1200 ms.
        idle(1100);
        assertNull(shadowOf(a).getNextStartedActivity());
        idle(100);
        assertGameOpened();
    }

    private static String file(String n) throws Exception {
        StringBuilder sb = new StringBuilder();
        // Reads from the source tree relative to the working directory. Each line gets a trailing
        // newline, the last one included, so the dialog text has to match that exactly.
        for (String l : Files.readAllLines(Paths.get("src/main/assets", n))) sb.append(l).append('\n');
        return sb.toString();
    }

    private void assertDialog(String title, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(text, ((TextView) d.findViewById(R.id.tv_content)).getText().toString());
    }

    @Test
    public void assetDialogsShowFileTextAndMissingAssetIsNull() throws Exception {
        loadingActivity.showyszc();
        assertDialog("隐私政策", file("yszc.txt"));
        loadingActivity.showyhxy();
        assertDialog("用户服务协议", file("yhsyxy.txt"));
        assertFalse(file("yszc.txt").isEmpty());
        // A missing asset must give null rather than throw.
        assertNull(loadingActivity.readAssetText("no_such_file.txt"));
    }

    private void tapLogin(int button) {
        loadingActivity.initTap();
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // idle(0) runs only the tasks already due, so the dialog must be dismissed by the tap
        // itself and nothing may be started yet.
        d.getButton(button).performClick();
        idle(0);
        assertFalse(d.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The result of the tap is expected within the following second.
        idle(1000);
    }

    @Test
    public void tapLoginSuccessOpensGame() {
        tapLogin(DialogInterface.BUTTON_POSITIVE);
        assertTrue(loadingActivity.isLoggedIn);
        assertGameOpened();
    }

    @Test
    public void tapLoginCancelStaysHere() {
        tapLogin(DialogInterface.BUTTON_NEGATIVE);
        // Cancel must leave the user logged out, with the activity open and nothing started.
        assertFalse(loadingActivity.isLoggedIn);
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
    }
}
