package com.brivivan.android.pc.servers.event.observers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import com.brivivan.android.pc.servers.event.beans.BatteryEvent;
import com.brivivan.android.pc.services.LocalService;

/**
 * Keeps the battery level from each battery-changed broadcast and sends it to the PC.
 */
public class BatteryReceiver extends BroadcastReceiver {

    private static volatile int sBatteryLevel;

    /**
     * The last battery level seen, in percent.
     */
    public static int getBatteryLevel() {
        return sBatteryLevel;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        sBatteryLevel = scale > 0 ? level * 100 / scale : level;
        LocalService.dispatchEvent(new BatteryEvent(sBatteryLevel));
    }
}
