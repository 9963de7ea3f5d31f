package com.brivivan.android.pc.servers;

/**
 * Settings and state of the servers the PC talks to. The ports come from the system properties
 * app.http.port and app.ws.port when they are set.
 */
public class ServerConfig {

    /**
     * The state of the servers that LocalService starts and stops.
     */
    public enum ServiceState {
        listening, stoping, stopped
    }

    private static final ServerConfig INSTANCE = new ServerConfig();

    /**
     * Null until the servers first change state.
     */
    public volatile ServiceState state;

    private volatile boolean serverEnabled;
    private volatile int httpPort = Integer.getInteger("app.http.port", 12580);
    private volatile int wsPort = Integer.getInteger("app.ws.port", 12581);

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public boolean isServerEnabled() {
        return serverEnabled;
    }

    public void setServerEnabled(boolean serverEnabled) {
        this.serverEnabled = serverEnabled;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getWsPort() {
        return wsPort;
    }

    public void setWsPort(int wsPort) {
        this.wsPort = wsPort;
    }
}
