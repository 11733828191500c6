/*
 * Startup gate that asks for privacy-policy consent before it starts a login flow. onCreate
 * inflates the layout, clears padding and margins on the content root, and builds the login job
 * and a single-thread scheduler. It then reads a stored consent flag from SharedPreferences. If
 * the flag is set, it shows a toast and schedules the login at once. Otherwise it shows a dialog
 * that cannot be cancelled: the agree button stores the flag and schedules the same login, the
 * exit button finishes the activity, and the highlighted title in the message opens the web page
 * activity.
 */
package com.unity3d.player.infrastructure.protocol;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.unity3d.player.R;
import com.unity3d.player.domain.BaseActivity;
import com.unity3d.player.job.LoginGameJob;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class StartActivity extends BaseActivity {
    /**
     * These name the SharedPreferences file and key that hold the consent flag.
     * savePrivacyAgreement writes true here, and checkPrivacyStatus reads it with false as the
     * default.
     */
    public static final String PREFS_NAME = "PrivacyConfig";
    public static final String KEY_IS_AGREED = "is_privacy_agreed";
    /**
     * This is the delay in milliseconds before showLogin runs on the scheduler thread.
     */
    public static final long LoginDelay = 1200;

    /**
     * The activity itself, used as the Context for toasts, dialogs and the login job, and cast
     * back to Activity on exit.
     */
    private final Context context = this;
    private LoginGameJob vivoLoginJob;
    private ScheduledExecutorService scheduler;

    private void inItView(){
        checkPrivacyStatus();
    }

    /**
     * A missing key counts as not agreed, so a first launch always reaches the dialog.
     */
    private void checkPrivacyStatus() {
        SharedPreferences prefs = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        boolean isAgreed = prefs.getBoolean(KEY_IS_AGREED, false);

        if (isAgreed) {
            Toast.makeText(context, "隐私政策已确认", Toast.LENGTH_LONG).show();
            clickAgreeButton();
            return;
        }

        showPrivacyAgreementDialog();
    }

    private void clickAgreeButton(){
        // showLogin runs on the scheduler's worker thread, not the main thread, 1200 ms after this
        // call.
        scheduler.schedule(() -> {
                    vivoLoginJob.showLogin();
                }
                , LoginDelay, TimeUnit.MILLISECONDS);
    }

    private void clickExitButton(){
        ((Activity) context).finish();
    }

    private void clickPrivacyAgreement(){
        Intent intent = new Intent(this, WebActivity.class);
        context.startActivity(intent);
    }

    private void inItStyle() {
        setViewSpace();
    }

    /**
     * Creates the job and scheduler that clickAgreeButton uses. Both must exist before
     * checkPrivacyStatus runs, which is why onCreate calls this before inItView.
     */
    private void inItData() {
        vivoLoginJob = new LoginGameJob(context);

        scheduler = Executors.newSingleThreadScheduledExecutor();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login already scheduled still runs; the worker thread ends after it.
        scheduler.shutdown();
    }



    private void showPrivacyAgreementDialog() {
        int themeColor = Color.parseColor("#1A73E8");
        int backgroundColor = Color.WHITE;
        String message = "欢迎使用！在您开始前请阅读并同意《隐私政策》。\n我们保护您的个人信息安全。";
        // This is the index of the opening bracket in message. Sixteen characters come before it,
        // so the span covers indices 16 up to 22, exclusive, with the six-character bracketed
        // title.
        int positionStart = 16;
        int positionEnd = positionStart + "《隐私政策》".length();


        TextView titleTextView = new TextView(context);
        titleTextView.setText("隐私政策");
        titleTextView.setTextSize(22);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setPadding(0, 80, 0, 20);
        titleTextView.setTextColor(themeColor);


        SpannableStringBuilder ssb = new SpannableStringBuilder(message);


        ssb.setSpan(new PrivacyClickableSpan(this, () -> { }, themeColor), positionStart, positionStart, 0);
        // Makes the bracketed title clickable. Taps reach clickPrivacyAgreement only because the
        // message view gets LinkMovementMethod after show.
        ssb.setSpan(new PrivacyClickableSpan(this, this::clickPrivacyAgreement, themeColor), positionStart, positionEnd, 0);

        // setCancelable(false) keeps back presses and outside touches from closing the dialog, so
        // the user must pick agree or exit.
        AlertDialog dialog = new MaterialAlertDialogBuilder(context)
                .setCustomTitle(titleTextView)
                .setMessage(ssb)
                .setCancelable(false)
                .setPositiveButton("同意并继续", (dialogInterface, which) -> {
                    // Stores consent before scheduling the login, so the next launch takes the
                    // toast path instead of showing the dialog.
                    savePrivacyAgreement();
                    clickAgreeButton();
                })
                .setNeutralButton("退出",
                        (dialogInterface, i) -> clickExitButton())
                .create();

        ShapeAppearanceModel shapeAppearanceModel = new ShapeAppearanceModel.Builder()
                .setAllCorners(CornerFamily.ROUNDED, 80)
                .build();
        MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        shapeDrawable.setFillColor(ColorStateList.valueOf(backgroundColor));
        // Replaces the window background with a white shape whose corners are rounded by 80
        // pixels.
        dialog.getWindow().setBackgroundDrawable(shapeDrawable);

        // The message view and the buttons exist only after show, so all the styling below must
        // follow this call.
        dialog.show();

        // If the dialog layout has no platform message view, the centering, link handling and text
        // styling are skipped.
        TextView tv = dialog.findViewById(android.R.id.message);
        if (tv != null) {
            tv.setGravity(Gravity.CENTER);
            tv.setMovementMethod(LinkMovementMethod
                    .getInstance());
            // A transparent highlight hides the press color that LinkMovementMethod would draw
            // behind the link.
            tv.setHighlightColor(Color.TRANSPARENT);
            tv.setLineSpacing(0, 1.3f);
            tv.setTextSize(15);
        }

        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(themeColor);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)
                .setTextColor(Color.LTGRAY);

    }

    private void savePrivacyAgreement() {
        getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
                .edit()
                .putBoolean(KEY_IS_AGREED, true)
                .apply();
    }

    /**
     * Zeroes padding and margins on the content root. It casts the root's layout params to
     * MarginLayoutParams to reset the margins.
     */
    private void setViewSpace(){
        ViewGroup contentView = findViewById(android.R.id.content);
        contentView.setPadding(0, 0, 0, 0);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        params.setMargins(0, 0, 0, 0);
        contentView.setLayoutParams(params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is set first so that inItStyle works on the content root after it has been
        // inflated.
        setContentView(R.layout.activity_health_advice);
        inItStyle();
        inItData();
        inItView();
    }
}
