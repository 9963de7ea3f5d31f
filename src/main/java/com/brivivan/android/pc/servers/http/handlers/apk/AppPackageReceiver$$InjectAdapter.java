/*
 * Dagger binding for AppPackageReceiver. It resolves the helper and DAO bindings in attach and
 * assigns them straight into the receiver's fields. The false flag in the super call marks it
 * non-singleton, so each get builds a fresh receiver.
 */
package com.brivivan.android.pc.servers.http.handlers.apk;

import com.brivivan.db.AppCacheDao;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppPackageReceiver$$InjectAdapter extends Binding<AppPackageReceiver> implements MembersInjector<AppPackageReceiver>, Provider<AppPackageReceiver> {
  private Binding<ApkCacheHelper> cacheHelper;
  private Binding<AppCacheDao> cacheDao;

  public AppPackageReceiver$$InjectAdapter() {
    super("com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver", "members/com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver", false, com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    cacheHelper = (Binding<ApkCacheHelper>) linker.requestBinding("com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheHelper", com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver.class, getClass().getClassLoader());
    cacheDao = (Binding<AppCacheDao>) linker.requestBinding("com.brivivan.db.AppCacheDao", com.brivivan.android.pc.servers.http.handlers.apk.AppPackageReceiver.class, getClass().getClassLoader());
  }

  /**
   * Both bindings are members-injection dependencies, because the receiver's constructor takes no
   * arguments.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(cacheHelper);
    injectMembersBindings.add(cacheDao);
  }

  @Override
  public AppPackageReceiver get() {
    AppPackageReceiver result = new AppPackageReceiver();
    injectMembers(result);
    return result;
  }

  /**
   * Reached when onReceive calls the object graph's inject on itself; the target fields must be
   * visible to this package.
   */
  @Override
  public void injectMembers(AppPackageReceiver object) {
    object.cacheHelper = cacheHelper.get();
    object.cacheDao = cacheDao.get();
  }

}
