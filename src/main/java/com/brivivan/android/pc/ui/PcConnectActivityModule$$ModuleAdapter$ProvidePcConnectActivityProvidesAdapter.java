/*
 * A binding that supplies PcConnectActivity by calling the module's providePcConnectActivity
 * whenever get() is asked for an instance.
 */
package com.brivivan.android.pc.ui;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class PcConnectActivityModule$$ModuleAdapter$ProvidePcConnectActivityProvidesAdapter
    extends ProvidesBinding<PcConnectActivity>
    implements Provider<PcConnectActivity> {
  private final PcConnectActivityModule module;

  public PcConnectActivityModule$$ModuleAdapter$ProvidePcConnectActivityProvidesAdapter(PcConnectActivityModule module) {
    // Registers under the PcConnectActivity key as a singleton and names the providing module and
    // method; setLibrary(true) keeps this binding from being reported as unused.
    super("com.brivivan.android.pc.ui.PcConnectActivity", true, "com.brivivan.android.pc.ui.PcConnectActivityModule", "providePcConnectActivity");
    this.module = module;
    setLibrary(true);
  }

  @Override public PcConnectActivity get() {
    return module.providePcConnectActivity();
  }
}
