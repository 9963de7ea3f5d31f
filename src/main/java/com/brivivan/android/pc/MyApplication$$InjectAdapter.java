/*
 * Dagger 1 binding that builds MyApplication and fills its injected apkCacheManager field. The
 * linker calls attach to resolve the ApkCacheManager binding, getDependencies reports it, and get
 * or injectMembers then read it.
 */
package com.brivivan.android.pc;

import com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MyApplication$$InjectAdapter extends Binding<MyApplication>
        implements Provider<MyApplication>, MembersInjector<MyApplication> {
    private Binding<ApkCacheManager> apkCacheManagerBinding;


    public MyApplication$$InjectAdapter() {
        // Provide key and members key both name the class; false marks this binding as not a
        // singleton.
        super("com.brivivan.android.pc.MyApplication", "members/com.brivivan.android.pc.MyApplication", false,
                MyApplication.class);
    }

    @Override
    public MyApplication get() {
        MyApplication result = new MyApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void attach(Linker linker) {
        apkCacheManagerBinding = (Binding<ApkCacheManager>) linker.requestBinding("com.brivivan.android.pc.servers.http.handlers.apk.ApkCacheManager", MyApplication.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Goes into the members set, not the get set, because the dependency is a field rather
        // than a constructor argument.
        injectMembersBindings.add(apkCacheManagerBinding);
    }

    private MyApplication createInstance() {
        MyApplication result = new MyApplication();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyApplication object) {
        // attach must have run first; until then the binding field is null.
        object.apkCacheManager = apkCacheManagerBinding.get();
    }
}
