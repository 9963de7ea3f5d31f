/*
 * Runs a NanoHTTPD server and routes its requests through serve. start and stop are synchronized,
 * and start stops any running server first, so at most one instance listens.
 */
package com.brivivan.android.pc.servers.http;

import android.content.Context;

import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.servers.http.handlers.Appv2Handler;
import com.brivivan.android.pc.services.LocalService;
import com.brivivan.server.http.handlers.annotation.AnnotationHandler;
import com.brivivan.server.http.handlers.annotation.HMethod;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The HTTP server the PC calls, on ServerConfig's HTTP port. Each request is served by a fresh
 * instance of the handler whose {@link HMethod} path the request path starts with.
 */
@Singleton
public class HttpService {

    private static final Class<?>[] HANDLERS = {Appv2Handler.class};

    private final Context context;
    private final ServerConfig serverConfig;
    private NanoHTTPD server;

    @Inject
    public HttpService(Context context, ServerConfig serverConfig) {
        this.context = context;
        this.serverConfig = serverConfig;
    }

    /**
     * Listens on the configured port; throws when the port can't be bound.
     */
    public synchronized void start() throws IOException {
        // Frees the port held by a previous server so the new one can bind it.
        stop();
        NanoHTTPD httpd = new NanoHTTPD(serverConfig.getHttpPort()) {
            @Override
            public Response serve(IHTTPSession session) {
                return HttpService.this.serve(session);
            }
        };
        // Uses NanoHTTPD's standard socket read timeout; true makes the server threads daemons so
        // they don't keep the process alive.
        httpd.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        // Assigned only after start succeeds, so a failed bind leaves server null.
        server = httpd;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    Response serve(NanoHTTPD.IHTTPSession session) {
        String path = session.getUri();
        for (Class<?> type : HANDLERS) {
            // Paths match by prefix: a method with path /app also matches a request for
            // /app/list/1. The first match in getMethods order handles the request and ends the
            // search.
            for (Method method : type.getMethods()) {
                HMethod hMethod = method.getAnnotation(HMethod.class);
                if (hMethod == null || !path.startsWith(hMethod.path())) {
                    continue;
                }
                try {
                    AnnotationHandler handler = (AnnotationHandler) type.newInstance();
                    if (type.isAnnotationPresent(DaggerHandler.class)) {
                        // Fills the handler's @Inject fields; HttpServiceModule lists Appv2Handler
                        // as an entry point for this.
                        LocalService.getObjectGraph().inject(handler);
                    }
                    return handler.handle(context, session, method);
                } catch (Exception e) {
                    e.printStackTrace();
                    return NanoHTTPD.newFixedLengthResponse(Response.Status.INTERNAL_ERROR,
                            NanoHTTPD.MIME_PLAINTEXT, String.valueOf(e));
                }
            }
        }
        // Reached only when no annotated method's path is a prefix of the URI.
        return NanoHTTPD.newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not Found");
    }
}
