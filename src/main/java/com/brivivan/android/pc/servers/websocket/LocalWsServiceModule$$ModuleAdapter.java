/*
 * Describes LocalWsServiceModule to Dagger: LocalWsService is its one entry point and it adds no
 * bindings, so LocalWsService's ServerConfig must come from another module such as
 * HttpServiceModule.
 */
package com.brivivan.android.pc.servers.websocket;

import dagger.internal.ModuleAdapter;

public final class LocalWsServiceModule$$ModuleAdapter extends ModuleAdapter<LocalWsServiceModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.servers.websocket.LocalWsService" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public LocalWsServiceModule$$ModuleAdapter() {
    super(LocalWsServiceModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }
}
