/*
 * Stand-in for the vivo ad SDK's native express view: a plain placeholder block. Showing it on
 * screen reports onAdShow, a tap onAdClick, its "×" onAdClose.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.callback.MediaListener;

import standin.AdPlaceholder;

public class VivoNativeExpressView extends FrameLayout {
    private final UnifiedVivoNativeExpressAdListener listener;
    private MediaListener mediaListener;

    VivoNativeExpressView(Context context, int widthDp, UnifiedVivoNativeExpressAdListener listener) {
        super(context);
        this.listener = listener;
        addView(AdPlaceholder.create(context, Color.rgb(46, 125, 246), widthDp, widthDp * 9 / 16,
                v -> listener.onAdClick(this), v -> listener.onAdClose(this)));
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        listener.onAdShow(this);
    }

    public void destroy() {
        mediaListener = null;
        removeAllViews();
    }
}
