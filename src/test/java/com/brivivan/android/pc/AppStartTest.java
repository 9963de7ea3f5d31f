/*
 * Checks under Robolectric that starting the application fills the package cache with one row per
 * installed package. It also checks that starting again still reports the cached state.
 */
package com.brivivan.android.pc;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;

import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;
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
        // Lets the first start's caching finish, so the two packages installed next can reach the
        // table only through the explicit onCreate below.
        TestSupport.awaitCache();
        TestSupport.install("com.example.one", "One", false, new byte[] {1});
        TestSupport.install("com.example.two", "Two", true, new byte[] {2});

        app.onCreate();
        TestSupport.awaitCache();
        assertEquals(app.getPackageManager().getInstalledPackages(0).size(),
                DatabaseUtils.queryNumEntries(TestSupport.cacheDb(), AppCacheDao.TABLENAME));

        // This second start is not awaited, so the state must already read as cached the moment
        // onCreate returns.
        app.onCreate();
        assertEquals(ApkCacheManager.STATE_CACHED, app.apkCacheManager.getState());
    }
}
