/*
 * Builds IntentServiceImpl for Dagger by calling its no-argument constructor and then setting its
 * context field through IntentServiceImpl_MembersInjector.injectContext. A context is fetched from
 * the provider on each get(), and the instance has no context until that assignment runs.
 */
package com.mivavio.users.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentServiceImpl_Factory implements Factory<IntentServiceImpl> {
  public final Provider<Context> contextProvider;

  public IntentServiceImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IntentServiceImpl get() {
    IntentServiceImpl instance = newIntentServiceImpl();
    IntentServiceImpl_MembersInjector.injectContext(instance, contextProvider.get());
    return instance;
  }

  public static IntentServiceImpl_Factory create(Provider<Context> contextProvider) {
    return new IntentServiceImpl_Factory(contextProvider);
  }

  public static IntentServiceImpl newIntentServiceImpl() {
    return new IntentServiceImpl();
  }
}
