/*
 * Tracks whether the installed-app cache is filled, moving through uncached, caching and cached,
 * and saves the cached state in preferences. restoreState reloads the saved state and drops back
 * to uncached when the stored row count differs from the number of installed packages.
 * startCaching then launches the lazily created cache thread at most once per state cycle.
 * getAppIcon separately turns a package's icon into bytes.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.brivivan.common.OSUtils;
import com.brivivan.common.Pref;
import com.brivivan.db.AppCacheDao;
import com.brivivan.media.image.ImageUtils;

import dagger.Lazy;

import de.greenrobot.dao.query.QueryBuilder;

import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.log4j.Logger;

/**
 * cache管理器
 *
 */
@Singleton
public class ApkCacheManager {
	
	@Inject
	Context context;
	@Inject
	PackageManager packageManager;
	@Inject
	AppCacheDao cacheDao;
	@Inject
	ApkCacheHelper cacheHelper;
	@Inject
	Lazy<ApkCacheThread> cacheThread;
	
	/**
	 * cache状态
	 */
	public static final int STATE_UNCACHED = 1;
	public static final int STATE_CACHING = 2;
	public static final int STATE_CACHED = 3;
	
	/**
	 * Preference key that markCacheComplete writes and restoreState reads back.
	 */
	public static final String CACHE_STATE_KEY = "cache_state";
	
	public static Logger logger = Logger.getLogger("ApkCacheManager");
	
	/**
	 * Only markCacheComplete persists this field, so the caching and uncached states are never
	 * written to preferences.
	 */
	int state = STATE_UNCACHED;

	public final boolean isCacheDone() {
		return state == STATE_CACHED;
	}

	private boolean isCaching() {
		return state == STATE_CACHING;
	}
	
	/**
	 * 标记为正在cache中，不用重复执行
	 */
	private void setCaching() {
		state = STATE_CACHING;
	}

	/**
	 * 标记为已经完成cache
	 */
	public final void markCacheComplete() {
		state = STATE_CACHED;
		// The preference write is posted to the main thread, and the runnable reads state when it
		// runs, not when it is posted.
		OSUtils.runInMainThread(new Runnable() {

			@Override
			public void run() {
				Pref.iSaveInt(CACHE_STATE_KEY, context, state);
			}
		});

	}
	
	/**
	 * cache为未完成状态
	 */
	private void resetState() {
		state = STATE_UNCACHED;
	}

	/**
	 * 获取cache状态
	 */
	public final int getState() {
		return state;
	}
	
	private ApkCacheThread getCacheThread() {
		return cacheThread.get();
	}
	
	/**
	 * 初始化状态，根据是否有更新
	 */
	public final void restoreState() {
		// A missing preference defaults to uncached.
		state = Pref.iGetInt(CACHE_STATE_KEY, context, STATE_UNCACHED);
		List<PackageInfo> list = packageManager.getInstalledPackages(0);
		long count = QueryBuilder.internalCreate(cacheDao).buildCount().count();
		// Counts decide the state: for example, 120 stored rows against 121 installed packages
		// resets to uncached, while equal counts keep the saved state.
		if(count != list.size()){
			resetState();
		}else{
			Iterator<PackageInfo> iterator = list.iterator();
	        while(iterator.hasNext()) { 
	        	PackageInfo pi = iterator.next();
	        	ApkCacheHelper.buildAppCache(packageManager, pi);
	        }
		}
	}
	
	public final void startCaching() {
		// Repeated calls do nothing while caching or after completion; the state becomes caching
		// before the thread starts, so a second call already sees it.
		if (!isCacheDone() && !isCaching()) {
			setCaching();
			logger.info("startCaching");
			getCacheThread().start();
		}
	}
	
	/**
	 * 根据包名有放回App图标
	 */
	public final byte[] getAppIcon(String packageName) {
		// Returns null when the package is not found or has no icon.
		byte[] iconData = null;
		try {
			Drawable icon = packageManager.getApplicationIcon(packageName);
			if (icon != null) {
				iconData = ImageUtils.drawableToBytes(icon);
			} 
		} catch (PackageManager.NameNotFoundException e) {
			logger.info("App: " + packageName + "is not exit.");
		}
		return iconData;
	}

}
