/*
 * Starts and stops the HTTP, websocket and event servers as a group, driven by the
 * ACTION_START_ALL and ACTION_STOP_ALL intents through ActionMethod annotations. A static Dagger
 * graph, made by extending the application graph with the three server modules, is built on first
 * use and injected into the service fields. stopAllServices clears it, so the next creation builds
 * a fresh one. Each state change is posted to the main thread, where ServerConfig.state is updated
 * and a ServerStateChangedEvent goes out on the bus.
 */
package com.brivivan.android.pc.services;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.brivivan.android.pc.MyApplication;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.brivivan.android.pc.otto.ServerStateChangedEvent;
import com.brivivan.android.pc.servers.ServerConfig;
import com.brivivan.android.pc.servers.ServerConfig.ServiceState;
import com.brivivan.android.pc.servers.event.EventService;
import com.brivivan.android.pc.servers.event.EventServiceModule;
import com.brivivan.android.pc.servers.event.beans.AbstractEvent;
import com.brivivan.android.pc.servers.http.HttpService;
import com.brivivan.android.pc.servers.http.HttpServiceModule;
import com.brivivan.android.pc.servers.websocket.LocalWsService;
import com.brivivan.android.pc.servers.websocket.LocalWsServiceModule;
import com.brivivan.service.annotation.ActionMethod;
import com.brivivan.service.annotation.IntentAnnotationService;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class LocalService extends IntentAnnotationService {
    private static Logger sLogger = Logger.getLogger("LocalService");

    /**
     * It is null before the first onCreate and again after a completed stop. dispatchEvent reads
     * it statically, without a service instance.
     */
    private static ObjectGraph sObjectGraph;

    @Inject
    ServerConfig serverConfig;
    @Inject
    HttpService httpService;
    @Inject
    LocalWsService wsService;
    @Inject
    EventService eventService;

    public final static String ACTION_START_ALL = "com.tongbu.tui.usbproxy.action.servers.start_all";
    public final static String ACTION_STOP_ALL = "com.tongbu.tui.usbproxy.action.servers.stop_all";

    MyApplication application;

    public LocalService() {
    }

    /**
     * Bound to the main looper, so applyState always runs on the main thread whatever thread the
     * action arrived on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public static ObjectGraph getObjectGraph() {
        return sObjectGraph;
    }

    private static List<Object> createModules() {
        return Arrays.asList(new EventServiceModule(), new LocalWsServiceModule(), new HttpServiceModule());
    }

    private static void initObjectGraph(MyApplication application) {
        // plus layers the three server modules over the application graph, so their bindings can
        // also use application-level objects.
        sObjectGraph = application.getObjectGraph().plus(createModules().toArray());
    }

    /**
     * An event goes out only while the graph exists and the state is listening. A true result
     * means a send was attempted; an exception from sendEvent is printed, not reported.
     */
    public static boolean dispatchEvent(AbstractEvent event) {
        boolean r = false;
        // Reads the ServerConfig singleton directly, because this static method has no injected
        // field to use.
        if (sObjectGraph != null && ServerConfig.getInstance().state == ServiceState.listening) {
            try {
                sObjectGraph.get(EventService.class).sendEvent(event.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            r = true;
        }
        return r;
    }

    @Override
    public void onCreate() {
        application = (MyApplication) getApplication();
        // The graph is reused across service instances and only rebuilt after stopAllServices has
        // cleared it.
        if (sObjectGraph == null) {
            initObjectGraph(application);
        }
        sObjectGraph.inject(this);
        super.onCreate();
    }

    private void injectSelf() {
        application = (MyApplication) getApplication();
        if (sObjectGraph == null) {
            initObjectGraph(application);
        }
        sObjectGraph.inject(this);
    }

    @ActionMethod(action = ACTION_START_ALL)
    public void startAllServices(Intent intent) {
        sLogger.info("startAllServices " + httpService);
        // With the server disabled, the call does nothing and the state is left as it is.
        if (serverConfig.isServerEnabled()) {
            // The && short-circuits: if HTTP fails, websocket and events are not started. Any
            // failure stops the parts that did start, even while the state still reads stopped,
            // and then sends the whole set to stopAllServices.
            if (startHttp() && startWs() && eventService.start()) {
                postState(ServiceState.listening);
            } else {
                stopHttp();
                stopWs();
                eventService.stop();
                stopAllServices(null);
            }
        }
    }

    @ActionMethod(action = ACTION_STOP_ALL)
    public void stopAllServices(Intent intent) {
        sLogger.info("stopAllServices " + httpService);
        // Makes repeat stops no-ops. State changes land later on the main thread, so two stop
        // calls close together can both get past this check.
        if (serverConfig.state != ServiceState.stoping
                && serverConfig.state != ServiceState.stopped) {
            stopHttp();
            stopWs();
            eventService.stop();
            postState(ServiceState.stopped);
            // After this, dispatchEvent returns false until onCreate or injectSelf rebuilds the
            // graph.
            sObjectGraph = null;
        }
    }

    private void postState(final ServiceState state) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                applyState(state);
            }
        });
    }

    private void applyState(ServiceState state) {
        // Posts to the bus only on a real change, so posting the same state twice raises a single
        // event.
        if (serverConfig.state != state) {
            serverConfig.state = state;
            EventBusProvider.getBus().post(new ServerStateChangedEvent(state));
        }
    }

    // ================================================================================
    // Start/stop helpers
    // ================================================================================

    private boolean startHttp() {
        // Turns any exception from the HTTP server into false, so startAllServices can chain the
        // results with &&. The other three helpers follow the same pattern.
        boolean b = true;
        try {
            httpService.start();
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    private boolean stopHttp() {
        boolean b = true;
        try {
            httpService.stop();
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    private boolean startWs() {
        boolean b = true;
        try {
            wsService.start();
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }

        return b;
    }

    private boolean stopWs() {
        boolean b = true;
        try {
            wsService.stop();
        } catch (Exception e) {
            e.printStackTrace();
            b = false;
        }
        return b;
    }
}
