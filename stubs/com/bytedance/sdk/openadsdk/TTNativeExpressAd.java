/*
 * Stand-in for the Pangle ad SDK's template (express) ad. render hands back a placeholder of the
 * size asked for (onRenderSuccess), which reports onAdShow once on screen and onAdClicked on a
 * tap. Its "×" opens the dislike flow: the app's own dialog when one is set, else a plain list of
 * the reasons that reports onShow, then onSelected or onCancel. destroy releases the ad; taking its
 * view off screen is left to the app.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.Arrays;

import standin.AdPlaceholder;

public class TTNativeExpressAd {
    /** Interaction type of these placeholders: opens a page in the browser. */
    public static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context context;
    private final float width;
    private final float height;
    private final DislikeInfo dislikeInfo = new DislikeInfo(Arrays.asList(
            new FilterWord("不感兴趣"), new FilterWord("重复出现"), new FilterWord("内容质量差")));
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private View view;

    TTNativeExpressAd(Context context, float width, float height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeActivity = activity;
        dislikeCallback = callback;
    }

    public void render() {
        if (width <= 0 || height <= 0) {
            listener.onRenderFail(null, "express view size not set", 107);
            return;
        }
        view = AdPlaceholder.create(context, Color.rgb(245, 124, 0), (int) width, (int) height,
                v -> listener.onAdClicked(v, getInteractionType()), v -> showDislike());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                listener.onAdShow(v, getInteractionType());
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        listener.onRenderSuccess(view, width, height);
    }

    private void showDislike() {
        if (dislikeDialog != null) {
            dislikeDialog.show();
            return;
        }
        if (dislikeCallback == null) {
            return;
        }
        String[] names = dislikeInfo.getFilterWords().stream().map(FilterWord::getName).toArray(String[]::new);
        TTAdDislike.DislikeInteractionCallback callback = dislikeCallback;
        new AlertDialog.Builder(dislikeActivity)
                .setItems(names, (dialog, which) -> callback.onSelected(which, names[which], false))
                .setOnCancelListener(dialog -> callback.onCancel())
                .show();
        callback.onShow();
    }

    public void destroy() {
        view = null;
    }
}
