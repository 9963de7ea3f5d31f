package com.brivivan.android.pc.otto;

import com.brivivan.android.pc.servers.ServerConfig$ServiceState;

public class ServerStateChangedEvent {
    private final ServerConfig$ServiceState state;

    public ServerStateChangedEvent(ServerConfig$ServiceState state) {
        this.state = state;
    }

    public final ServerConfig$ServiceState getState() {
        return state;
    }
}
