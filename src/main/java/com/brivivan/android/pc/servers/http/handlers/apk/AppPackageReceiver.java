/*
 * Keeps the AppCache table in step with package add and remove broadcasts and announces each
 * change on the event bus. onReceive injects its own dependencies, reads the package name from the
 * intent data and posts a general change event. For an added package, it builds a fresh record and
 * either updates the row with the same package id or inserts a new one. For a removed package, it
 * deletes rows by package id. The fields hold the context, package manager and package name of the
 * broadcast being handled.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.brivivan.android.pc.MyApplication;
import com.brivivan.android.pc.otto.AppPackageAddEvent;
import com.brivivan.android.pc.otto.AppPackageChangeEvent;
import com.brivivan.android.pc.otto.AppPackageRemoveEvent;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.brivivan.db.AppCache;
import com.brivivan.db.AppCacheDao;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class AppPackageReceiver extends BroadcastReceiver {

	public static Logger logger = Logger.getLogger("AppPackageReceiver");

	@Inject
	ApkCacheHelper cacheHelper;

	@Inject
	AppCacheDao cacheDao;

	protected Context context;

	protected PackageManager packageManager;

	protected String packageName;

	/**
	 * Starts empty; on each removal, any occurrence of the removed package name is stripped from
	 * it.
	 */
	String pendingRemoval = "";

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		this.context = context;
		this.packageManager = this.context.getPackageManager();
		// The application context must be MyApplication or the cast throws; injection runs on
		// every broadcast and fills cacheHelper and cacheDao before any database access below.
		MyApplication app = (MyApplication) context.getApplicationContext();
		app.getObjectGraph().inject(this);

		// Data looks like "package:com.example.app", and substring(8) skips the eight-character
		// prefix.
		String data = intent.getDataString();
		if (data == null || !data.contains("package:")) {
			return;
		}
		// strip the "package:" prefix
		this.packageName = data.substring(8);
		String action = intent.getAction();

		// Posted for every broadcast that carries package data, before the add or remove handling.
		EventBusProvider.getBus().post(new AppPackageChangeEvent());

		if ("android.intent.action.PACKAGE_ADDED".equals(action)) {

			try {
				// buildCacheForPackage returns null when the package is not found; any exception
				// from the writes below is caught and printed, and the add event is still posted.
				AppCache cache = buildCacheForPackage();
				List<AppCache> list = QueryBuilder.internalCreate(cacheDao)
						.where(AppCacheDao.Properties.PackageId.eq(packageName))
						.build().list();
				// Reusing the first matching row's id makes a reinstall or update rewrite that row
				// instead of adding a duplicate.
				if (list != null && list.size() > 0) {
					cache.setId(list.get(0).getId());
					cacheDao.update(cache);
				}else{
					cacheDao.insert(cache);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			EventBusProvider.getBus().post(new AppPackageAddEvent(packageName));
		} else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {

			if (!TextUtils.isEmpty(pendingRemoval)) {
				pendingRemoval = stripSubstring(pendingRemoval, packageName);
			}
			// Deletes every row with this package id without detaching entities already loaded in
			// the session.
			QueryBuilder.internalCreate(cacheDao)
					.where(AppCacheDao.Properties.PackageId.eq(packageName))
					.buildDelete().executeDeleteWithoutDetachingEntities();
			EventBusProvider.getBus().post(new AppPackageRemoveEvent(packageName));
		}
	}

	/**
	 * replaceAll treats subStr as a regular expression, so a dot matches any character; for
	 * example, stripping com.a from "com.a,com.b" gives ",com.b".
	 */
	private static String stripSubstring(String str, String subStr) {
		int index = str.indexOf(subStr);
		if (index != -1) {
			return str.replaceAll(subStr, "");
		}
		return str;
	}

	/**
	 * Uses the packageName field set by onReceive and returns null when the package manager cannot
	 * find it.
	 */
	private AppCache buildCacheForPackage() {
		AppCache app = null;
		try {
			PackageInfo pi = packageManager.getPackageInfo(packageName, 0);
			app = ApkCacheHelper.buildAppCache(packageManager, pi);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return app;
	}
	
	/**
	 * Same lookup-then-update-or-insert as the add branch of onReceive, keyed on the current
	 * packageName.
	 */
	private void addOrUpdateCache() {
		try {
			AppCache cache = buildCacheForPackage();
			List<AppCache> list = QueryBuilder.internalCreate(cacheDao)
					.where(AppCacheDao.Properties.PackageId.eq(packageName))
					.build().list();
			if (list != null && list.size() > 0) {
				cache.setId(list.get(0).getId());
				cacheDao.update(cache);
			}else{
				cacheDao.insert(cache);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes rows for the current packageName, as the removal branch of onReceive does.
	 */
	private void removeCache() {
		QueryBuilder.internalCreate(cacheDao)
				.where(AppCacheDao.Properties.PackageId.eq(packageName))
				.buildDelete().executeDeleteWithoutDetachingEntities();
	}
}
