/*
 * Supplies the application object as the graph's Context and that application's package manager as
 * PackageManager, both taken from the MyApplication given to the constructor.
 */
package com.brivivan.android.pc;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;

import dagger.Provides;

/**
 * The application and its package manager.
 */
@dagger.Module(injects = MyApplication_.class, complete = false, library = true)
public class AppModule {

    private final MyApplication application;

    /**
     * The handler argument is not kept.
     */
    public AppModule(MyApplication application, Handler handler) {
        this.application = application;
    }

    @Provides Context provideContext() {
        return application;
    }

    @Provides PackageManager providePackageManager() {
        return application.getPackageManager();
    }
}
