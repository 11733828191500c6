/*
 * The game's targets for a reward video's events: each is the object, method and message that
 * UnityPlayer.UnitySendMessage gets. An event whose target is unset is not sent.
 */
package com.unity3d.player.application.advertise.video;

import com.unity3d.player.UnityPlayer;

public class VideoUnityParameter {
    private String[] onAdFailed;
    private String[] onAdClose;
    private String[] onRewardVerify;

    public void setOnAdFailed(String object, String method, String message) {
        onAdFailed = new String[]{object, method, message};
    }

    public void setOnAdClose(String object, String method, String message) {
        onAdClose = new String[]{object, method, message};
    }

    public void setOnRewardVerify(String... methodInfo) {
        onRewardVerify = methodInfo;
    }

    void sendAdFailed() {
        send(onAdFailed);
    }

    void sendAdClose() {
        send(onAdClose);
    }

    void sendRewardVerify() {
        send(onRewardVerify);
    }

    // A target needs its object and method; a missing message is sent empty.
    private static void send(String[] target) {
        if (target == null || target.length < 2) {
            return;
        }
        UnityPlayer.UnitySendMessage(target[0], target[1], target.length > 2 ? target[2] : "");
    }
}
