/*
 * Creates a new Router from the EnvProperties provider on each get() call, reading that provider
 * only at that moment rather than when the factory is built.
 */
package com.mivavio.users.deep_link;

import com.mivavio.users.config.EnvProperties;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Router_Factory implements Factory<Router> {
  public final Provider<EnvProperties> envPropertiesProvider;

  public Router_Factory(Provider<EnvProperties> envPropertiesProvider) {
    this.envPropertiesProvider = envPropertiesProvider;
  }

  @Override
  public Router get() {
    return new Router(envPropertiesProvider.get());
  }

  public static Router_Factory create(Provider<EnvProperties> envPropertiesProvider) {
    return new Router_Factory(envPropertiesProvider);
  }
}
