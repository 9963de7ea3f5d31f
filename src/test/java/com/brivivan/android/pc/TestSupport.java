package com.brivivan.android.pc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;
import com.brivivan.android.pc.services.LocalService;
import com.brivivan.common.Pref;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Waiting as the app's main thread runs, and packages installed through the package manager. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 10000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the app's cache of installed packages is complete. */
    public static void awaitCache() throws InterruptedException {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        await("cache", () -> app.apkCacheManager.isCacheDone()
                && Pref.iGetInt(ApkCacheManager.CACHE_STATE_KEY, app, 0) == ApkCacheManager.STATE_CACHED);
    }

    /** The app's cache database. */
    public static SQLiteDatabase cacheDb() {
        return RuntimeEnvironment.getApplication().openOrCreateDatabase(DBModule.DB_NAME, Context.MODE_PRIVATE, null);
    }

    /** Starts LocalService with the action, as the PC does, and waits until it has handled it. */
    public static void send(String action) throws InterruptedException {
        LocalService service = Robolectric.buildService(LocalService.class, new Intent(action))
                .create().startCommand(0, 1).get();
        await(action, () -> shadowOf(service).isStoppedBySelf());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Stops what an earlier test left, as the end of a process would: LocalService keeps its graph,
     * bound to that test's application, until a stop from a running state clears it.
     */
    public static void resetServers() throws InterruptedException {
        ServerConfig.getInstance().state = null;
        send(LocalService.ACTION_STOP_ALL);
    }

    /** Starts the servers on free ports, from the state a new process has. */
    public static void startServers() throws Exception {
        ServerConfig config = ServerConfig.getInstance();
        config.state = null;
        config.setHttpPort(freePort());
        config.setWsPort(freePort());
        send(LocalService.ACTION_START_ALL);
    }

    public static int freePort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Installs a package whose APK is a real file holding {@code apkBytes}. */
    public static PackageInfo install(String packageName, String label, boolean system, byte[] apkBytes)
            throws IOException {
        File apk = File.createTempFile(packageName, ".apk");
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write(apkBytes);
        }
        PackageInfo pi = new PackageInfo();
        pi.packageName = packageName;
        pi.versionCode = 7;
        pi.versionName = "1.7";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = packageName;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.applicationInfo.flags = system ? ApplicationInfo.FLAG_SYSTEM : 0;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(pi);
        return pi;
    }
}
