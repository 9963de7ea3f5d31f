/*
 * Binds ServerConfig to HttpServiceModule.provideServerConfig, which returns the process-wide
 * instance, so everything injected with ServerConfig sees the same ports and state.
 */
package com.brivivan.android.pc.servers.http;

import com.brivivan.android.pc.servers.ServerConfig;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class HttpServiceModule$$ModuleAdapter$ProvideServerConfigProvidesAdapter
    extends ProvidesBinding<ServerConfig>
    implements Provider<ServerConfig> {
  private final HttpServiceModule module;

  public HttpServiceModule$$ModuleAdapter$ProvideServerConfigProvidesAdapter(HttpServiceModule module) {
    // Not marked singleton; the sharing comes from the module returning one static instance.
    super("com.brivivan.android.pc.servers.ServerConfig", false, "com.brivivan.android.pc.servers.http.HttpServiceModule", "provideServerConfig");
    this.module = module;
    setLibrary(true);
  }

  @Override public ServerConfig get() {
    return module.provideServerConfig();
  }
}
