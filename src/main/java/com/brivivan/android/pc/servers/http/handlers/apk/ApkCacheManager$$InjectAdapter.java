/*
 * Dagger binding for ApkCacheManager. It resolves five field dependencies through the Linker and
 * reports them as members-injection dependencies. It builds each instance with the no-argument
 * constructor and then assigns every field. attach must run before get or injectMembers, because
 * both read the bindings that attach stores. The true flag in the super call marks the binding as
 * a singleton, which matches the @Singleton annotation on ApkCacheManager.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.brivivan.db.AppCacheDao;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ApkCacheManager$$InjectAdapter extends Binding<ApkCacheManager> implements MembersInjector<ApkCacheManager>, Provider<ApkCacheManager> {
  /**
   * Requested as a Lazy, so the cache thread is created only when the manager first calls get on
   * it.
   */
  private Binding<Lazy<ApkCacheThread>> cacheThread;
  private Binding<Context> context;
  private Binding<PackageManager> packageManager;
  private Binding<AppCacheDao> cacheDao;
  private Binding<ApkCacheHelper> cacheHelper;

  public ApkCacheManager$$InjectAdapter() {
    super("com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager", "members/com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager", true, com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Keys are fully qualified type names, and the dagger.Lazy key yields a deferred provider
    // rather than an eager instance.
    cacheThread = (Binding<Lazy<ApkCacheThread>>) linker.requestBinding("dagger.Lazy<com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheThread>", com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class, getClass().getClassLoader());
    context = (Binding<Context>) linker.requestBinding("android.content.Context", com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class, getClass().getClassLoader());
    packageManager = (Binding<PackageManager>) linker.requestBinding("android.content.pm.PackageManager", com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class, getClass().getClassLoader());
    cacheDao = (Binding<AppCacheDao>) linker.requestBinding("com.brivivan.db.AppCacheDao", com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class, getClass().getClassLoader());
    cacheHelper = (Binding<ApkCacheHelper>) linker.requestBinding("com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheHelper", com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager.class, getClass().getClassLoader());
  }

  /**
   * All five bindings go into the members-injection set and none into the get set, because the
   * manager's constructor takes no arguments.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cacheThread);
    injectMembersBindings.add(context);
    injectMembersBindings.add(packageManager);
    injectMembersBindings.add(cacheDao);
    injectMembersBindings.add(cacheHelper);
  }

  @Override
  public ApkCacheManager get() {
    ApkCacheManager result = new ApkCacheManager();
    injectMembers(result);
    return result;
  }

  /**
   * Fields are assigned directly, so in ApkCacheManager they must stay visible to this package.
   */
  @Override
  public void injectMembers(ApkCacheManager object) {
    object.cacheThread = cacheThread.get();
    object.context = context.get();
    object.packageManager = packageManager.get();
    object.cacheDao = cacheDao.get();
    object.cacheHelper = cacheHelper.get();
  }

}
