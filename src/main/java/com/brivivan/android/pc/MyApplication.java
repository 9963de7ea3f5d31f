/*
 * Starts the app: it sets up the server code, builds the Dagger object graph from four modules,
 * injects its own fields and resumes APK caching. onCreate runs these steps in a fixed order:
 * server init, graph creation, self-injection, then restoring cache state and starting caching
 * only when it is not done yet. onTerminate releases the server setup through a new
 * ServerCustomIniter.
 */
package com.brivivan.android.pc;

import android.app.Application;
import android.os.Handler;

import com.brivivan.android.pc.servers.http.ServerCustomIniter;
import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;
import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheModule;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.androidannotations.annotations.EApplication;
import org.apache.log4j.Logger;

@EApplication
public class MyApplication extends Application {

    public static Logger logger = Logger.getLogger(MyApplication.class.getSimpleName());
    private ObjectGraph objectGraph;

    @Inject
    ApkCacheManager apkCacheManager;

    @Override
    public void onCreate() {
        super.onCreate();

        ServerCustomIniter serverCustomIniter = new ServerCustomIniter(MyApplication.this);
        serverCustomIniter.init();

        // Created in onCreate on the main thread, so it posts to the main looper; it is handed to
        // AppModule.
        Handler handler = new Handler();
        objectGraph = ObjectGraph.create(createModules(this, handler).toArray());
        // Must come before the cache calls below, since apkCacheManager stays null until this
        // injection.
        objectGraph.inject(this);

        apkCacheManager.restoreState();
        if (!apkCacheManager.isCacheDone()) {
            apkCacheManager.startCaching();
        }
    }

    private static List<Object> createModules(MyApplication app, Handler handler) {
        return Arrays.<Object>asList(
                new AppModule(app, handler),
                new DBModule(),
                new ApkCacheModule(),
                new BaseModule()
        );
    }

    /**
     * Returns null until onCreate has built the graph.
     */
    public final ObjectGraph getObjectGraph() {
        return objectGraph;
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        ServerCustomIniter serverCustomIniter = new ServerCustomIniter(MyApplication.this);
        serverCustomIniter.release();
    }

}
