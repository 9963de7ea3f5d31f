package com.brivivan.android.pc.servers.http.handlers.apk;

/**
 * The installed-apps cache's entry points: the package receiver, which the system creates.
 */
@dagger.Module(injects = AppPackageReceiver.class, complete = false, library = true)
public class ApkCacheModule {
}
