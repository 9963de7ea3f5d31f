/*
 * Service that marks the PC as connected. Each start writes true to CommonPrefsHelper and posts a
 * PcConnectEvent(true) on the bus. The service restarts itself when destroyed. Dependencies are
 * injected from the application graph in onCreate, before any onStartCommand uses them.
 */
package com.brivivan.android.pc.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.brivivan.android.pc.MyApplication;
import com.brivivan.android.pc.base.CommonPrefsHelper;
import com.brivivan.android.pc.otto.EventBusProvider;
import com.brivivan.android.pc.otto.PcConnectEvent;

import javax.inject.Inject;

import org.apache.log4j.Logger;

public class PcConnectService extends Service {
    @Inject
    CommonPrefsHelper prefsHelper;
    @Inject
    Context context;

    public static Logger sLogger = Logger.getLogger("BackgroundService");

    @Override
    public void onCreate() {
        super.onCreate();

        ((MyApplication) getApplication()).getObjectGraph().inject(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        prefsHelper.setPcConnect(context, true);
        EventBusProvider.getBus().post(new PcConnectEvent(true));
        // The return comes from the base Service, which for current target levels is START_STICKY,
        // so the system may recreate the service after killing it.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onDestroy() {
        // Starting itself again keeps the service alive. Each restart runs onStartCommand again,
        // which repeats the prefs write and the event.
        startService(new Intent(this, PcConnectService.class));
        super.onDestroy();
    }
}
