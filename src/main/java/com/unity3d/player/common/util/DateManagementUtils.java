/*
 * Date rules for the ad gates. Days are counted from the app's first run, kept on the device.
 * Network time is the Date header of a response from NETWORK_TIME_URL, read in China's time zone;
 * when it cannot be had, the network checks answer false. Call the network checks off the main
 * thread.
 */
package com.unity3d.player.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.unity3d.player.interfaces.activity.AptApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class DateManagementUtils {
    private static final String TAG = "uuuuuuuuuuuuuuuuuuuuuuuu";
    public static final String PREFS_NAME = "DateManagement";
    public static final String KEY_FIRST_RUN = "first_run_time";
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    /** Settings: where network time comes from, and the point isNetworkTimeAfter compares with. */
    public static String NETWORK_TIME_URL = "https://www.baidu.com";
    public static String AD_START_TIME = "2026-01-01 00:00:00";

    public static boolean isTimeAfterNDaysExceeded(int days) {
        SharedPreferences prefs = AptApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        long now = System.currentTimeMillis();
        long firstRun = prefs.getLong(KEY_FIRST_RUN, 0);
        if (firstRun == 0) {
            firstRun = now;
            prefs.edit().putLong(KEY_FIRST_RUN, firstRun).apply();
        }
        return now - firstRun >= days * 24L * 60 * 60 * 1000;
    }

    public static boolean isNetworkTimeAfter() {
        long networkTime = getNetworkTime();
        if (networkTime == 0) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        format.setTimeZone(CHINA);
        try {
            return networkTime > format.parse(AD_START_TIME).getTime();
        } catch (ParseException e) {
            Log.e(TAG, "isNetworkTimeAfter: bad AD_START_TIME " + AD_START_TIME);
            return false;
        }
    }

    public static boolean isNetworkTimeWeekend() {
        long networkTime = getNetworkTime();
        if (networkTime == 0) {
            return false;
        }
        Calendar calendar = Calendar.getInstance(CHINA);
        calendar.setTimeInMillis(networkTime);
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        return day == Calendar.SATURDAY || day == Calendar.SUNDAY;
    }

    /** Milliseconds since 1970 by the network, or 0 when it cannot be had. */
    private static long getNetworkTime() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(NETWORK_TIME_URL).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            connection.connect();
            return connection.getDate();
        } catch (Exception e) {
            Log.e(TAG, "getNetworkTime: " + e);
            return 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
