/*
 * Starts a java_websocket server on ServerConfig's WebSocket port and sends text to every open
 * socket. start blocks on a latch that either onStart or a server-level onError releases, so a
 * bind failure reaches the caller as an exception. The volatile field lets broadcast read the
 * server without the lock.
 */
package com.brivivan.android.pc.servers.websocket;

import com.brivivan.android.pc.servers.ServerConfig;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

/**
 * The WebSocket server that pushes events to the PC, on ServerConfig's WebSocket port.
 */
@Singleton
public class LocalWsService {

    private static final int START_TIMEOUT_SECONDS = 10;
    private static final int STOP_TIMEOUT_MILLIS = 1000;

    private final ServerConfig serverConfig;
    private volatile WebSocketServer server;

    @Inject
    public LocalWsService(ServerConfig serverConfig) {
        this.serverConfig = serverConfig;
    }

    /**
     * Returns once the server listens; throws when the port can't be bound.
     */
    public synchronized void start() throws Exception {
        stop();
        final CountDownLatch started = new CountDownLatch(1);
        // A one-element array, so the anonymous server can hand an exception back to start.
        final Exception[] failure = new Exception[1];
        WebSocketServer ws = new WebSocketServer(new InetSocketAddress(serverConfig.getWsPort())) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
                // A null connection means the error belongs to the server, such as a failed bind,
                // and not to one socket.
                if (conn == null) {
                    failure[0] = ex;
                    started.countDown();
                }
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        // Lets the port be bound again right after a previous server on it closed.
        ws.setReuseAddr(true);
        ws.start();
        // Fails if ten seconds pass with no onStart or if onError reported a failure; in either
        // case the half-started server is stopped.
        if (!started.await(START_TIMEOUT_SECONDS, TimeUnit.SECONDS) || failure[0] != null) {
            ws.stop(STOP_TIMEOUT_MILLIS);
            throw failure[0] != null ? failure[0] : new IOException("WebSocket server did not start");
        }
        // Set only after a good start, so broadcast never sees a server that didn't listen.
        server = ws;
    }

    public synchronized void stop() throws InterruptedException {
        if (server != null) {
            server.stop(STOP_TIMEOUT_MILLIS);
            server = null;
        }
    }

    /**
     * Sends the text to every open WebSocket.
     */
    public void broadcast(String text) {
        WebSocketServer ws = server;
        if (ws != null) {
            ws.broadcast(text);
        }
    }
}
