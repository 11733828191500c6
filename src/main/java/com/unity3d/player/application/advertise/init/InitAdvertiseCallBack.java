/*
 * Called on the main thread once the vivo ad SDK has been initialised.
 */
package com.unity3d.player.application.advertise.init;

public interface InitAdvertiseCallBack {
    void onSuccessAds();
}
