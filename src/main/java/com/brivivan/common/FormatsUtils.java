/*
 * Turns raw numbers into display text: byte counts are scaled by powers of 1024 and shown with two
 * decimals, and epoch milliseconds become a date-time string in the device's default time zone.
 */
package com.brivivan.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FormatsUtils {

    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * A byte count for people: 512 gives "512 B", 1536 gives "1.50 KB".
     */
    public static String formatFileSize(Long size) {
        if (size == null || size < 1024) {
            return (size == null ? 0 : size) + " B";
        }
        double value = size;
        int unit = 0;
        // Divides until the value drops under 1024 or the unit reaches TB, so 1536 stops at 1.5
        // and prints as 1.50 KB, and 2^50 stops at TB as 1024.00 TB.
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", value, UNITS[unit]);
    }

    /**
     * Milliseconds since the epoch as "yyyy-MM-dd HH:mm:ss"; "" when unknown.
     */
    public static String formateDate(Long millis) {
        if (millis == null) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }
}
