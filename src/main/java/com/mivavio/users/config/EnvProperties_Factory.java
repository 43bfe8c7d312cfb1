/*
 * Supplies EnvProperties to Dagger. Each get resolves a Context and constructs a new instance,
 * which loads the properties asset again.
 */
package com.mivavio.users.config;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnvProperties_Factory implements Factory<EnvProperties> {
  public final Provider<Context> contextProvider;

  public EnvProperties_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnvProperties get() {
    return new EnvProperties(contextProvider.get());
  }

  public static EnvProperties_Factory create(Provider<Context> contextProvider) {
    return new EnvProperties_Factory(contextProvider);
  }

  /**
   * Builds an instance directly from a given Context, bypassing the provider.
   */
  public static EnvProperties newEnvProperties(Context context) {
    return new EnvProperties(context);
  }
}
