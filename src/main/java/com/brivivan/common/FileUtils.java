package com.brivivan.common;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class FileUtils {

    /**
     * The PC sends file paths URL-encoded; this gives the path on the phone.
     */
    public static String netPathToLocalPath(String netPath) {
        if (netPath == null) {
            return null;
        }
        try {
            return URLDecoder.decode(netPath, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return netPath;
        }
    }
}
