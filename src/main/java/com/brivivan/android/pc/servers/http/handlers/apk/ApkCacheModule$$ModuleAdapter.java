/*
 * Describes ApkCacheModule to Dagger: AppPackageReceiver's members are its one entry point and it
 * adds no bindings, so whatever the receiver injects must come from other modules.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import dagger.internal.ModuleAdapter;

public final class ApkCacheModule$$ModuleAdapter extends ModuleAdapter<ApkCacheModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ApkCacheModule$$ModuleAdapter() {
    super(ApkCacheModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }
}
