/*
 * Gives the injector the one activity instance passed to the constructor and provides it as a
 * singleton for PcConnectActivity_ injection.
 */
package com.brivivan.android.pc.ui;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module(injects = PcConnectActivity_.class, complete = false, library = true)
public class PcConnectActivityModule {

	public PcConnectActivity activity;
	public PcConnectActivityModule(PcConnectActivity activity) {
		this.activity = activity;
	}
	
	@Provides @Singleton PcConnectActivity providePcConnectActivity() {
		return activity;
	}
	
}
