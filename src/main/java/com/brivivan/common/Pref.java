/*
 * Reads and writes int and long values by key in one private SharedPreferences file named "pref".
 * The Context is passed on each call rather than kept.
 */
package com.brivivan.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small values kept in the app's shared preferences.
 */
public class Pref {

    private static final String PREFS_NAME = "pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int iGetInt(String key, Context context, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static void iSaveInt(String key, Context context, int value) {
        // commit() writes synchronously on the calling thread before returning, so a read right
        // after sees the value. Its boolean success result is ignored.
        prefs(context).edit().putInt(key, value).commit();
    }

    public static long iGetLong(String key, Context context, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void iSaveLong(String key, Context context, long value) {
        prefs(context).edit().putLong(key, value).commit();
    }
}
