/*
 * Builds one AppCache record for an installed package from its PackageInfo, filling in name,
 * version, APK path, size, modification time, readability, a system flag and an external-storage
 * flag. buildAppCache is static and reads only the PackageManager and the APK file on disk. Its
 * private helpers supply the SDK level, the version name and the file length.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.brivivan.db.AppCache;

import java.io.File;

import javax.inject.Inject;

public class ApkCacheHelper {
	
	/**
	 * Empty injectable constructor so the object graph can supply an instance; every method here
	 * is static.
	 */
	@Inject
	public ApkCacheHelper() {
		
	}

	public static AppCache buildAppCache(PackageManager pm, PackageInfo pi) {

		AppCache item = new AppCache();
		item.setPackageId(pi.packageName);
		// If the label fails to load, the name becomes an empty string and the record is still
		// built.
		try {
			item.setName(pi.applicationInfo.loadLabel(pm).toString());
		} catch (Exception e) {
			e.printStackTrace();
			item.setName("");
		}
		
		item.setVersionCode(pi.versionCode);
		// The version name comes from a second lookup by package name, so it stays "" when the
		// name is empty or the package is no longer found.
		item.setVersionName(getVersionName(pm, pi.packageName));
		item.setApkPath(pi.applicationInfo.sourceDir);
		
		File apkFile = new File(pi.applicationInfo.sourceDir);
		item.setSize(getApkSize(pi));
		item.setDate(apkFile.lastModified());
		item.setReadable(apkFile.canRead());
		
		// The record counts as non-system only when neither flag is set; for example, a
		// preinstalled app that was later updated still counts as system.
		if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0
				&& (pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
			item.setSystem(false);
		} else {
			item.setSystem(true);
		}
		
		if (getSdkVersion() > 7) {
			boolean isMovable = (pi.applicationInfo.flags & ApplicationInfo.FLAG_EXTERNAL_STORAGE) != 0;
			item.setOnExternalStorage(isMovable);
		} else {
			// older platforms have no external storage flag, so check the apk path
			boolean isMovable = !TextUtils.isEmpty(item.getApkPath())
					&& item.getApkPath().contains("/sdcard/");
			item.setOnExternalStorage(isMovable);
		}
		return item;
	}
	
	/**
	 * Parses the older string SDK field; a non-numeric value yields 0, which sends buildAppCache
	 * down the path-based branch.
	 */
	private static int getSdkVersion() {
		int version = 0;
		try {
			version = Integer.parseInt(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		return version;
	}
	
	private static String getVersionName(PackageManager pm, String packageName) {
	    String versionName = "";
		try {
			if (!TextUtils.isEmpty(packageName)) {
				versionName = pm.getPackageInfo(packageName, 0).versionName;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;
	}	 
	
	/**
	 * File.length returns 0 when the path does not exist or cannot be read.
	 */
	private static long getApkSize(PackageInfo pi) {
		String apkPath = pi.applicationInfo.sourceDir;
		return new File(apkPath).length();
	}

}
