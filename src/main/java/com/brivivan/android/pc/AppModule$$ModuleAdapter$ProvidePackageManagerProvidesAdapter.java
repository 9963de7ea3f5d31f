/*
 * Binds the key android.content.pm.PackageManager to AppModule.providePackageManager, so every
 * request for a PackageManager in the graph gets the application's package manager through the
 * module.
 */
package com.brivivan.android.pc;

import android.content.pm.PackageManager;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class AppModule$$ModuleAdapter$ProvidePackageManagerProvidesAdapter
    extends ProvidesBinding<PackageManager>
    implements Provider<PackageManager> {
  private final AppModule module;

  public AppModule$$ModuleAdapter$ProvidePackageManagerProvidesAdapter(AppModule module) {
    super("android.content.pm.PackageManager", false, "com.brivivan.android.pc.AppModule", "providePackageManager");
    this.module = module;
    setLibrary(true);
  }

  @Override public PackageManager get() {
    // Nothing is cached here: each call asks the module again.
    return module.providePackageManager();
  }
}
