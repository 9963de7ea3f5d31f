/*
 * Tells the injector what PcConnectActivityModule offers. It serves members injection for
 * PcConnectActivity_, has no static injections or included modules, and contributes one provides
 * binding.
 */
package com.brivivan.android.pc.ui;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class PcConnectActivityModule$$ModuleAdapter extends ModuleAdapter<PcConnectActivityModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.ui.PcConnectActivity_" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public PcConnectActivityModule$$ModuleAdapter() {
    // The flags mean it does not override other bindings, is not complete and so may rely on
    // bindings from other modules, and is a library, so unused bindings are tolerated.
    super(PcConnectActivityModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, PcConnectActivityModule module) {
    // providePcConnectActivity provides com.brivivan.android.pc.ui.PcConnectActivity
    map.contributeProvidesBinding("com.brivivan.android.pc.ui.PcConnectActivity", new PcConnectActivityModule$$ModuleAdapter$ProvidePcConnectActivityProvidesAdapter(module));
  }
}
