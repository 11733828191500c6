/*
 * Stand-in for the Unity engine's player view (the engine itself is not rebuilt). It shows a
 * plain placeholder where the game would render, follows the activity's lifecycle calls, and
 * UnitySendMessage logs and keeps each message the game would receive, as
 * "object/method/message".
 */
package com.unity3d.player;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer extends FrameLayout {
    public static final List<String> receivedMessages = new ArrayList<>();
    private boolean running;

    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(48, 48, 48));
        TextView label = new TextView(context);
        label.setText("Unity");
        label.setTextColor(Color.WHITE);
        label.setTextSize(32);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("UnityPlayer", "UnitySendMessage " + gameObject + "." + method + "(" + message + ")");
        synchronized (receivedMessages) {
            receivedMessages.add(gameObject + "/" + method + "/" + message);
        }
    }

    public void resume() {
        running = true;
    }

    public void pause() {
        running = false;
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d("UnityPlayer", "focus " + hasFocus + ", running " + running);
    }

    public void destroy() {
        running = false;
        removeAllViews();
    }
}
