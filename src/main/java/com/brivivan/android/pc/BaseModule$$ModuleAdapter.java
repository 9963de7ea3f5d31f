/*
 * Describes BaseModule to Dagger: it can inject the members of PcConnectService and
 * PcDisConnectService, and getBindings adds the CommonPrefsHelper binding.
 */
package com.brivivan.android.pc;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class BaseModule$$ModuleAdapter extends ModuleAdapter<BaseModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.services.PcConnectService", "members/com.brivivan.android.pc.services.PcDisConnectService" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public BaseModule$$ModuleAdapter() {
    // The module is not complete, so its bindings may rely on other modules, and it is a library,
    // so an unused binding is no error.
    super(BaseModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, BaseModule module) {
    map.contributeProvidesBinding("com.brivivan.android.pc.base.CommonPrefsHelper", new BaseModule$$ModuleAdapter$ProvideCommonPrefsHelperProvidesAdapter(module));
  }
}
