/*
 * Describes HttpServiceModule to Dagger. LocalService and Appv2Handler are its entry points, which
 * lets HttpService inject a fresh Appv2Handler at request time, and getBindings adds the
 * ServerConfig binding.
 */
package com.brivivan.android.pc.servers.http;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class HttpServiceModule$$ModuleAdapter extends ModuleAdapter<HttpServiceModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.services.LocalService", "members/com.brivivan.android.pc.servers.http.handlers.Appv2Handler" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public HttpServiceModule$$ModuleAdapter() {
    // Incomplete, since its entry points can need bindings from other modules, and a library, so
    // an unused binding is no error.
    super(HttpServiceModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, HttpServiceModule module) {
    map.contributeProvidesBinding("com.brivivan.android.pc.servers.ServerConfig", new HttpServiceModule$$ModuleAdapter$ProvideServerConfigProvidesAdapter(module));
  }
}
