package com.brivivan.android.pc.servers.websocket;

/**
 * The WebSocket server, handed out by the graph as one instance.
 */
@dagger.Module(injects = LocalWsService.class, complete = false, library = true)
public class LocalWsServiceModule {
}
