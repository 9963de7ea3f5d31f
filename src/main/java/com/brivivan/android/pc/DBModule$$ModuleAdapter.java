/*
 * Describes DBModule to Dagger: it has no injection entry points of its own and only adds the
 * AppCacheDao binding, which other modules' types use.
 */
package com.brivivan.android.pc;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;

public final class DBModule$$ModuleAdapter extends ModuleAdapter<DBModule> {
  private static final String[] INJECTS = {  };
  private static final Class<?>[] STATICS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public DBModule$$ModuleAdapter() {
    // Incomplete, since Context must come from another module.
    super(DBModule.class, INJECTS, STATICS, false /*overrides*/, INCLUDES, false /*complete*/, true /*library*/);
  }

  @Override
  public void getBindings(BindingsGroup map, DBModule module) {
    map.contributeProvidesBinding("com.brivivan.db.AppCacheDao", new DBModule$$ModuleAdapter$ProvideAppCacheDaoProvidesAdapter(module));
  }
}
