/*
 * Binds the key android.content.Context in Dagger's graph to AppModule.provideContext, so any
 * binding that asks for Context gets the module's application object.
 */
package com.brivivan.android.pc;

import android.content.Context;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AppModule$$ModuleAdapter$ProvideContextProvidesAdapter
    extends ProvidesBinding<Context>
    implements Provider<Context> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvideContextProvidesAdapter(AppModule module) {
    // The false argument marks the binding as not a singleton, so get asks the module on every
    // request.
    super("android.content.Context", false, "com.brivivan.android.pc.AppModule", "provideContext");
    this.module = module;
    setLibrary(true);
  }

  @Override public Context get() {
    return module.provideContext();
  }
}
