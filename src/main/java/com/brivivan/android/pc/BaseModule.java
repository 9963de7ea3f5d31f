/*
 * Gives the graph a single CommonPrefsHelper, made on first request and then shared through
 * @Singleton, for PcConnectService and PcDisConnectService, the types this module injects.
 */
package com.brivivan.android.pc;

import com.brivivan.android.pc.base.CommonPrefsHelper;
import com.brivivan.android.pc.services.PcConnectService;
import com.brivivan.android.pc.services.PcDisConnectService;

import dagger.Provides;

import javax.inject.Singleton;

/**
 * The shared preferences helper and the services that use it.
 */
@dagger.Module(injects = {PcConnectService.class, PcDisConnectService.class}, complete = false, library = true)
public class BaseModule {

    @Provides @Singleton CommonPrefsHelper provideCommonPrefsHelper() {
        return new CommonPrefsHelper();
    }
}
