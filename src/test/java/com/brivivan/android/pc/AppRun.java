package com.brivivan.android.pc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.services.LocalService;
import com.brivivan.android.pc.ui.PcConnectActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric and serves the PC for -Dapp.run.seconds (the ports come from
 * -Dapp.http.port and -Dapp.ws.port). Its name keeps it out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Robolectric.buildActivity(PcConnectActivity_.class).setup();
        TestSupport.send(LocalService.ACTION_START_ALL);
        ServerConfig config = ServerConfig.getInstance();
        System.out.println("HTTP port: " + config.getHttpPort());
        System.out.println("WebSocket port: " + config.getWsPort());
        long end = System.currentTimeMillis() + 1000L * Long.getLong("app.run.seconds", 30);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        TestSupport.send(LocalService.ACTION_STOP_ALL);
        System.out.println("Servers: " + config.state);
    }
}
