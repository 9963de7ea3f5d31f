package com.brivivan.common;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.io.IOUtils;

/**
 * The app's resources.
 */
public final class Res {

    /**
     * Reads the app's raw resources.
     */
    public static final class Raw {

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
}
