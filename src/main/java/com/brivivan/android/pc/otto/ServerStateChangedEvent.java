/*
 * An event carrying one ServiceState, set at construction and read back through getState.
 */
package com.brivivan.android.pc.otto;

import com.brivivan.android.pc.servers.ServerConfig.ServiceState;

public class ServerStateChangedEvent {
    private final ServiceState state;

    public ServerStateChangedEvent(ServiceState state) {
        this.state = state;
    }

    public final ServiceState getState() {
        return state;
    }
}
