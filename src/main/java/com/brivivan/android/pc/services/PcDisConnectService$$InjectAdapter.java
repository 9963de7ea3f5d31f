/*
 * Dagger binding for PcDisConnectService, with the same shape as the connect adapter. attach
 * resolves CommonPrefsHelper and Context by type name, and getDependencies lists both for members
 * injection. get creates a service and injects it, and injectMembers copies both bound values into
 * the service's package-private fields. attach has to run before get or injectMembers.
 */
package com.brivivan.android.pc.services;

import android.content.Context;

import com.brivivan.android.pc.base.CommonPrefsHelper;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PcDisConnectService$$InjectAdapter extends Binding<PcDisConnectService>
    implements MembersInjector<PcDisConnectService>, Provider<PcDisConnectService>
{
  private Binding<CommonPrefsHelper> prefsHelperBinding;
  private Binding<Context> contextBinding;

  public PcDisConnectService$$InjectAdapter()
  {
    // The arguments are the provide key, the members key, false for a non-singleton binding, and
    // the requiring class.
    super("com.brivivan.android.pc.services.PcDisConnectService", "members/com.brivivan.android.pc.services.PcDisConnectService", false, PcDisConnectService.class);
  }

  @SuppressWarnings("unchecked")
  public void attach(Linker paramLinker)
  {
    // The linker may hand back a binding that is not yet linked. The value is only read later, in
    // injectMembers.
    this.prefsHelperBinding = (Binding<CommonPrefsHelper>) paramLinker.requestBinding("com.brivivan.android.pc.base.CommonPrefsHelper", PcDisConnectService.class, getClass().getClassLoader());
    this.contextBinding = (Binding<Context>) paramLinker.requestBinding("android.content.Context", PcDisConnectService.class, getClass().getClassLoader());
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    injectMembersBindings.add(this.prefsHelperBinding);
    injectMembersBindings.add(this.contextBinding);
  }

  public PcDisConnectService get()
  {
    PcDisConnectService localPcDisConnectService = new PcDisConnectService();
    injectMembers(localPcDisConnectService);
    return localPcDisConnectService;
  }

  private PcDisConnectService newInjectedService()
  {
    PcDisConnectService localPcDisConnectService = new PcDisConnectService();
    injectMembers(localPcDisConnectService);
    return localPcDisConnectService;
  }

  public void injectMembers(PcDisConnectService paramPcDisConnectService)
  {
    // These writes need the fields to stay package-private in PcDisConnectService.
    paramPcDisConnectService.prefsHelper = this.prefsHelperBinding.get();
    paramPcDisConnectService.context = this.contextBinding.get();
  }
}
