package com.brivivan.android.pc.servers.http;

import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.servers.http.handlers.Appv2Handler;
import com.brivivan.android.pc.services.LocalService;

import dagger.Provides;

/**
 * The server settings, LocalService and the HTTP handlers that take their fields from the graph.
 */
@dagger.Module(injects = {LocalService.class, Appv2Handler.class}, complete = false, library = true)
public class HttpServiceModule {

    @Provides ServerConfig provideServerConfig() {
        return ServerConfig.getInstance();
    }
}
