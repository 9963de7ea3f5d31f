package com.brivivan.android.pc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;
import com.brivivan.common.Pref;
import com.brivivan.db.AppCacheDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startCachesEveryInstalledPackageOnceAndKeepsTheState() throws Exception {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        TestSupport.await("first cache", () -> app.apkCacheManager.isCacheDone());
        TestSupport.install("com.example.one", "One", false, new byte[] {1});
        TestSupport.install("com.example.two", "Two", true, new byte[] {2});

        app.onCreate();
        int installed = app.getPackageManager().getInstalledPackages(0).size();
        TestSupport.await("recache", () -> Pref.iGetInt(ApkCacheManager.CACHE_STATE_KEY, app, 0) == ApkCacheManager.STATE_CACHED
                && app.apkCacheManager.isCacheDone());
        SQLiteDatabase db = app.openOrCreateDatabase(DBModule.DB_NAME, Context.MODE_PRIVATE, null);
        assertEquals(installed, DatabaseUtils.queryNumEntries(db, AppCacheDao.TABLENAME));

        app.onCreate();
        assertEquals(ApkCacheManager.STATE_CACHED, app.apkCacheManager.getState());
    }
}
