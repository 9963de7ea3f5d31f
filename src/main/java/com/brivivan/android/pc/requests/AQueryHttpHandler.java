/*
 * Base for handlers that fetch Jsonable data over HTTP with AQuery, offering a blocking GET that
 * caches responses on disk, a reader for that disk cache and a network check. A subclass can fetch
 * with httpGet or fall back to readCache for the stored copy of the same URL, and parse either
 * with the shared Gson.
 */
package com.brivivan.android.pc.requests;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.brivivan.common.Jsonable;

import java.io.File;
import java.util.HashMap;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

public abstract class AQueryHttpHandler<T extends Jsonable> implements HttpRequestHandler<T> {
    public static Logger logger = Logger.getLogger(AQueryHttpHandler.class.getSimpleName());

    protected Gson gson = new Gson();

    /**
     * 24 × 3600 × 1000 = 86,400,000, well within int range; usable as an expiry for httpGet.
     */
    public static final int ONE_DAY_MILLIS = 24 * 3600 * 1000;
    private static final int TIMEOUT_MILLIS = 120 * 1000;

    /**
     * aQuery.sync returns only after the request completes; the body is kept in AQuery's file
     * cache, not in memory, and reused until cacheTime milliseconds have passed.
     */
    protected static String httpGet(AQuery aQuery, String request, long cacheTime) throws Exception {
        logger.info("HttpRequest httpGet: request" + request);

        AjaxCallback<String> callback = new AjaxCallback<String>();
        callback
                .url(request)
                .type(String.class)
                .fileCache(true)
                .memCache(false)
                .expire(cacheTime);
        // Static setter, so the 120-second timeout becomes the default for every later
        // AjaxCallback, not just this one.
        AjaxCallback.setTimeout(TIMEOUT_MILLIS);
        aQuery.sync(callback);

        AjaxStatus status = callback.getStatus();
        // Any code other than 200 becomes an exception carrying that code.
        if (status.getCode() != 200) {
            throw new Exception("HttpRequest Error response code: " + status.getCode());
        }

        return callback.getResult();
    }

    private static String httpPost(AQuery aQuery, String request, HashMap<String,Object> params, long cacheTime) throws Exception {
        logger.info("HttpRequest httpPost:" + request);

        AjaxCallback<String> callback = new AjaxCallback<String>();
        callback
                .url(request)
                .type(String.class)
                .fileCache(true)
                .memCache(false)
                .params(params)
                .expire(cacheTime);
        aQuery.sync(callback);

        AjaxStatus status = callback.getStatus();
        if (status.getCode() != 200) {
            throw new Exception("HttpRequest Error response code: " + status.getCode());
        }

        String resp = callback.getResult();
        if (TextUtils.isEmpty(resp)) {
            throw new Exception("HttpRequest Empty response." + request);
        }
        logger.info("HttpRequest httpPost: " + resp);

        return resp;
    }

    protected static String readCache(AQuery aQuery, String request) throws Exception {
        // Looks up the file AQuery stored for this exact URL, so it finds only responses fetched
        // earlier with file caching on.
        File cache = aQuery.getCachedFile(request);
        if (cache != null && cache.exists()) {
            // commons-io reads the file with the platform default charset here.
            String content = FileUtils.readFileToString(cache);
            if (!TextUtils.isEmpty(content)) {
                return content;
            } else {
                throw new Exception("HttpRequest Empty cache for " + request);
            }
        } else {
            throw new Exception("HttpRequest Cache isn't exited for " + request);
        }
    }

    protected static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service means the network is treated as unavailable.
        if (cm == null) {
            return false;
        }

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable();
    }
}
