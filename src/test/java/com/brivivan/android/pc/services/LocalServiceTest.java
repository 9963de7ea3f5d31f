/*
 * Starts and stops the local HTTP and WebSocket servers through LocalService intents sent by
 * TestSupport, and checks which of them listen by connecting to their ports. A bus listener
 * records every ServerStateChangedEvent, so each test can check the exact sequence of states. The
 * listener is registered before each test and unregistered after it, and every test ends with
 * ACTION_STOP_ALL.
 */
package com.brivivan.android.pc.services;

import static com.brivivan.android.pc.TestSupport.await;
import static com.brivivan.android.pc.TestSupport.freePort;
import static com.brivivan.android.pc.TestSupport.send;
import static com.brivivan.android.pc.TestSupport.startServers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.BatteryManager;

import com.brivivan.android.pc.TestSupport;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.brivivan.android.pc.otto.ServerStateChangedEvent;
import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.servers.ServerConfig.ServiceState;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalServiceTest {

    private final ServerConfig config = ServerConfig.getInstance();
    /**
     * Filled by the listener below; each test gets a fresh list because JUnit creates a new test
     * instance per test.
     */
    private final List<ServiceState> states = new ArrayList<>();
    private final Object listener = new Object() {
        @Subscribe
        public void onState(ServerStateChangedEvent event) {
            states.add(event.getState());
        }
    };

    @Before
    public void register() throws Exception {
        TestSupport.resetServers();
        EventBusProvider.getBus().register(listener);
    }

    @After
    public void stop() throws Exception {
        send(LocalService.ACTION_STOP_ALL);
        EventBusProvider.getBus().unregister(listener);
    }

    private static boolean listens(int port) {
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void startAllOpensBothPortsAndStopAllClosesThem() throws Exception {
        startServers();
        assertTrue(listens(config.getHttpPort()) && listens(config.getWsPort()));
        send(LocalService.ACTION_STOP_ALL);
        assertFalse(listens(config.getHttpPort()) || listens(config.getWsPort()));
        // One start and one stop must post exactly listening then stopped, with no other state in
        // between.
        assertEquals(List.of(ServiceState.listening, ServiceState.stopped), states);
    }

    @Test
    public void batteryChangesReachTheWebSocket() throws Exception {
        startServers();
        LinkedBlockingQueue<String> received = new LinkedBlockingQueue<>();
        WebSocketClient client = new WebSocketClient(new URI("ws://127.0.0.1:" + config.getWsPort())) {
            public void onOpen(ServerHandshake handshake) {
            }

            public void onMessage(String message) {
                received.add(message);
            }

            public void onClose(int code, String reason, boolean remote) {
            }

            public void onError(Exception ex) {
            }
        };
        assertTrue(client.connectBlocking(5, TimeUnit.SECONDS));
        // Level 57 of 100 and level 30 of 200 should arrive as 57 and 15 percent, in the order
        // sent.
        for (int[] levelScale : new int[][] {{57, 100}, {30, 200}}) {
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, levelScale[0]).putExtra(BatteryManager.EXTRA_SCALE, levelScale[1]));
        }
        // Waits for both messages, since they reach the client asynchronously.
        await("two events", () -> received.size() == 2);
        for (int level : new int[] {57, 15}) {
            JSONObject event = new JSONObject(received.poll());
            assertEquals("battery", event.getString("event"));
            assertEquals(level, event.getInt("level"));
        }
        client.closeBlocking();
    }

    @Test
    public void startAllDoesNothingWhileTheServersAreDisabled() throws Exception {
        // With the servers disabled, a start request must open neither port and post no state
        // change at all.
        config.setServerEnabled(false);
        startServers();
        assertFalse(listens(config.getHttpPort()) || listens(config.getWsPort()));
        assertTrue(states.isEmpty());
    }

    @Test
    public void aFailedStartLeavesNoServerListening() throws Exception {
        // Binding port 0 holds a free port open, so whichever server is given it cannot bind.
        try (ServerSocket taken = new ServerSocket(0)) {
            config.state = null;
            config.setHttpPort(taken.getLocalPort());
            config.setWsPort(freePort());
            send(LocalService.ACTION_START_ALL);
            // The HTTP server fails on the taken port; the WebSocket server must not be left
            // listening either, and the only state posted is stopped.
            assertFalse(listens(config.getWsPort()));
            assertEquals(List.of(ServiceState.stopped), states);

            // The same check with the roles swapped: a taken WebSocket port must not leave the
            // HTTP server listening.
            config.setHttpPort(freePort());
            config.setWsPort(taken.getLocalPort());
            send(LocalService.ACTION_START_ALL);
            assertFalse(listens(config.getHttpPort()));
        }
    }
}
