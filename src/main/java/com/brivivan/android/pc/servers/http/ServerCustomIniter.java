package com.brivivan.android.pc.servers.http;

import android.content.Context;

import com.brivivan.android.pc.servers.ServerConfig;

/**
 * Turns the servers on for the life of the application.
 */
public class ServerCustomIniter {

    public ServerCustomIniter(Context context) {
    }

    public void init() {
        ServerConfig.getInstance().setServerEnabled(true);
    }

    public void release() {
        ServerConfig.getInstance().setServerEnabled(false);
    }
}
