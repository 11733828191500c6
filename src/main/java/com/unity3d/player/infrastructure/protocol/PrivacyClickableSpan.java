/*
 * Clickable text span that runs a supplied action when tapped and draws its text in the given
 * theme color, in fake bold and without the default link underline. The activity reference is
 * stored along with the color.
 */
package com.unity3d.player.infrastructure.protocol;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

class PrivacyClickableSpan extends ClickableSpan {


    final StartActivity activity;
    final int themeColor;
    private final Runnable action;

     PrivacyClickableSpan(StartActivity activity,Runnable action,int themeColor) {
        super();
        this.activity = activity;
        this.themeColor = themeColor;
        this.action = action;
    }

    @Override
    public void onClick(@NonNull View widget) {
        action.run();
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(themeColor);

        ds.setUnderlineText(false);

        ds.setFakeBoldText(true);
    }
}
