package com.brivivan.android.pc.servers;

/**
 * The state of the servers that LocalService starts and stops.
 */
public enum ServerConfig$ServiceState {
    listening, stoping, stopped
}
