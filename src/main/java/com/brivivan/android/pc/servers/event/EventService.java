/*
 * Keeps one BatteryReceiver registered between start and stop, and forwards event text to the PC
 * through LocalWsService.broadcast. start and stop are synchronized and check the field, so
 * repeated calls never register twice or unregister a receiver that isn't there.
 */
package com.brivivan.android.pc.servers.event;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.brivivan.android.pc.servers.event.observers.BatteryReceiver;
import com.brivivan.android.pc.servers.websocket.LocalWsService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Watches the phone for events and sends them to the PC over the WebSocket server.
 */
@Singleton
public class EventService {

    private final Context context;
    private final LocalWsService wsService;
    private BatteryReceiver batteryReceiver;

    @Inject
    public EventService(Context context, LocalWsService wsService) {
        this.context = context;
        this.wsService = wsService;
    }

    public synchronized boolean start() {
        if (batteryReceiver == null) {
            batteryReceiver = new BatteryReceiver();
            context.registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // Always true; a second start skips registering.
        return true;
    }

    public synchronized void stop() {
        if (batteryReceiver != null) {
            context.unregisterReceiver(batteryReceiver);
            // Cleared so that a later start registers a new receiver.
            batteryReceiver = null;
        }
    }

    public void sendEvent(String text) {
        wsService.broadcast(text);
    }
}
