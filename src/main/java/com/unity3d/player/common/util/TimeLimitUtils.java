/*
 * Per-code timing for the ad gates, on the main thread. startPeriodicTask runs a task now and then
 * every N seconds, one task per code; executeOnceInSeconds runs a task at most once per N seconds
 * per code.
 */
package com.unity3d.player.common.util;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TimeLimitUtils {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final Set<String> periodicCodes = new HashSet<>();
    private static final Map<String, Long> lastRunTimes = new HashMap<>();

    public static synchronized void startPeriodicTask(String code, int seconds, Runnable runnable) {
        if (!periodicCodes.add(code)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                runnable.run();
                handler.postDelayed(this, seconds * 1000L);
            }
        });
    }

    public static synchronized void executeOnceInSeconds(String code, int seconds, Runnable runnable) {
        long now = SystemClock.elapsedRealtime();
        Long last = lastRunTimes.get(code);
        if (last != null && now - last < seconds * 1000L) {
            return;
        }
        lastRunTimes.put(code, now);
        runnable.run();
    }
}
