/*
 * Starts the app in its host, Robolectric: finds the launcher activity through the package
 * manager, starts it and prints what shows. Run with: mvn -q test -Dtest=StartApp
 * Its name keeps it out of the default test run.
 */
package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Limiting the intent to this app's own package makes only its launcher activities match.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The first match is taken. If the app has no launcher activity, get(0) throws and the run
        // fails here.
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        // asSubclass throws ClassCastException when the launcher class is not an Activity.
        Class<? extends Activity> cls =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup drives the activity through create, start and resume and makes it visible.
        Activity activity = Robolectric.buildActivity(cls).setup().get();
        // Runs the tasks the activity posted to the main looper during startup. Dialogs or views
        // they add therefore show up in the printout.
        ShadowLooper.idleMainLooper();
        System.out.println("Started " + cls.getName());
        // Only the newest dialog is printed, and only while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("Activity views:");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * Walks the tree depth first and prints each visible TextView (buttons included) that has
     * text. All lines keep the same indent, so nesting is not shown.
     */
    private static void print(View view, String indent) {
        // A GONE or INVISIBLE view hides its whole subtree from the printout.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }
}
