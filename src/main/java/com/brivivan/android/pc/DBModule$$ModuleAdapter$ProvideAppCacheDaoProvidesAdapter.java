/*
 * Binds AppCacheDao to DBModule.provideAppCacheDao, which needs a Context; the adapter gets that
 * dependency from the linker, which must happen before get can run.
 */
package com.brivivan.android.pc;

import android.content.Context;

import com.brivivan.db.AppCacheDao;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

public final class DBModule$$ModuleAdapter$ProvideAppCacheDaoProvidesAdapter
    extends ProvidesBinding<AppCacheDao>
    implements Provider<AppCacheDao> {
  private final DBModule module;
  /**
   * Set by attach, so get needs linking to have happened first.
   */
  private Binding<Context> context;

  public DBModule$$ModuleAdapter$ProvideAppCacheDaoProvidesAdapter(DBModule module) {
    super("com.brivivan.db.AppCacheDao", true, "com.brivivan.android.pc.DBModule", "provideAppCacheDao");
    this.module = module;
    setLibrary(true);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // DBModule provides no Context, so the binding comes from another module; DBModule.class is
    // recorded as the binding that requires it.
    context = (Binding<Context>) linker.requestBinding("android.content.Context", DBModule.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Reporting Context here lets the graph check the dependency and link it first.
    getBindings.add(context);
  }

  @Override public AppCacheDao get() {
    return module.provideAppCacheDao(context.get());
  }
}
