/*
 * Opens the private SQLite database pc.db and gives the graph one shared AppCacheDao on it.
 */
package com.brivivan.android.pc;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.brivivan.db.AppCacheDao;

import dagger.Provides;

import de.greenrobot.dao.internal.DaoConfig;

import javax.inject.Singleton;

/**
 * The DAOs on the app's SQLite database.
 */
@dagger.Module(complete = false, library = true)
public class DBModule {

    public static final String DB_NAME = "pc.db";

    @Provides @Singleton AppCacheDao provideAppCacheDao(Context context) {
        SQLiteDatabase db = context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null);
        // The true argument creates the table only if it doesn't exist, so cached rows survive
        // each startup.
        AppCacheDao.createTable(db, true);
        return new AppCacheDao(new DaoConfig(db, AppCacheDao.class));
    }
}
