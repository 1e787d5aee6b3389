package com.quadeza.playa.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;

import com.quadeza.playa.application.PlayaApplication;

import java.util.Calendar;
import java.util.Locale;

/**
 * Small static helpers for network state, the current day, input checks and display formatting.
 */
public class Utility {

    /**
     * True when the active network is connected. Reading it needs the ACCESS_NETWORK_STATE
     * permission.
     */
    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) PlayaApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Today's Calendar.DAY_OF_WEEK: 1 for Sunday through 7 for Saturday.
     */
    public static int getCurrentDayId() {
        return Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
    }

    public static boolean isValidEmailAddress(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Whole amounts look the same as double ones, so 10 and 10.0 both give "10.00".
     */
    public static String formatNumber(int amount) {
        return formatNumber((double) amount);
    }

    /**
     * Two decimals with grouping in the default locale, e.g. 1234.5 gives "1,234.50".
     */
    public static String formatNumber(double amount) {
        return String.format(Locale.getDefault(), "%,.2f", amount);
    }

    /**
     * A plan validity in days, e.g. 1 gives "1 Day" and 30 gives "30 Days".
     */
    public static String formatDays(int days) {
        return days + (days == 1 ? " Day" : " Days");
    }

    /**
     * Converts dp to whole pixels with the app's display density.
     */
    public static int dpToPx(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                PlayaApplication.getInstance().getResources().getDisplayMetrics()));
    }
}
