/*
 * Dagger 1 binding that builds PermissionHelper by passing the resolved Context to its
 * constructor. attach resolves the Context binding, getDependencies lists it among the get
 * dependencies, and get calls the constructor.
 */
package com.brivivan.android.pc.base;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class PermissionHelper$$InjectAdapter extends Binding<PermissionHelper>
        implements Provider<PermissionHelper>  {
    private Binding<Context> contextBinding;


    public PermissionHelper$$InjectAdapter() {
        // true marks the binding a singleton, matching the @Singleton annotation on
        // PermissionHelper.
        super("com.brivivan.android.pc.base.PermissionHelper", "members/com.brivivan.android.pc.base.PermissionHelper", true,
                PermissionHelper.class);
    }

    @Override
    public PermissionHelper get() {
        return new PermissionHelper(contextBinding.get());
    }

    @Override
    public void attach(Linker linker) {
        contextBinding = (Binding<Context>) linker.requestBinding("android.content.Context",  PermissionHelper.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // Listed under get rather than members because Context is a constructor argument.
        getBindings.add(contextBinding);
    }

    private PermissionHelper createInstance() {
        return new PermissionHelper(contextBinding.get());
    }
}
