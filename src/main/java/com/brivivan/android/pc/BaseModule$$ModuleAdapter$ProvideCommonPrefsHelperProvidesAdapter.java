/*
 * Binds the key CommonPrefsHelper to BaseModule.provideCommonPrefsHelper in Dagger's graph; get
 * calls the module.
 */
package com.brivivan.android.pc;

import com.brivivan.android.pc.base.CommonPrefsHelper;

import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class BaseModule$$ModuleAdapter$ProvideCommonPrefsHelperProvidesAdapter
    extends ProvidesBinding<CommonPrefsHelper>
    implements Provider<CommonPrefsHelper> {
  private final BaseModule module;

  public BaseModule$$ModuleAdapter$ProvideCommonPrefsHelperProvidesAdapter(BaseModule module) {
    // The true argument marks the binding as a singleton, matching @Singleton on the module
    // method, so every injectee shares one CommonPrefsHelper.
    super("com.brivivan.android.pc.base.CommonPrefsHelper", true, "com.brivivan.android.pc.BaseModule", "provideCommonPrefsHelper");
    this.module = module;
    setLibrary(true);
  }

  @Override public CommonPrefsHelper get() {
    return module.provideCommonPrefsHelper();
  }
}
