/*
 * Keeps a small and a large device photo as files under a given directory, with bundled raw
 * resources as defaults. requestPhotos lets DevicePhotoHttpHandler fetch both photos, and a static
 * flag shared by all instances keeps two fetches from running at once. A timestamp saved in Pref
 * spaces fetches a day apart. fetchInBackground runs the same request on a fresh thread.
 */
package com.brivivan.android.pc.servers.http.handlers.beans;

import android.content.Context;

import com.brivivan.android.pc.R;
import com.brivivan.android.pc.requests.DevicePhotoHttpHandler;
import com.brivivan.common.Pref;
import com.brivivan.common.Res;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DevicePhoto {
	
	public static final String LAST_QUERY_KEY = "device_photo_last_query";
	/**
	 * Works out to 86,400,000 ms. The int product fits without overflow because it stays below
	 * 2^31.
	 */
	public static final long ONE_DAY_MILLIS = 1 * 24 * 60 * 60 * 1000;
	/**
	 * It is static, so the single-fetch rule holds across every DevicePhoto instance, not per
	 * object.
	 */
	private static final AtomicBoolean sQuerying = new AtomicBoolean(false);
	
    private Context context;
    
    private String directory;
    
    public DevicePhoto(Context context, String directory) {
        this.context = context;
        this.directory = directory;
    }
    
    public final String getSmallPhotoPath() {
    	return (directory + "/device_small_png");
    }
    
    public final String getLargePhotoPath() {
    	return (directory + "/device_large_jpg");
    }
    
    private boolean hasSmallPhoto() {
    	File file = new File(getSmallPhotoPath());
    	// A file that exists but is zero bytes counts as missing.
    	return (file.exists() && file.length() > 0);
    }
    
    private boolean hasLargePhoto() {
    	File file = new File(getLargePhotoPath());
    	return (file.exists() && file.length() > 0);
    }
    
    private void deletePhotos() {
    	new File(getSmallPhotoPath()).delete();
    	new File(getLargePhotoPath()).delete();
    }
    
    public final byte[] getDefaultSmallPhoto() {
    	return Res.Raw.read(context, R.raw.setup_device_small_default);
    }
    
    public final byte[] getDefaultLargePhoto() {
    	return Res.Raw.read(context, R.raw.setup_device_large_default);
    }
    
    // Queries the photos at most once a day and never twice at the same time
    public final void requestPhotos() {
    	// A quick exit that skips the Pref read while another fetch is running.
    	if (sQuerying.get()) {
    		return;
    	}
		// It defaults to -1 when no fetch has been recorded yet. currentTime minus -1 then goes
		// far past a day, so the first call always fetches.
		long lastQueryTime = Pref.iGetLong(LAST_QUERY_KEY, context, -1);
		long currentTime = System.currentTimeMillis();
		DevicePhotoHttpHandler devicePhotoHttp;
		// compareAndSet lets only one of two threads that both passed the check above fetch.
		if (currentTime - lastQueryTime >= ONE_DAY_MILLIS && sQuerying.compareAndSet(false, true)) {
			// The time is saved before fetching. If the fetch throws, no new attempt happens until
			// a day later.
			Pref.iSaveLong(LAST_QUERY_KEY, context, currentTime);
			try {
				devicePhotoHttp = new DevicePhotoHttpHandler(context, this);
				devicePhotoHttp.fetchSmallPhoto();
				devicePhotoHttp.fetchLargePhoto();
            } catch (Exception e) {
				e.printStackTrace();
            } finally {
    			// The flag is cleared in finally so that an exception cannot leave it stuck at
    			// true.
    			sQuerying.set(false);
            }
		}
    }
    
    public final void fetchInBackground() {
    	Thread fetchThread = new Thread() {
    		@Override
    		public void run() {
    			requestPhotos();
    		}
    	};
    	// Each call starts a new thread. Overlapping threads simply return early through the
    	// sQuerying checks.
    	fetchThread.start();
    }
}
