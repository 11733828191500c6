/*
 * Application subclass that stores itself in a static field during onCreate so that getInstance
 * can return it. Before that, getInstance returns null.
 */
package com.unity3d.player.interfaces.activity;

import android.app.Application;

public class AptApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        mApp = this;
    }

    public static AptApplication getInstance() {
        return mApp;
    }

    private static AptApplication mApp;
}
