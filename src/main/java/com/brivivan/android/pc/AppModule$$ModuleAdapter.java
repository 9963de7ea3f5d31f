/*
 * Describes AppModule to Dagger: MyApplication_'s members are its entry point, and getBindings
 * adds the Context and PackageManager bindings.
 */
package com.brivivan.android.pc;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class AppModule$$ModuleAdapter extends ModuleAdapter<AppModule> {
  private static final String[] INJECTS = { "members/com.brivivan.android.pc.MyApplication_" };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public AppModule$$ModuleAdapter() {
    // Because complete is false, the module may depend on bindings from other modules; because
    // library is true, unused bindings raise no error.
    super(AppModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, AppModule module) {
    map.contributeProvidesBinding("android.content.Context", new AppModule$$ModuleAdapter$ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.pm.PackageManager", new AppModule$$ModuleAdapter$ProvidePackageManagerProvidesAdapter(module));
  }
}
