/*
 * Asks a photo server where this device model's photos are, then downloads each photo into the
 * path DevicePhoto gives. photoUrls looks the answer up once per instance and keeps it, so both
 * fetch methods share one lookup. It uses the network when one is available and readCache
 * otherwise. A failed lookup returns null, which photoUrls turns into an exception.
 */
package com.brivivan.android.pc.requests;

import android.content.Context;
import android.net.Uri;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.brivivan.android.pc.servers.http.handlers.beans.DevicePhoto;
import com.brivivan.common.Jsonable;
import com.brivivan.common.OSUtils;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * Fetches this model's photos from the device-photo server, whose base URL is the system property
 * device.photo.server (this machine by default), and saves them to the DevicePhoto paths.
 */
public class DevicePhotoHttpHandler extends AQueryHttpHandler<DevicePhotoHttpHandler.PhotoUrls> {

    public static final String SERVER_URL_PROPERTY = "device.photo.server";
    private static final String DEFAULT_SERVER_URL = "http://localhost:12590";

    /**
     * The server's answer: where this model's photos are.
     */
    public static class PhotoUrls extends Jsonable {
        public String small;
        public String large;
    }

    private final Context context;
    private final DevicePhoto devicePhoto;
    private final AQuery aQuery;
    /**
     * Stays null until a lookup succeeds, so a failed lookup is tried again on the next call.
     */
    private PhotoUrls photoUrls;

    public DevicePhotoHttpHandler(Context context, DevicePhoto devicePhoto) {
        this.context = context;
        this.devicePhoto = devicePhoto;
        this.aQuery = new AQuery(context);
    }

    private static String photosRequest() {
        // Builds the base URL, then /photos?model= and the encoded model string, so spaces or
        // reserved characters in a model name don't break the query.
        return System.getProperty(SERVER_URL_PROPERTY, DEFAULT_SERVER_URL)
                + "/photos?model=" + Uri.encode(OSUtils.getModelString());
    }

    @Override
    public PhotoUrls fetchRemote() {
        try {
            // Any exception, from the request or from parsing the JSON, is logged and gives null.
            return gson.fromJson(httpGet(aQuery, photosRequest(), ONE_DAY_MILLIS), PhotoUrls.class);
        } catch (Exception e) {
            logger.info("fetchRemote: " + e.getMessage());
            return null;
        }
    }

    @Override
    public PhotoUrls fetchCached() {
        try {
            return gson.fromJson(readCache(aQuery, photosRequest()), PhotoUrls.class);
        } catch (Exception e) {
            logger.info("fetchCached: " + e.getMessage());
            return null;
        }
    }

    public void fetchSmallPhoto() throws Exception {
        download(photoUrls().small, devicePhoto.getSmallPhotoPath());
    }

    public void fetchLargePhoto() throws Exception {
        download(photoUrls().large, devicePhoto.getLargePhotoPath());
    }

    private PhotoUrls photoUrls() throws Exception {
        if (photoUrls == null) {
            // Uses the network whenever there is one, and the cached answer only when offline.
            photoUrls = isNetworkAvailable(context) ? fetchRemote() : fetchCached();
        }
        if (photoUrls == null) {
            throw new Exception("No device photos for " + OSUtils.getModelString());
        }
        return photoUrls;
    }

    private void download(String url, String path) throws Exception {
        AjaxCallback<byte[]> callback = new AjaxCallback<byte[]>();
        callback.url(url).type(byte[].class);
        aQuery.sync(callback);
        // A status other than 200, or no body, throws with the code and writes nothing; for
        // example, a 404 gives "Device photo error response code: 404".
        if (callback.getStatus().getCode() != 200 || callback.getResult() == null) {
            throw new Exception("Device photo error response code: " + callback.getStatus().getCode());
        }
        // Commons IO creates missing parent directories and overwrites any existing file.
        FileUtils.writeByteArrayToFile(new File(path), callback.getResult());
    }
}
