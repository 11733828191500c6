/*
 * Gates a caller's Runnable behind date checks from DateManagementUtils (days elapsed, network
 * time past a set point, weekend or weekday) or behind per-code timing from TimeLimitUtils. The
 * date-based methods build a lambda that runs the check and posts the Runnable to a Handler on the
 * main Looper when it passes. The two combined methods apply the weekend check first and then hand
 * the Runnable to TimeLimitUtils.
 */
package com.unity3d.player.job;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.unity3d.player.common.util.DateManagementUtils;
import com.unity3d.player.common.util.TimeLimitUtils;

// 执行条件工具类
public class AdvertiseComplianceJob {

    private final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";

    // 1.广告时间是否在N天之后(N天后执行)
    public void dayLater(int days, Runnable runnable) {
        Log.d(TAG, "dayLater: ");
        // The lambda asks DateManagementUtils whether the given number of days has passed and
        // posts runnable to the main thread only when it has; with days equal to 0 the result
        // depends entirely on that helper.
        new Thread(() -> {
            if (DateManagementUtils.isTimeAfterNDaysExceeded(days)) {
                // 如果超过days天，则执行操作
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }).start();
    }

    // 2.判断网络时间是否在设定时间之后
    public void afterTime(Runnable runnable) {
        Log.d(TAG, "afterTime: ");
        new Thread(() -> {
            if (DateManagementUtils.isNetworkTimeAfter()) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }).start();
    }

    // 3.是否在周末(周末不允许执行)
    public void noWeek(Runnable runnable) {
        Log.d(TAG, "noWeek: ");
        new Thread(() -> {
            // This is the negation of the check in onWeek, so for one check result exactly one of
            // noWeek and onWeek would post its runnable.
            if (!DateManagementUtils.isNetworkTimeWeekend()) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }).start();
    }

    // 4.是否周末(只在周末执行)
    public void onWeek(Runnable runnable) {
        Log.d(TAG, "onWeek: ");
        new Thread(() -> {
            if (DateManagementUtils.isNetworkTimeWeekend()) {
                new Handler(Looper.getMainLooper()).post(runnable);
            }
        }).start();
    }


    // 5.按code每隔几秒执行一次
    public void secondsImplement(String code, int seconds, Runnable runnable) {
        Log.d(TAG, "secondsImplement: ");
        // Scheduling, repetition and any per-code bookkeeping are left entirely to TimeLimitUtils,
        // keyed by code and seconds.
        TimeLimitUtils.startPeriodicTask(code, seconds, runnable);
    }

    // 6.按code每隔几秒只能执行一次
    public void secondsLimit(String code, int seconds, Runnable runnable) {
        Log.d(TAG, "secondsLimit: ");
        TimeLimitUtils.executeOnceInSeconds(code, seconds, runnable);
    }

    // 7.是否是周末,并且每隔几秒执行一次
    public void onWeekSecondsImplement(String code, int seconds, Runnable runnable) {
        Log.d(TAG, "onWeekSecondsImplement: ");
        new Thread(() -> {
            if (DateManagementUtils.isNetworkTimeWeekend()) {
                // The TimeLimitUtils call sits inside the posted lambda, so the weekend test runs
                // first and the periodic task is started from the main thread only after the test
                // passes.
                new Handler(Looper.getMainLooper()).post(
                        () -> TimeLimitUtils.startPeriodicTask(code, seconds, runnable)
                );
            }
        }).start();
    }
    // 8.是否是周末，并且每隔几秒只能执行一次
    public void onWeekSecondsLimit(String code, int seconds, Runnable runnable) {
        Log.d(TAG, "onWeekSecondsLimit: ");
        new Thread(() -> {
            if (DateManagementUtils.isNetworkTimeWeekend()) {
                // Same ordering as onWeekSecondsImplement, but the main-thread call goes to the
                // once-per-interval limiter instead of the periodic starter.
                new Handler(Looper.getMainLooper()).post(
                        () -> TimeLimitUtils.executeOnceInSeconds(code, seconds, runnable)
                );
            }
        }).start();
    }



}
