/*
 * Sets the context field of an IntentServiceImpl for Dagger. injectMembers reads the stored
 * provider, while the static injectContext takes a context already in hand, which is how the
 * factory uses it after construction.
 */
package com.mivavio.users.utils;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class IntentServiceImpl_MembersInjector implements MembersInjector<IntentServiceImpl> {
  public final Provider<Context> contextProvider;

  public IntentServiceImpl_MembersInjector(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<IntentServiceImpl> create(Provider<Context> contextProvider) {
    return new IntentServiceImpl_MembersInjector(contextProvider);
  }

  @Override
  public void injectMembers(IntentServiceImpl instance) {
    injectContext(instance, contextProvider.get());
  }

  public static void injectContext(IntentServiceImpl instance, Context context) {
    instance.context = context;
  }
}
