/*
 * Gathers device facts from Build, system services, /proc/cpuinfo and system properties: model,
 * available memory, processor, screen size, kernel, baseband, telephony identifiers, serial and
 * the installer's version. It can also post work to the main thread. Every method is static and
 * independent, with no shared state. Several lookups fall back to a Build value, null or 0 instead
 * of failing.
 */
package com.brivivan.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.commons.io.FileUtils;

public class OSUtils {

    /**
     * Keys are tried in this order over the whole file, so a Hardware line wins over a Processor
     * or model name line wherever each one appears.
     */
    private static final String[] CPU_NAME_KEYS = {"Hardware", "Processor", "model name"};

    /**
     * Runs the task later on the main thread.
     */
    public static void runInMainThread(Runnable task) {
        // A new main-looper Handler is made on each call. post returns at once, and the task runs
        // on a later pass of the main loop, even when the caller is already on the main thread.
        new Handler(Looper.getMainLooper()).post(task);
    }

    public static String getModelString() {
        return Build.MODEL;
    }

    /**
     * The memory available to apps, in bytes.
     */
    public static long getMemAvailable(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        return info.availMem;
    }

    /**
     * The processor's name from /proc/cpuinfo, or Build.HARDWARE when it names none.
     */
    public static String getOSProcessor() {
        try {
            // The whole file is read before any matching. An IOException skips straight to the
            // Build.HARDWARE fallback.
            List<String> lines = FileUtils.readLines(new File("/proc/cpuinfo"), StandardCharsets.UTF_8);
            for (String key : CPU_NAME_KEYS) {
                for (String line : lines) {
                    int colon = line.indexOf(':');
                    // The key is the text before the first colon, trimmed and matched exactly, so
                    // "Hardware\t: Qualcomm" yields "Qualcomm". A line whose colon is at index 0
                    // never matches.
                    if (colon > 0 && line.substring(0, colon).trim().equals(key)) {
                        return line.substring(colon + 1).trim();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Build.HARDWARE;
    }

    /**
     * The screen's size in pixels as "WxH".
     */
    public static String getResolution(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels + "x" + metrics.heightPixels;
    }

    public static String getOSKernel() {
        return System.getProperty("os.version");
    }

    public static String getOSBaseband() {
        return Build.getRadioVersion();
    }

    /**
     * {operator, IMSI, IMEI}; an entry is null where the phone refuses it.
     */
    @SuppressWarnings("deprecation")
    public static String[] getTelInfo(Context context) {
        // All three entries stay null when no TelephonyManager is available.
        String[] info = new String[3];
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm == null) {
            return info;
        }
        info[0] = tm.getNetworkOperatorName();
        // Each identifier is caught on its own, so a refused IMSI still lets the IMEI be read.
        try {
            info[1] = tm.getSubscriberId();
        } catch (SecurityException e) {
            info[1] = null;
        }
        try {
            info[2] = tm.getDeviceId();
        } catch (SecurityException e) {
            info[2] = null;
        }
        return info;
    }

    @SuppressWarnings("deprecation")
    public static String getPhoneSerialNum() {
        return Build.SERIAL;
    }

    /**
     * The version code of the package that installed this app, 0 when there is none.
     */
    @SuppressWarnings("deprecation")
    public static int getVersion(Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            // This gives the version code of the installer package, not of this app. A sideloaded
            // app with no recorded installer gives 0, and so does any lookup failure.
            String installer = pm.getInstallerPackageName(context.getPackageName());
            return installer == null ? 0 : pm.getPackageInfo(installer, 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }
}
