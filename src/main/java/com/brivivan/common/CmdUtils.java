package com.brivivan.common;

import java.io.File;

public class CmdUtils {

    private static final String[] BIN_DIRS = {
            "/system/bin/", "/system/xbin/", "/system/sbin/", "/sbin/", "/vendor/bin/"
    };

    /**
     * True when an su binary stands in one of the system's bin folders.
     */
    public static boolean hasRoot() {
        for (String dir : BIN_DIRS) {
            if (new File(dir + "su").exists()) {
                return true;
            }
        }
        return false;
    }
}
