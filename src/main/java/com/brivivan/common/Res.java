package com.brivivan.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * Reads the app's raw resources.
 */
public class Res$Raw {

    /**
     * The bytes of a raw resource, or null when it can't be read.
     */
    public static byte[] read(Context context, int resId) {
        InputStream in = null;
        try {
            in = context.getResources().openRawResource(resId);
            return IOUtils.toByteArray(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            IOUtils.closeQuietly(in);
        }
    }
}
