/*
 * Does its work in run on a thread named ApkCacheThread, with its three collaborators passed in
 * through the @Inject constructor.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.brivivan.db.AppCache;
import com.brivivan.db.AppCacheDao;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Fills the AppCache table with one row per installed package, then marks the cache complete.
 */
public class ApkCacheThread extends Thread {

    private final PackageManager packageManager;
    private final AppCacheDao cacheDao;
    private final ApkCacheManager cacheManager;

    @Inject
    public ApkCacheThread(PackageManager packageManager, AppCacheDao cacheDao, ApkCacheManager cacheManager) {
        super("ApkCacheThread");
        this.packageManager = packageManager;
        this.cacheDao = cacheDao;
        this.cacheManager = cacheManager;
    }

    @Override
    public void run() {
        // Flag 0 asks for basic package info only.
        List<PackageInfo> packages = packageManager.getInstalledPackages(0);
        List<AppCache> rows = new ArrayList<AppCache>(packages.size());
        for (PackageInfo pi : packages) {
            rows.add(ApkCacheHelper.buildAppCache(packageManager, pi));
        }
        // All rows are built before the table is cleared; because the old rows are all deleted,
        // removed packages drop out.
        cacheDao.deleteAll();
        // insertInTx writes every row in one transaction.
        cacheDao.insertInTx(rows);
        // Runs only after the insert returns; an exception above skips it and leaves the cache
        // unmarked.
        cacheManager.markCacheComplete();
    }
}
