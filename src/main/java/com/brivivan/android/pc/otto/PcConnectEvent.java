/*
 * Immutable event telling whether a PC connection is up or down.
 */
package com.brivivan.android.pc.otto;

public class PcConnectEvent {
    private boolean connected;


    public PcConnectEvent(boolean isPcConnect) {
        this.connected = isPcConnect;
    }

    public final boolean isConnected() {
        return connected;
    }
}
